/*
 * Lets the signed-in Firebase user change their password from a dialog. The button runs check,
 * which requires both fields to be filled, then setNewPsw calls updatePassword. If Firebase
 * answers that a recent login is required, reauth builds an email credential from the user's email
 * and the old password, reauthenticates, and then calls setNewPsw again. On success the listener
 * is notified. isLoading shows the progress bar around each asynchronous step, and errors appear
 * as red Snackbars anchored to dialogView, so every view must be bound in onCreateDialog before
 * any other method runs.
 */
package com.dalbetro.fourguest2.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.utilities.hideKeyboard

class ChangePasswordFragment : DialogFragment() {
    /**
     * Assigned from outside the fragment; if it is left null, a successful change notifies no one.
     */
    var listener: OnPswChangeListener? = null

    /**
     * Also serves as the anchor view for every Snackbar in this dialog.
     */
    private lateinit var dialogView: View
    private lateinit var oldPswTxt: TextInputEditText
    private lateinit var newPswTxt: TextInputEditText
    private lateinit var progressBar: ProgressBar
    /**
     * The setter also toggles progressBar, so it must not be assigned before onCreateDialog
     * initialises that view.
     */
    private var isLoading = false
        set(value) {
            field = value
            progressBar.visibility =
                if (value) View.VISIBLE else View.GONE
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater

        // Pass null as the parent view because its going in the dialog layout
        dialogView = inflater.inflate(R.layout.fragment_change_password, null)
        builder.setView(dialogView)
        oldPswTxt = dialogView.findViewById(R.id.change_old_psw_txt)
        newPswTxt = dialogView.findViewById(R.id.change_new_psw_txt)
        progressBar = dialogView.findViewById(R.id.change_progress)

        dialogView.findViewById<MaterialButton>(R.id.change_pswd_btn).setOnClickListener { check() }

        return builder.create()
    }

    private fun check() {
        val oldPsw = oldPswTxt.text.toString()
        val newPsw = newPswTxt.text.toString()
        // The old password is checked first, so when both fields are empty only its error is
        // reported.
        when {
            oldPsw.isEmpty() -> {
                val error: String = getString(R.string.error_psw_field_required)
                showErrorSnackBar(error)
            }
            newPsw.isEmpty() -> {
                val error: String = getString(R.string.error_psw_field_required)
                showErrorSnackBar(error)
                Snackbar.make(dialogView, R.string.error_psw_field_required, Snackbar.LENGTH_LONG)
                    .show()
            }
            else -> {
                // The new password is passed first and the old one second, matching setNewPsw's
                // parameter order.
                dialogView.hideKeyboard()
                setNewPsw(newPsw, oldPsw)
            }
        }
    }

    private fun setNewPsw(newPsw: String, oldPsw: String) {
        isLoading = true
        val user = FirebaseAuth.getInstance().currentUser
        user?.updatePassword(newPsw)
            ?.addOnFailureListener {
                isLoading = false
                // Only this exception leads to reauthentication; any other failure just shows its
                // message.
                if (it is FirebaseAuthRecentLoginRequiredException)
                    reauth(newPsw, oldPsw)
                else
                    showErrorSnackBar(it.localizedMessage ?: "")
            }
            ?.addOnSuccessListener {
                isLoading = false
                // The fragment itself is passed to the listener.
                listener?.pswChanged(this)
            }
    }

    private fun reauth(newPsw: String, oldPsw: String) {
        isLoading = true
        // With no signed-in user, loading is switched off before returning, so the progress bar
        // does not stay visible.
        val user = FirebaseAuth.getInstance().currentUser ?: return run { isLoading = false }
        val email = user.email
        // Without an email no email credential can be built, so loading just stops.
        if (email != null) {
            // The old password is what proves the user's identity here; the new one is only used
            // on the retry.
            val credential = EmailAuthProvider.getCredential(email, oldPsw)
            // On success the update is retried with the same pair of passwords, so setNewPsw's
            // failure handling applies again.
            user.reauthenticate(credential)
                .addOnFailureListener {
                    isLoading = false
                    showErrorSnackBar(it.localizedMessage ?: "")
                }
                .addOnSuccessListener { setNewPsw(newPsw, oldPsw) }
        } else
            isLoading = false
    }

    private fun showErrorSnackBar(message: String) {
        val snackBar =
            Snackbar.make(dialogView, message, Snackbar.LENGTH_LONG)
        // The red background marks the message as an error, unlike the default Snackbar style.
        snackBar.view.setBackgroundColor(Color.RED)
        snackBar.show()
    }
}
