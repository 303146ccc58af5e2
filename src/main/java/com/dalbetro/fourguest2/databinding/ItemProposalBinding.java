/*
 * Binds R.layout.item_proposal, a CardView root with two guidelines, two ImageViews and four
 * TextViews. inflate produces the view tree, attaches it to a parent only when asked, and passes
 * it to bind. bind looks up the eight children by id one after another and builds the holder only
 * if every lookup returns a view. When one fails, the labeled block is left with id set to that
 * child, and its resource name goes into a NullPointerException message.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemProposalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView proposalAgencyImg;

  @NonNull
  public final TextView proposalAgencyTxt;

  /**
   * Filled from R.id.proposal_bannner_img in bind; if the layout id changes without that lookup
   * changing too, bind throws.
   */
  @NonNull
  public final ImageView proposalBannnerImg;

  @NonNull
  public final TextView proposalCost;

  @NonNull
  public final TextView proposalDesc;

  @NonNull
  public final TextView proposalTitleTxt;

  private ItemProposalBinding(@NonNull CardView rootView, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull ImageView proposalAgencyImg,
      @NonNull TextView proposalAgencyTxt, @NonNull ImageView proposalBannnerImg,
      @NonNull TextView proposalCost, @NonNull TextView proposalDesc,
      @NonNull TextView proposalTitleTxt) {
    this.rootView = rootView;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.proposalAgencyImg = proposalAgencyImg;
    this.proposalAgencyTxt = proposalAgencyTxt;
    this.proposalBannnerImg = proposalBannnerImg;
    this.proposalCost = proposalCost;
    this.proposalDesc = proposalDesc;
    this.proposalTitleTxt = proposalTitleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProposalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this step; addView below is the only place the
    // root joins it. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProposalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.proposal_agency_img;
      ImageView proposalAgencyImg = rootView.findViewById(id);
      if (proposalAgencyImg == null) {
        break missingId;
      }

      id = R.id.proposal_agency_txt;
      TextView proposalAgencyTxt = rootView.findViewById(id);
      if (proposalAgencyTxt == null) {
        break missingId;
      }

      // If this id is absent from the layout, the exception names proposal_bannner_img exactly as
      // spelled.
      id = R.id.proposal_bannner_img;
      ImageView proposalBannnerImg = rootView.findViewById(id);
      if (proposalBannnerImg == null) {
        break missingId;
      }

      id = R.id.proposal_cost;
      TextView proposalCost = rootView.findViewById(id);
      if (proposalCost == null) {
        break missingId;
      }

      id = R.id.proposal_desc;
      TextView proposalDesc = rootView.findViewById(id);
      if (proposalDesc == null) {
        break missingId;
      }

      id = R.id.proposal_title_txt;
      TextView proposalTitleTxt = rootView.findViewById(id);
      if (proposalTitleTxt == null) {
        break missingId;
      }

      // Requires a CardView root; any other top element makes this cast throw ClassCastException.
      return new ItemProposalBinding((CardView) rootView, guideline8, guideline9, proposalAgencyImg,
          proposalAgencyTxt, proposalBannnerImg, proposalCost, proposalDesc, proposalTitleTxt);
    }
    // Called only for an id that findViewById could not resolve; for proposal_cost the name would
    // have the form <package>:id/proposal_cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
