/*
 * Shows a proposal and a chosen cost, collects the user's contact details, and stores a booking
 * request in Firestore. onCreate reads the proposal and cost from the intent and fills the header:
 * the image, the title, an agency name fetched asynchronously, the period and the formatted price.
 * The send button checks the form, builds a Request and opens a recap dialog. onSendPressed is the
 * SendProposalListener callback; it writes the request to the "requests" collection and closes the
 * screen with RESULT_OK only when the write succeeds.
 */
package com.dalbetro.fourguest2.activities.proposals

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ActivityProposalRequestBinding
import com.dalbetro.fourguest2.dialogs.ProposalRecapDialogFragment
import com.dalbetro.fourguest2.interfaces.SendProposalListener
import com.dalbetro.fourguest2.models.Agency
import com.dalbetro.fourguest2.models.Cost
import com.dalbetro.fourguest2.models.Proposal
import com.dalbetro.fourguest2.models.Request
import java.text.NumberFormat
import java.util.Currency
import java.util.Date

class ProposalRequestActivity : AppCompatActivity(), SendProposalListener {
    private lateinit var binding: ActivityProposalRequestBinding
    private var cost: Cost? = null
    private var proposal: Proposal? = null
    private var recapDialogFragment: ProposalRecapDialogFragment? = null

    /**
     * A new formatter is built on every read; it uses the device locale's currency layout with the
     * currency from Constants.currencyCode.
     */
    private val currencyFormat: NumberFormat
        get() {
            val numberFormat = NumberFormat.getCurrencyInstance()
            numberFormat.currency = Currency.getInstance(Constants.currencyCode)
            return numberFormat
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProposalRequestBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Either extra may be missing; every later use goes through safe calls, so a missing extra
        // leaves the views blank instead of crashing.
        proposal = intent.getParcelableExtra("proposalExtra")
        cost = intent.getParcelableExtra("CostExtra")

        // Header
        GlideApp.with(this)
            .load(proposal?.firstImageRef())
            .into(binding.proposalRequestImage)

        // Only success is handled, so if the lookup fails or the proposal has no agency id, the
        // agency text keeps its layout default.
        proposal?.agencyId?.let { agencyId ->
            FirebaseFirestore.getInstance().collection("agencies").document(agencyId).get()
                .addOnSuccessListener { documentSnapshot ->
                    val agency = Agency.newInstance(documentSnapshot)
                    binding.proposalRequestAgencyTxt.text = agency.title
                }
        }
        binding.proposalRequestTitleTxt.text = proposal?.title

        // Main
        binding.proposalRequestPeriodTxt.text = cost?.title
        // A null cost or a null value sets the text to null instead of a formatted zero.
        binding.proposalRequestCostTxt.text = cost?.value?.let { currencyFormat.format(it) }

        binding.proposalRequestSendFab.setOnClickListener { sendPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.proposal_detail_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_proposal_detail_close) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun sendPressed() {
        // Clearing first means an error left from an earlier attempt disappears once the email is
        // filled in.
        binding.proposalRequestEmailTxtInputL.error = null
        val note = binding.proposalRequestNoteTxtEdit.text.toString()
        val email = binding.proposalRequestEmailTxtEdit.text.toString()
        val phone = binding.proposalRequestTelephoneTxtEdit.text.toString()

        // Email is the only required field; note and phone may be sent as empty strings.
        if (email.isEmpty()) {
            binding.proposalRequestEmailTxtInputL.error = getString(R.string.error_field_required)
            return
        }

        // With no proposal nothing happens and no message is shown.
        proposal?.run {
            // The request reuses the proposal's id and a fixed type of 0. The `!!` throws if no
            // user is signed in.
            val request = Request(
                id = id,
                note = note,
                phone = phone,
                email = email,
                publicationDate = Timestamp(Date()),
                type = 0,
                userId = FirebaseAuth.getInstance().uid!!,
                agencyId = agencyId,
                cost = cost
            )

            // Sending is not done here; it happens in onSendPressed, this activity's
            // SendProposalListener method.
            recapDialogFragment = ProposalRecapDialogFragment.newInstance(
                request = request,
                proposal = this
            )
            recapDialogFragment?.show(supportFragmentManager, "")
        }
    }

    /**
     * The dialog is dismissed before the null check, so a null request just closes the recap.
     */
    override fun onSendPressed(r: Request?) {
        recapDialogFragment?.dismiss()
        r?.let {
            // document() with no id creates a new auto-id document, so each successful send adds a
            // separate request.
            FirebaseFirestore.getInstance().collection("requests").document()
                .set(it.data).addOnCompleteListener { task ->
                    task.exception?.let { e ->
                        Log.e("RequestError", e.message ?: "")
                        // On failure, no result is set, the error is shown and the screen stays
                        // open.
                        Snackbar.make(binding.root, e.localizedMessage ?: "", Snackbar.LENGTH_LONG).show()
                        return@addOnCompleteListener
                    }
                    // RESULT_OK is set only here, after the write succeeds, so the caller can tell
                    // that the request was stored.
                    setResult(RESULT_OK)
                    finish()
                }
        }
    }
}
