/*
 * Binds R.layout.item_proposal_cost, a ConstraintLayout root with a cost TextView and a
 * RadioButton. inflate creates the views and calls bind. bind finds the two children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ItemProposalCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView costCostTxt;

  /**
   * bind only fetches this RadioButton and sets no listener or checked state on it.
   */
  @NonNull
  public final RadioButton costRadio;

  private ItemProposalCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView costCostTxt, @NonNull RadioButton costRadio) {
    this.rootView = rootView;
    this.costCostTxt = costCostTxt;
    this.costRadio = costRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProposalCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProposalCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. Attachment happens below and fails with a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_proposal_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProposalCostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cost_cost_txt;
      TextView costCostTxt = rootView.findViewById(id);
      if (costCostTxt == null) {
        break missingId;
      }

      id = R.id.cost_radio;
      RadioButton costRadio = rootView.findViewById(id);
      if (costRadio == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point; the cast still requires a ConstraintLayout
      // root, otherwise it throws ClassCastException.
      return new ItemProposalCostBinding((ConstraintLayout) rootView, costCostTxt, costRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
