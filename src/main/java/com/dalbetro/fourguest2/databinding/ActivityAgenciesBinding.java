/*
 * Holds typed references to the views of the agencies layout, a progress bar and a recycler under
 * a constraint-layout root. Both inflate overloads build the tree from the layout resource and
 * pass it to bind. bind finds each child by id and only then calls the private constructor, so no
 * field of a finished holder is null. A tree lacking either view ends in an exception naming the
 * missing id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ActivityAgenciesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final android.widget.ProgressBar agenciesProgress;

  @NonNull
  public final RecyclerView agenciesRecycler;

  private ActivityAgenciesBinding(@NonNull ConstraintLayout rootView,
      @NonNull android.widget.ProgressBar agenciesProgress,
      @NonNull RecyclerView agenciesRecycler) {
    this.rootView = rootView;
    this.agenciesProgress = agenciesProgress;
    this.agenciesRecycler = agenciesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // root. Adding is done just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_agencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgenciesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agencies_progress;
      android.widget.ProgressBar agenciesProgress = rootView.findViewById(id);
      if (agenciesProgress == null) {
        break missingId;
      }

      id = R.id.agencies_recycler;
      RecyclerView agenciesRecycler = rootView.findViewById(id);
      if (agenciesRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAgenciesBinding((ConstraintLayout) rootView, agenciesProgress,
          agenciesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
