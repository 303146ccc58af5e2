/*
 * Exposes the landmark search screen's SearchView and FrameLayout from a LinearLayout root.
 * inflate builds the layout and passes it to bind. bind looks up both views by id and throws,
 * naming the first id it cannot find.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ActivityResearchLandmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout landmarkFrameLayout;

  @NonNull
  public final SearchView landmarkSearchView;

  private ActivityResearchLandmarkBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout landmarkFrameLayout, @NonNull SearchView landmarkSearchView) {
    this.rootView = rootView;
    this.landmarkFrameLayout = landmarkFrameLayout;
    this.landmarkSearchView = landmarkSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchLandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchLandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_research_landmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchLandmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame layout is checked before the search view, so when both are missing the error
      // names the frame layout.
      id = R.id.landmark_frame_layout;
      FrameLayout landmarkFrameLayout = rootView.findViewById(id);
      if (landmarkFrameLayout == null) {
        break missingId;
      }

      id = R.id.landmark_search_view;
      SearchView landmarkSearchView = rootView.findViewById(id);
      if (landmarkSearchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityResearchLandmarkBinding((LinearLayout) rootView, landmarkFrameLayout,
          landmarkSearchView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
