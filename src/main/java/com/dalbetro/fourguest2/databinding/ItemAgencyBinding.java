/*
 * Holds the views of the item_agency layout: a ConstraintLayout root with a favourite image, a
 * logo image and a title text. inflate builds the layout and hands it to bind. bind checks the
 * three ids in that order and throws for the first one missing. getRoot returns the item's root
 * view.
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

public final class ItemAgencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agencyFavoriteImg;

  @NonNull
  public final ImageView agencyLogoImg;

  @NonNull
  public final TextView agencyTitleTxt;

  private ItemAgencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agencyFavoriteImg, @NonNull ImageView agencyLogoImg,
      @NonNull TextView agencyTitleTxt) {
    this.rootView = rootView;
    this.agencyFavoriteImg = agencyFavoriteImg;
    this.agencyLogoImg = agencyLogoImg;
    this.agencyTitleTxt = agencyTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // adding it, which leaves the adding to whoever owns parent.
    View root = inflater.inflate(R.layout.item_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agency_favorite_img;
      ImageView agencyFavoriteImg = rootView.findViewById(id);
      if (agencyFavoriteImg == null) {
        break missingId;
      }

      id = R.id.agency_logo_img;
      ImageView agencyLogoImg = rootView.findViewById(id);
      if (agencyLogoImg == null) {
        break missingId;
      }

      id = R.id.agency_title_txt;
      TextView agencyTitleTxt = rootView.findViewById(id);
      if (agencyTitleTxt == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast to ConstraintLayout, so any
      // other root type throws ClassCastException.
      return new ItemAgencyBinding((ConstraintLayout) rootView, agencyFavoriteImg, agencyLogoImg,
          agencyTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the id's full
    // resource name, for example one ending in id/agency_logo_img when the logo is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
