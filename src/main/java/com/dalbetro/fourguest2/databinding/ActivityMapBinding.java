/*
 * Wraps the inflated map layout so callers reach its single FrameLayout through a typed field.
 * inflate builds the view tree from the layout resource and hands it to bind, which wraps the tree
 * without any id lookup.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

/**
 * The root is the only view, so bind has nothing to look up: it is the fragment container.
 */
public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapFrameLayout;

  private ActivityMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapFrameLayout) {
    this.rootView = rootView;
    this.mapFrameLayout = mapFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params for that parent. Attaching
    // is left to the addView below, so the root is added only once.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // parent must be non-null whenever attachToParent is true. The one-argument inflate avoids
    // this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // rootView and mapFrameLayout end up as the same object. The cast throws ClassCastException if
    // the layout's top element is not a FrameLayout.
    FrameLayout mapFrameLayout = (FrameLayout) rootView;

    return new ActivityMapBinding((FrameLayout) rootView, mapFrameLayout);
  }
}
