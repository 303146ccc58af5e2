/*
 * Binds R.layout.item_main, whose root is a SquareConstraintLayout containing two guidelines, an
 * ImageView and a TextView. inflate creates the views and delegates to bind. bind resolves the
 * four children by id in declaration order and wraps them, together with the root, in a holder
 * with final fields. A missing child makes bind throw a NullPointerException naming the first
 * absent id, so a partial binding is never returned.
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

import com.dalbetro.fourguest2.R;
import com.dalbetro.fourguest2.utilities.SquareConstraintLayout;

public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final Guideline itemMainGuidelineVertA;

  @NonNull
  public final Guideline itemMainGuidelineVertB;

  @NonNull
  public final ImageView itemMainImg;

  @NonNull
  public final TextView itemMainTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemMainBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull Guideline itemMainGuidelineVertA, @NonNull Guideline itemMainGuidelineVertB,
      @NonNull ImageView itemMainImg, @NonNull TextView itemMainTitle) {
    this.rootView = rootView;
    this.itemMainGuidelineVertA = itemMainGuidelineVertA;
    this.itemMainGuidelineVertB = itemMainGuidelineVertB;
    this.itemMainImg = itemMainImg;
    this.itemMainTitle = itemMainTitle;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually below rather than through the inflater, so the return
    // value is always the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // These id names are mixed case; getResourceName reports them in package:id/name form with
      // that same casing, for example ending in id/item_main_guideline_vertA.
      id = R.id.item_main_guideline_vertA;
      Guideline itemMainGuidelineVertA = rootView.findViewById(id);
      if (itemMainGuidelineVertA == null) {
        break missingId;
      }

      id = R.id.item_main_guideline_vertB;
      Guideline itemMainGuidelineVertB = rootView.findViewById(id);
      if (itemMainGuidelineVertB == null) {
        break missingId;
      }

      id = R.id.item_main_img;
      ImageView itemMainImg = rootView.findViewById(id);
      if (itemMainImg == null) {
        break missingId;
      }

      id = R.id.item_main_title;
      TextView itemMainTitle = rootView.findViewById(id);
      if (itemMainTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a SquareConstraintLayout; any other root
      // type throws ClassCastException.
      return new ItemMainBinding((SquareConstraintLayout) rootView, itemMainGuidelineVertA,
          itemMainGuidelineVertB, itemMainImg, itemMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
