/*
 * Binds the layout_empty_view layout, a FrameLayout with one TextView. It is bound on its own or
 * as the included empty-state view of FragmentProposalsBinding, which passes the included view to
 * bind. bind throws naming empty_text_view when that TextView is missing.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  private LayoutEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text_view;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      // An included root passed in from another layout must itself be a FrameLayout, or this cast
      // throws ClassCastException.
      return new LayoutEmptyViewBinding((FrameLayout) rootView, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the id's full resource name, resolved through the view's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
