/*
 * Binds R.layout.item_menu, a ConstraintLayout root with an icon ImageView and a title TextView.
 * inflate creates the views, optionally attaches the root to a parent, and calls bind. bind
 * resolves both children by id before building the holder, and reports the first one not found by
 * name in a NullPointerException.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIconImg;

  @NonNull
  public final TextView menuTitleTxt;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuIconImg,
      @NonNull TextView menuTitleTxt) {
    this.rootView = rootView;
    this.menuIconImg = menuIconImg;
    this.menuTitleTxt = menuTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_icon_img;
      ImageView menuIconImg = rootView.findViewById(id);
      if (menuIconImg == null) {
        break missingId;
      }

      // Reached only after the icon lookup succeeded; if this one fails, id is R.id.menu_title_txt
      // when the block is left.
      id = R.id.menu_title_txt;
      TextView menuTitleTxt = rootView.findViewById(id);
      if (menuTitleTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMenuBinding((ConstraintLayout) rootView, menuIconImg, menuTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
