/*
 * Binds the itinerary row layout rooted at a ConstraintLayout, exposing a guideline, a
 * LinearLayout, three TextViews and an ImageView as final fields. inflate turns
 * R.layout.item_itinerary into views, optionally adds the root to a parent, and calls bind; bind
 * can also be used on a root inflated elsewhere. Lookups run in a fixed order, and the first id
 * that findViewById cannot resolve aborts binding with a NullPointerException naming that id. A
 * holder is built only when all six children are present.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemItineraryBinding implements ViewBinding {
  /**
   * Private; it is exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout itineraryBottomLinear;

  @NonNull
  public final TextView itineraryDesc;

  @NonNull
  public final TextView itineraryHour;

  @NonNull
  public final ImageView itineraryImgView;

  @NonNull
  public final TextView itineraryTitle;

  private ItemItineraryBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull LinearLayout itineraryBottomLinear, @NonNull TextView itineraryDesc,
      @NonNull TextView itineraryHour, @NonNull ImageView itineraryImgView,
      @NonNull TextView itineraryTitle) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.itineraryBottomLinear = itineraryBottomLinear;
    this.itineraryDesc = itineraryDesc;
    this.itineraryHour = itineraryHour;
    this.itineraryImgView = itineraryImgView;
    this.itineraryTitle = itineraryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_itinerary, parent, false);
    // Attaching after inflation keeps the returned View the layout's own root. With a null parent
    // this branch would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.itinerary_bottom_linear;
      LinearLayout itineraryBottomLinear = rootView.findViewById(id);
      if (itineraryBottomLinear == null) {
        break missingId;
      }

      id = R.id.itinerary_desc;
      TextView itineraryDesc = rootView.findViewById(id);
      if (itineraryDesc == null) {
        break missingId;
      }

      id = R.id.itinerary_hour;
      TextView itineraryHour = rootView.findViewById(id);
      if (itineraryHour == null) {
        break missingId;
      }

      id = R.id.itinerary_img_view;
      ImageView itineraryImgView = rootView.findViewById(id);
      if (itineraryImgView == null) {
        break missingId;
      }

      // Last lookup: if only this one fails, id still holds R.id.itinerary_title when control
      // leaves the block, so that name appears in the message.
      id = R.id.itinerary_title;
      TextView itineraryTitle = rootView.findViewById(id);
      if (itineraryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemItineraryBinding((ConstraintLayout) rootView, guideline5,
          itineraryBottomLinear, itineraryDesc, itineraryHour, itineraryImgView, itineraryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
