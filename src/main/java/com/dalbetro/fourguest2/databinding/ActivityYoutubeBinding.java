/*
 * Wraps the YouTube player layout: a FrameLayout root around one YouTubePlayerView from the
 * YouTube Android Player API. inflate builds the tree and passes it to bind, which finds the
 * player view by id or throws an exception naming that id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.dalbetro.fourguest2.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityYoutubeBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.youtube_view;
      // The result is cast to YouTubePlayerView on assignment. A view of another class under this
      // id therefore throws ClassCastException instead of the missing-id exception.
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast fails.
      return new ActivityYoutubeBinding((FrameLayout) rootView, youtubeView);
    }
    // Only one lookup exists, so the message names youtube_view whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
