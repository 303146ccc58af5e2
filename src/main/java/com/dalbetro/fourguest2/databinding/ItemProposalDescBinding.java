/*
 * Holds typed references to the two text views of the item_proposal_desc layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view the
 * caller already has. It looks up each child by id and fails fast with the missing id's name. A
 * root that is not a LinearLayout passes both lookups and then throws ClassCastException at the
 * cast.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemProposalDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descDescTxt;

  @NonNull
  public final TextView descTitleTxt;

  private ItemProposalDescBinding(@NonNull LinearLayout rootView, @NonNull TextView descDescTxt,
      @NonNull TextView descTitleTxt) {
    this.rootView = rootView;
    this.descDescTxt = descDescTxt;
    this.descTitleTxt = descTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProposalDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProposalDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_proposal_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProposalDescBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc_desc_txt;
      TextView descDescTxt = rootView.findViewById(id);
      if (descDescTxt == null) {
        break missingId;
      }

      id = R.id.desc_title_txt;
      TextView descTitleTxt = rootView.findViewById(id);
      if (descTitleTxt == null) {
        break missingId;
      }

      return new ItemProposalDescBinding((LinearLayout) rootView, descDescTxt, descTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
