/*
 * Gives typed access to the views of the proposal request form under a CoordinatorLayout root.
 * These are the title, agency, period and cost labels, an image, a send button, and three text
 * input layouts for email, note and telephone, each paired with its own edit field. inflate builds
 * the tree from the layout resource and passes it to bind, which can also be called directly on an
 * existing tree. bind resolves twelve ids in order and fails on the first absent one with an
 * exception that names it.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbetro.fourguest2.R;

public final class ActivityProposalRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView proposalRequestAgencyTxt;

  @NonNull
  public final TextView proposalRequestCostTxt;

  @NonNull
  public final TextInputEditText proposalRequestEmailTxtEdit;

  @NonNull
  public final TextInputLayout proposalRequestEmailTxtInputL;

  @NonNull
  public final ImageView proposalRequestImage;

  @NonNull
  public final TextInputEditText proposalRequestNoteTxtEdit;

  @NonNull
  public final TextInputLayout proposalRequestNoteTxtInputL;

  @NonNull
  public final TextView proposalRequestPeriodTxt;

  @NonNull
  public final FloatingActionButton proposalRequestSendFab;

  @NonNull
  public final TextInputEditText proposalRequestTelephoneTxtEdit;

  @NonNull
  public final TextInputLayout proposalRequestTelephoneTxtInputL;

  @NonNull
  public final TextView proposalRequestTitleTxt;

  /**
   * Called only from bind, after every view has been checked to be non-null.
   */
  private ActivityProposalRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView proposalRequestAgencyTxt, @NonNull TextView proposalRequestCostTxt,
      @NonNull TextInputEditText proposalRequestEmailTxtEdit,
      @NonNull TextInputLayout proposalRequestEmailTxtInputL,
      @NonNull ImageView proposalRequestImage,
      @NonNull TextInputEditText proposalRequestNoteTxtEdit,
      @NonNull TextInputLayout proposalRequestNoteTxtInputL,
      @NonNull TextView proposalRequestPeriodTxt,
      @NonNull FloatingActionButton proposalRequestSendFab,
      @NonNull TextInputEditText proposalRequestTelephoneTxtEdit,
      @NonNull TextInputLayout proposalRequestTelephoneTxtInputL,
      @NonNull TextView proposalRequestTitleTxt) {
    this.rootView = rootView;
    this.proposalRequestAgencyTxt = proposalRequestAgencyTxt;
    this.proposalRequestCostTxt = proposalRequestCostTxt;
    this.proposalRequestEmailTxtEdit = proposalRequestEmailTxtEdit;
    this.proposalRequestEmailTxtInputL = proposalRequestEmailTxtInputL;
    this.proposalRequestImage = proposalRequestImage;
    this.proposalRequestNoteTxtEdit = proposalRequestNoteTxtEdit;
    this.proposalRequestNoteTxtInputL = proposalRequestNoteTxtInputL;
    this.proposalRequestPeriodTxt = proposalRequestPeriodTxt;
    this.proposalRequestSendFab = proposalRequestSendFab;
    this.proposalRequestTelephoneTxtEdit = proposalRequestTelephoneTxtEdit;
    this.proposalRequestTelephoneTxtInputL = proposalRequestTelephoneTxtInputL;
    this.proposalRequestTitleTxt = proposalRequestTitleTxt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProposalRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProposalRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater. The parent is
    // used only to compute layout params for the root.
    View root = inflater.inflate(R.layout.activity_proposal_request, parent, false);
    // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProposalRequestBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path can name the view that failed.
    int id;
    // Each failed check breaks out of this block to the shared throw. The only return is inside
    // the block, so a successful bind never reaches the error path.
    missingId: {
      id = R.id.proposal_request_agency_txt;
      TextView proposalRequestAgencyTxt = rootView.findViewById(id);
      if (proposalRequestAgencyTxt == null) {
        break missingId;
      }

      id = R.id.proposal_request_cost_txt;
      TextView proposalRequestCostTxt = rootView.findViewById(id);
      if (proposalRequestCostTxt == null) {
        break missingId;
      }

      // Each edit field and its enclosing input layout are looked up separately by their own ids.
      // Both must be present, so a layout that keeps only one of the pair still fails bind.
      id = R.id.proposal_request_email_txt_edit;
      TextInputEditText proposalRequestEmailTxtEdit = rootView.findViewById(id);
      if (proposalRequestEmailTxtEdit == null) {
        break missingId;
      }

      id = R.id.proposal_request_email_txt_input_l;
      TextInputLayout proposalRequestEmailTxtInputL = rootView.findViewById(id);
      if (proposalRequestEmailTxtInputL == null) {
        break missingId;
      }

      // findViewById checks the root and all its descendants, so the image may sit at any depth in
      // the layout.
      id = R.id.proposal_request_image;
      ImageView proposalRequestImage = rootView.findViewById(id);
      if (proposalRequestImage == null) {
        break missingId;
      }

      id = R.id.proposal_request_note_txt_edit;
      TextInputEditText proposalRequestNoteTxtEdit = rootView.findViewById(id);
      if (proposalRequestNoteTxtEdit == null) {
        break missingId;
      }

      id = R.id.proposal_request_note_txt_input_l;
      TextInputLayout proposalRequestNoteTxtInputL = rootView.findViewById(id);
      if (proposalRequestNoteTxtInputL == null) {
        break missingId;
      }

      id = R.id.proposal_request_period_txt;
      TextView proposalRequestPeriodTxt = rootView.findViewById(id);
      if (proposalRequestPeriodTxt == null) {
        break missingId;
      }

      id = R.id.proposal_request_send_fab;
      FloatingActionButton proposalRequestSendFab = rootView.findViewById(id);
      if (proposalRequestSendFab == null) {
        break missingId;
      }

      id = R.id.proposal_request_telephone_txt_edit;
      TextInputEditText proposalRequestTelephoneTxtEdit = rootView.findViewById(id);
      if (proposalRequestTelephoneTxtEdit == null) {
        break missingId;
      }

      id = R.id.proposal_request_telephone_txt_input_l;
      TextInputLayout proposalRequestTelephoneTxtInputL = rootView.findViewById(id);
      if (proposalRequestTelephoneTxtInputL == null) {
        break missingId;
      }

      id = R.id.proposal_request_title_txt;
      TextView proposalRequestTitleTxt = rootView.findViewById(id);
      if (proposalRequestTitleTxt == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout. Binding any
      // other root throws ClassCastException here, even after all twelve lookups have passed.
      return new ActivityProposalRequestBinding((CoordinatorLayout) rootView,
          proposalRequestAgencyTxt, proposalRequestCostTxt, proposalRequestEmailTxtEdit,
          proposalRequestEmailTxtInputL, proposalRequestImage, proposalRequestNoteTxtEdit,
          proposalRequestNoteTxtInputL, proposalRequestPeriodTxt, proposalRequestSendFab,
          proposalRequestTelephoneTxtEdit, proposalRequestTelephoneTxtInputL,
          proposalRequestTitleTxt);
    }
    // Worked example: if the note edit field is missing, the first five lookups succeed and the
    // sixth returns null. id then still holds the note edit field id, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind receive it without declaring it. A
    // partly bound object is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
