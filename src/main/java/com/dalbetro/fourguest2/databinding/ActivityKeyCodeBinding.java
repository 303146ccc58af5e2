/*
 * Maps the key-code layout to typed fields: a guideline, a text input, a progress bar, a label and
 * the coordinator-layout root, which is also published as keyCoordinLayout. inflate builds the
 * tree from the layout resource and hands it to bind, where each child is found by id before the
 * holder is constructed. Any absent child ends binding with an exception naming its id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ActivityKeyCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout keyCoordinLayout;

  @NonNull
  public final EditText keyEditText;

  @NonNull
  public final ProgressBar keyProgressBar;

  @NonNull
  public final TextView keyTextView;

  private ActivityKeyCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline guideline, @NonNull CoordinatorLayout keyCoordinLayout,
      @NonNull EditText keyEditText, @NonNull ProgressBar keyProgressBar,
      @NonNull TextView keyTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.keyCoordinLayout = keyCoordinLayout;
    this.keyEditText = keyEditText;
    this.keyProgressBar = keyProgressBar;
    this.keyTextView = keyTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the parent only provides layout params; the explicit
    // add below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_key_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot trigger the missing-view path; a
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout keyCoordinLayout = (CoordinatorLayout) rootView;

      id = R.id.key_edit_text;
      EditText keyEditText = rootView.findViewById(id);
      if (keyEditText == null) {
        break missingId;
      }

      id = R.id.key_progressBar;
      ProgressBar keyProgressBar = rootView.findViewById(id);
      if (keyProgressBar == null) {
        break missingId;
      }

      id = R.id.key_text_view;
      TextView keyTextView = rootView.findViewById(id);
      if (keyTextView == null) {
        break missingId;
      }

      return new ActivityKeyCodeBinding((CoordinatorLayout) rootView, guideline, keyCoordinLayout,
          keyEditText, keyProgressBar, keyTextView);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, a tree
    // without the progress bar reports the key_progressBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
