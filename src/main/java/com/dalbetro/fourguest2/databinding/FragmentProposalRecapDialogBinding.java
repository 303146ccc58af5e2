/*
 * Gives typed access to the views of fragment_proposal_recap_dialog, whose root is a ScrollView
 * holding email, note and phone texts, an image and a send button. inflate creates the layout and
 * passes its root to bind. bind finds the five children by id and returns a binding only when all
 * of them exist; otherwise it throws. getRoot returns the ScrollView to display.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalbetro.fourguest2.R;

public final class FragmentProposalRecapDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView proposalRecapEmailTxt;

  @NonNull
  public final ImageView proposalRecapImg;

  @NonNull
  public final TextView proposalRecapNoteTxt;

  @NonNull
  public final TextView proposalRecapPhoneTxt;

  @NonNull
  public final MaterialButton proposalRecapSendBtn;

  private FragmentProposalRecapDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView proposalRecapEmailTxt, @NonNull ImageView proposalRecapImg,
      @NonNull TextView proposalRecapNoteTxt, @NonNull TextView proposalRecapPhoneTxt,
      @NonNull MaterialButton proposalRecapSendBtn) {
    this.rootView = rootView;
    this.proposalRecapEmailTxt = proposalRecapEmailTxt;
    this.proposalRecapImg = proposalRecapImg;
    this.proposalRecapNoteTxt = proposalRecapNoteTxt;
    this.proposalRecapPhoneTxt = proposalRecapPhoneTxt;
    this.proposalRecapSendBtn = proposalRecapSendBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposalRecapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProposalRecapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_proposal_recap_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposalRecapDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the exception names the first
    // one checked. For example, a missing email text is reported even when the send button is
    // missing too.
    missingId: {
      id = R.id.proposal_recap_email_txt;
      TextView proposalRecapEmailTxt = rootView.findViewById(id);
      if (proposalRecapEmailTxt == null) {
        break missingId;
      }

      id = R.id.proposal_recap_img;
      ImageView proposalRecapImg = rootView.findViewById(id);
      if (proposalRecapImg == null) {
        break missingId;
      }

      id = R.id.proposal_recap_note_txt;
      TextView proposalRecapNoteTxt = rootView.findViewById(id);
      if (proposalRecapNoteTxt == null) {
        break missingId;
      }

      id = R.id.proposal_recap_phone_txt;
      TextView proposalRecapPhoneTxt = rootView.findViewById(id);
      if (proposalRecapPhoneTxt == null) {
        break missingId;
      }

      id = R.id.proposal_recap_send_btn;
      MaterialButton proposalRecapSendBtn = rootView.findViewById(id);
      if (proposalRecapSendBtn == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a ScrollView. Any other root type fails here
      // with ClassCastException rather than with the missing-id exception.
      return new FragmentProposalRecapDialogBinding((ScrollView) rootView, proposalRecapEmailTxt,
          proposalRecapImg, proposalRecapNoteTxt, proposalRecapPhoneTxt, proposalRecapSendBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/proposal_recap_send_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
