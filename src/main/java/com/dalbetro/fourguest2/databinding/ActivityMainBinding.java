/*
 * Gives typed access to the main screen's collapsing toolbar, header image, recycler view and
 * toolbar. inflate creates the layout, attaching it only on request, then bind looks up each view
 * under the root and builds the binding. If any view is missing from the layout, bind fails at
 * once with that view's resource name.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalbetro.fourguest2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final ImageView mainImageToolbar;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final Toolbar mainToolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout mainCollapsingToolbar, @NonNull ImageView mainImageToolbar,
      @NonNull RecyclerView mainRecyclerView, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.mainImageToolbar = mainImageToolbar;
    this.mainRecyclerView = mainRecyclerView;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own CoordinatorLayout, which bind casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup jump to a shared error path; id always holds the last id
    // tried, so the message names the view that was missing.
    missingId: {
      id = R.id.main_collapsing_toolbar;
      // findViewById searches the whole tree under the root, so these views can sit at any depth.
      CollapsingToolbarLayout mainCollapsingToolbar = rootView.findViewById(id);
      if (mainCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.main_image_toolbar;
      ImageView mainImageToolbar = rootView.findViewById(id);
      if (mainImageToolbar == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      RecyclerView mainRecyclerView = rootView.findViewById(id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups have found their view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, mainCollapsingToolbar,
          mainImageToolbar, mainRecyclerView, mainToolbar);
    }
    // getResourceName gives the full name in package:id/entry form, for example ending in
    // id/main_toolbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
