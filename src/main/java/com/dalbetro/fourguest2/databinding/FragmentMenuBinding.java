/*
 * Holds typed references to the views of the fragment_menu layout: a ConstraintLayout root with an
 * edit button, a RecyclerView, a toolbar, a user image and a progress bar. inflate builds the
 * layout and hands its root to bind. bind looks up each child by id and either returns a binding
 * holding all five or throws an exception naming the first id it could not find. Callers show the
 * view from getRoot and reach the children through the public fields.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetro.fourguest2.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton menuEditFab;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final Toolbar menuToolbar;

  @NonNull
  public final ImageView menuUserImg;

  @NonNull
  public final ProgressBar menuUserPhotoProgress;

  /**
   * Private: instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton menuEditFab, @NonNull RecyclerView menuRecycler,
      @NonNull Toolbar menuToolbar, @NonNull ImageView menuUserImg,
      @NonNull ProgressBar menuUserPhotoProgress) {
    this.rootView = rootView;
    this.menuEditFab = menuEditFab;
    this.menuRecycler = menuRecycler;
    this.menuToolbar = menuToolbar;
    this.menuUserImg = menuUserImg;
    this.menuUserPhotoProgress = menuUserPhotoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the returned view is the
    // layout's own root, which bind needs. Passing parent still lets the root's layout params be
    // resolved against it, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id for the message below. Only the path where every view is found returns from inside the
    // block.
    missingId: {
      id = R.id.menu_edit_fab;
      FloatingActionButton menuEditFab = rootView.findViewById(id);
      if (menuEditFab == null) {
        break missingId;
      }

      id = R.id.menu_recycler;
      RecyclerView menuRecycler = rootView.findViewById(id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.menu_toolbar;
      Toolbar menuToolbar = rootView.findViewById(id);
      if (menuToolbar == null) {
        break missingId;
      }

      id = R.id.menu_user_img;
      ImageView menuUserImg = rootView.findViewById(id);
      if (menuUserImg == null) {
        break missingId;
      }

      id = R.id.menu_user_photo_progress;
      ProgressBar menuUserPhotoProgress = rootView.findViewById(id);
      if (menuUserPhotoProgress == null) {
        break missingId;
      }

      return new FragmentMenuBinding((ConstraintLayout) rootView, menuEditFab, menuRecycler,
          menuToolbar, menuUserImg, menuUserPhotoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
