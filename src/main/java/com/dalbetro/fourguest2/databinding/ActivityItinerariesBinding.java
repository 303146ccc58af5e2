/*
 * Gives typed access to the itineraries layout, whose root FrameLayout is the only view it
 * exposes. inflate builds the layout unattached and adds it to the parent only when asked; bind
 * then wraps the root.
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
public final class ActivityItinerariesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itinerariesFrameLayout;

  private ActivityItinerariesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itinerariesFrameLayout) {
    this.rootView = rootView;
    this.itinerariesFrameLayout = itinerariesFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand makes root the layout's own view rather than the
    // parent, so bind receives the FrameLayout.
    View root = inflater.inflate(R.layout.activity_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItinerariesBinding bind(@NonNull View rootView) {
    // The same object serves as both root and itinerariesFrameLayout; the cast throws if the
    // layout's root is not a FrameLayout.
    FrameLayout itinerariesFrameLayout = (FrameLayout) rootView;

    return new ActivityItinerariesBinding((FrameLayout) rootView, itinerariesFrameLayout);
  }
}
