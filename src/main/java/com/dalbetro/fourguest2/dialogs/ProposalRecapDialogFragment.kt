/*
 * Shows a recap of a request's email, note and phone, plus the first image of an optional
 * proposal, in an alert dialog whose send button reports the request to the host activity.
 * newInstance stores both objects in the arguments Bundle, and onCreateDialog reads them back
 * under the same keys. onAttach takes the listener from the host activity and throws if the host
 * does not implement SendProposalListener. onDetach clears the listener.
 */
package com.dalbetro.fourguest2.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.databinding.FragmentProposalRecapDialogBinding
import com.dalbetro.fourguest2.interfaces.SendProposalListener
import com.dalbetro.fourguest2.models.Proposal
import com.dalbetro.fourguest2.models.Request

class ProposalRecapDialogFragment : DialogFragment() {

    /**
     * Read from the arguments that newInstance sets, so a recreated dialog shows them again.
     */
    private var proposal: Proposal? = null
    private var request: Request? = null
    /**
     * Set in onAttach and cleared in onDetach, so the dialog holds no reference to a detached
     * host.
     */
    private var listener: SendProposalListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If arguments is null, both fields stay null and the three text views receive null text.
        request = arguments?.getParcelable("request")
        proposal = arguments?.getParcelable("proposal")

        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val binding = FragmentProposalRecapDialogBinding.inflate(inflater)

        binding.proposalRecapEmailTxt.text = request?.email
        binding.proposalRecapNoteTxt.text = request?.note
        binding.proposalRecapPhoneTxt.text = request?.phone
        // newInstance accepts a null proposal, so the value passed to load may itself be null.
        GlideApp.with(this)
            .load(proposal?.firstImageRef())
            .into(binding.proposalRecapImg)
        binding.proposalRecapSendBtn.setOnClickListener {
            // Only the request is forwarded; the proposal is not part of the callback.
            listener?.onSendPressed(request)
        }

        builder.setView(binding.root)
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is SendProposalListener -> listener = context
            else -> throw RuntimeException("$context must implement SendProposalListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(request: Request, proposal: Proposal?) =
            ProposalRecapDialogFragment().apply {
                // These keys must match the ones read in onCreateDialog.
                arguments = Bundle().apply {
                    putParcelable("request", request)
                    putParcelable("proposal", proposal)
                }
            }
    }
}
