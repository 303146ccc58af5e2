/*
 * Binds the attachment card layout: inflate builds the view tree from
 * R.layout.item_general_attachment, adds it to a parent only if asked, then hands it to bind. bind
 * finds each required child by id and packs them into one holder with final fields. The root is a
 * MaterialCardView and is stored again as itemAttachmentCardView, so getRoot and that field return
 * the same object. If any lookup fails, no binding is built: the first absent id is reported by
 * resource name in a NullPointerException.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dalbetro.fourguest2.R;

public final class ItemGeneralAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final MaterialCardView itemAttachmentCardView;

  @NonNull
  public final ImageView itemAttachmentIcon;

  @NonNull
  public final View itemAttachmentProgress;

  @NonNull
  public final TextView itemAttachmentTitle;

  private ItemGeneralAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull MaterialCardView itemAttachmentCardView, @NonNull ImageView itemAttachmentIcon,
      @NonNull View itemAttachmentProgress, @NonNull TextView itemAttachmentTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.itemAttachmentCardView = itemAttachmentCardView;
    this.itemAttachmentIcon = itemAttachmentIcon;
    this.itemAttachmentProgress = itemAttachmentProgress;
    this.itemAttachmentTitle = itemAttachmentTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params from a container, so the root's
    // layout_ attributes get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and the
    // returned View stays the layout's own root, which bind needs. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_general_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise this cast throws ClassCastException.
      MaterialCardView itemAttachmentCardView = (MaterialCardView) rootView;

      id = R.id.item_attachment_icon;
      ImageView itemAttachmentIcon = rootView.findViewById(id);
      if (itemAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.item_attachment_progress;
      View itemAttachmentProgress = rootView.findViewById(id);
      if (itemAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.item_attachment_title;
      TextView itemAttachmentTitle = rootView.findViewById(id);
      if (itemAttachmentTitle == null) {
        break missingId;
      }

      return new ItemGeneralAttachmentBinding((MaterialCardView) rootView, guideline2, guideline3,
          itemAttachmentCardView, itemAttachmentIcon, itemAttachmentProgress, itemAttachmentTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null; for example,
    // if guideline2 exists but guideline3 does not, the message names guideline3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
