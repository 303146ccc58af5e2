/*
 * Binds R.layout.item_image, whose FrameLayout root holds an ImageButton, a PhotoView and a
 * ProgressBar. inflate builds the tree and passes it to bind. bind looks up the three children by
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * with that id's resource name.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalbetro.fourguest2.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageImgBtn;

  @NonNull
  public final PhotoView imagePhoto;

  @NonNull
  public final ProgressBar itemProgressBar;

  private ItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageImgBtn,
      @NonNull PhotoView imagePhoto, @NonNull ProgressBar itemProgressBar) {
    this.rootView = rootView;
    this.imageImgBtn = imageImgBtn;
    this.imagePhoto = imagePhoto;
    this.itemProgressBar = itemProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it is done below, so
    // bind always receives the inflated root. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_img_btn;
      ImageButton imageImgBtn = rootView.findViewById(id);
      if (imageImgBtn == null) {
        break missingId;
      }

      id = R.id.image_photo;
      PhotoView imagePhoto = rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = rootView.findViewById(id);
      if (itemProgressBar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // another type.
      return new ItemImageBinding((FrameLayout) rootView, imageImgBtn, imagePhoto, itemProgressBar
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
