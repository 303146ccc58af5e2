/*
 * Holds typed references to the three LinearLayout rows and three FloatingActionButtons of the
 * item_proposal_link layout, whose root is a ConstraintLayout. Both inflate overloads end in bind,
 * and bind can also be called on an existing view. It looks up the six children in a fixed order
 * and stops at the first one that is absent.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetro.fourguest2.R;

public final class ItemProposalLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linkLinearEmail;

  @NonNull
  public final LinearLayout linkLinearPhone;

  @NonNull
  public final LinearLayout linkLinearWeb;

  @NonNull
  public final FloatingActionButton linkMailFab;

  @NonNull
  public final FloatingActionButton linkPhoneFab;

  @NonNull
  public final FloatingActionButton linkWebFab;

  private ItemProposalLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linkLinearEmail, @NonNull LinearLayout linkLinearPhone,
      @NonNull LinearLayout linkLinearWeb, @NonNull FloatingActionButton linkMailFab,
      @NonNull FloatingActionButton linkPhoneFab, @NonNull FloatingActionButton linkWebFab) {
    this.rootView = rootView;
    this.linkLinearEmail = linkLinearEmail;
    this.linkLinearPhone = linkLinearPhone;
    this.linkLinearWeb = linkLinearWeb;
    this.linkMailFab = linkMailFab;
    this.linkPhoneFab = linkPhoneFab;
    this.linkWebFab = linkWebFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProposalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProposalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With
    // attachToParent true the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_proposal_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProposalLinkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still holding the id that failed. For example, if the
    // three rows are found but link_mail_fab is not, the message names link_mail_fab and the later
    // buttons are never looked up.
    missingId: {
      id = R.id.link_linear_email;
      LinearLayout linkLinearEmail = rootView.findViewById(id);
      if (linkLinearEmail == null) {
        break missingId;
      }

      id = R.id.link_linear_phone;
      LinearLayout linkLinearPhone = rootView.findViewById(id);
      if (linkLinearPhone == null) {
        break missingId;
      }

      id = R.id.link_linear_web;
      LinearLayout linkLinearWeb = rootView.findViewById(id);
      if (linkLinearWeb == null) {
        break missingId;
      }

      id = R.id.link_mail_fab;
      FloatingActionButton linkMailFab = rootView.findViewById(id);
      if (linkMailFab == null) {
        break missingId;
      }

      id = R.id.link_phone_fab;
      FloatingActionButton linkPhoneFab = rootView.findViewById(id);
      if (linkPhoneFab == null) {
        break missingId;
      }

      id = R.id.link_web_fab;
      FloatingActionButton linkWebFab = rootView.findViewById(id);
      if (linkWebFab == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, and this
      // happens only after all six lookups have passed.
      return new ItemProposalLinkBinding((ConstraintLayout) rootView, linkLinearEmail,
          linkLinearPhone, linkLinearWeb, linkMailFab, linkPhoneFab, linkWebFab);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
