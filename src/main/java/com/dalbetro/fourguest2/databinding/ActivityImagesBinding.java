/*
 * Gives typed access to the image viewer layout: close and download buttons, a zooming pager and a
 * tab strip under a frame-layout root. inflate builds the tree from the layout resource and passes
 * it to bind. bind resolves the four ids in turn and constructs the holder only after every one is
 * found. A missing view aborts with an exception that names its id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalbetro.fourguest2.R;
import com.dalbetro.fourguest2.utilities.ZoomViewPager;

public final class ActivityImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imagesCloseBtn;

  @NonNull
  public final ImageButton imagesDownloadBtn;

  /**
   * A class from the project's utilities package; bind requires the view under this id to be that
   * class.
   */
  @NonNull
  public final ZoomViewPager imagesPager;

  @NonNull
  public final TabLayout imagesTabLayout;

  private ActivityImagesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imagesCloseBtn, @NonNull ImageButton imagesDownloadBtn,
      @NonNull ZoomViewPager imagesPager, @NonNull TabLayout imagesTabLayout) {
    this.rootView = rootView;
    this.imagesCloseBtn = imagesCloseBtn;
    this.imagesDownloadBtn = imagesDownloadBtn;
    this.imagesPager = imagesPager;
    this.imagesTabLayout = imagesTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent gives only layout params; the root is added below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.images_close_btn;
      ImageButton imagesCloseBtn = rootView.findViewById(id);
      if (imagesCloseBtn == null) {
        break missingId;
      }

      id = R.id.images_download_btn;
      ImageButton imagesDownloadBtn = rootView.findViewById(id);
      if (imagesDownloadBtn == null) {
        break missingId;
      }

      id = R.id.images_pager;
      // If the view under this id is a plain ViewPager or any other class, this assignment throws
      // ClassCastException instead of reaching the null check.
      ZoomViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.images_tab_layout;
      TabLayout imagesTabLayout = rootView.findViewById(id);
      if (imagesTabLayout == null) {
        break missingId;
      }

      return new ActivityImagesBinding((FrameLayout) rootView, imagesCloseBtn, imagesDownloadBtn,
          imagesPager, imagesTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers that catch exceptions see that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
