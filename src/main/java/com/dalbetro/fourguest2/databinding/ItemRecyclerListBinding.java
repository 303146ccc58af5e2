/*
 * Holds typed references to the views of the item_recycler_list layout: a gradient view and its
 * guideline, description, keycode and title text views, a check box, a frame layout and an image
 * view. Both inflate overloads end in bind, and bind can also be called on an existing view. It
 * looks the children up by id in a fixed order and throws naming the first one that is absent. The
 * root ConstraintLayout is exposed twice, through getRoot and through itemConstraintLayout.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemRecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Guideline guidelineGradient;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  @NonNull
  public final TextView itemRecyclerDesc;

  @NonNull
  public final CheckBox itemRecyclerEditBox;

  @NonNull
  public final FrameLayout itemRecyclerFrameLayout;

  @NonNull
  public final ImageView itemRecyclerImg;

  @NonNull
  public final TextView itemRecyclerKeycode;

  @NonNull
  public final TextView itemRecyclerTitle;

  private ItemRecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull View gradientView,
      @NonNull Guideline guidelineGradient, @NonNull ConstraintLayout itemConstraintLayout,
      @NonNull TextView itemRecyclerDesc, @NonNull CheckBox itemRecyclerEditBox,
      @NonNull FrameLayout itemRecyclerFrameLayout, @NonNull ImageView itemRecyclerImg,
      @NonNull TextView itemRecyclerKeycode, @NonNull TextView itemRecyclerTitle) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.guidelineGradient = guidelineGradient;
    this.itemConstraintLayout = itemConstraintLayout;
    this.itemRecyclerDesc = itemRecyclerDesc;
    this.itemRecyclerEditBox = itemRecyclerEditBox;
    this.itemRecyclerFrameLayout = itemRecyclerFrameLayout;
    this.itemRecyclerImg = itemRecyclerImg;
    this.itemRecyclerKeycode = itemRecyclerKeycode;
    this.itemRecyclerTitle = itemRecyclerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still supplies layout
    // params. attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // When a lookup comes back null, the break lands after this block with id left at that
    // lookup's id. For example, if the image is missing, id is R.id.item_recycler_img and nothing
    // after it is looked up.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.guideline_gradient;
      Guideline guidelineGradient = rootView.findViewById(id);
      if (guidelineGradient == null) {
        break missingId;
      }

      // The root itself serves as this reference, so no lookup happens here and id still holds
      // guideline_gradient's id. A root that is not a ConstraintLayout throws ClassCastException
      // at this cast, before the remaining lookups.
      ConstraintLayout itemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.item_recycler_desc;
      TextView itemRecyclerDesc = rootView.findViewById(id);
      if (itemRecyclerDesc == null) {
        break missingId;
      }

      id = R.id.item_recycler_edit_box;
      // Stored as a CheckBox, so the view under this id must be a CheckBox or a subclass;
      // otherwise the assignment fails with ClassCastException.
      CheckBox itemRecyclerEditBox = rootView.findViewById(id);
      if (itemRecyclerEditBox == null) {
        break missingId;
      }

      id = R.id.item_recycler_frame_layout;
      FrameLayout itemRecyclerFrameLayout = rootView.findViewById(id);
      if (itemRecyclerFrameLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_img;
      ImageView itemRecyclerImg = rootView.findViewById(id);
      if (itemRecyclerImg == null) {
        break missingId;
      }

      id = R.id.item_recycler_keycode;
      TextView itemRecyclerKeycode = rootView.findViewById(id);
      if (itemRecyclerKeycode == null) {
        break missingId;
      }

      id = R.id.item_recycler_title;
      TextView itemRecyclerTitle = rootView.findViewById(id);
      if (itemRecyclerTitle == null) {
        break missingId;
      }

      return new ItemRecyclerListBinding((ConstraintLayout) rootView, gradientView,
          guidelineGradient, itemConstraintLayout, itemRecyclerDesc, itemRecyclerEditBox,
          itemRecyclerFrameLayout, itemRecyclerImg, itemRecyclerKeycode, itemRecyclerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
