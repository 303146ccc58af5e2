/*
 * Holds typed references to the item_service_itineraries layout, a MaterialCardView holding text
 * views for date, description and service text. Both inflate overloads end in bind, and bind can
 * also be called on an existing view. It checks the three text views by id and throws with the
 * name of the first one that is absent. getRoot and itinerariesCardView refer to the same card.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dalbetro.fourguest2.R;

public final class ItemServiceItinerariesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView itinerariesCardView;

  @NonNull
  public final TextView itinerariesServiceDateTextView;

  @NonNull
  public final TextView itinerariesServiceDescTxt;

  @NonNull
  public final TextView itinerariesServiceTextView;

  private ItemServiceItinerariesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itinerariesCardView,
      @NonNull TextView itinerariesServiceDateTextView,
      @NonNull TextView itinerariesServiceDescTxt, @NonNull TextView itinerariesServiceTextView) {
    this.rootView = rootView;
    this.itinerariesCardView = itinerariesCardView;
    this.itinerariesServiceDateTextView = itinerariesServiceDateTextView;
    this.itinerariesServiceDescTxt = itinerariesServiceDescTxt;
    this.itinerariesServiceTextView = itinerariesServiceTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceItinerariesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast rather than looked up, so a root that is not a
      // MaterialCardView throws ClassCastException before any id is checked.
      MaterialCardView itinerariesCardView = (MaterialCardView) rootView;

      id = R.id.itineraries_service_date_text_view;
      TextView itinerariesServiceDateTextView = rootView.findViewById(id);
      if (itinerariesServiceDateTextView == null) {
        break missingId;
      }

      id = R.id.itineraries_service_desc_txt;
      TextView itinerariesServiceDescTxt = rootView.findViewById(id);
      if (itinerariesServiceDescTxt == null) {
        break missingId;
      }

      id = R.id.itineraries_service_text_view;
      TextView itinerariesServiceTextView = rootView.findViewById(id);
      if (itinerariesServiceTextView == null) {
        break missingId;
      }

      return new ItemServiceItinerariesBinding((MaterialCardView) rootView, itinerariesCardView,
          itinerariesServiceDateTextView, itinerariesServiceDescTxt, itinerariesServiceTextView);
    }
    // id holds the lookup that failed, for example R.id.itineraries_service_desc_txt when the date
    // view exists but the description does not. getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
