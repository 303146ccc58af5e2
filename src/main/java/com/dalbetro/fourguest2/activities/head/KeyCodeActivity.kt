/*
 * Lets the user join a travel by typing its key code. The code is looked up among all travels, the
 * first match's reference is merged into the travels array of the user document, and the screen
 * closes. isLoading ties the progress bar and the field's enabled state together, so no new code
 * can be typed while a request is running.
 */
package com.dalbetro.fourguest2.activities.head

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ActivityKeyCodeBinding
import com.dalbetro.fourguest2.utilities.hideKeyboard

/**
 * Adds a travel to the user's list by its key code, typed and confirmed with the keyboard's
 * "done" action.
 */
class KeyCodeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKeyCodeBinding

    private var isLoading = false
        set(value) {
            field = value
            binding.keyProgressBar.visibility = if (value) View.VISIBLE else View.GONE
            binding.keyEditText.isEnabled = !value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.keyEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                searchTravel()
                true
            } else false
        }
    }

    private fun searchTravel() {
        // The code is trimmed, so a field holding only spaces counts as empty.
        val code = binding.keyEditText.text.toString().trim()
        if (code.isEmpty()) {
            binding.keyEditText.error = getString(R.string.error_field_required)
            return
        }
        // A missing user stops here after validation, with no message and no loading state.
        val uid = FirebaseAuth.getInstance().uid ?: return
        binding.keyEditText.hideKeyboard()
        isLoading = true
        val db = FirebaseFirestore.getInstance()
        db.collection("travels").whereEqualTo("keyCode", code).get()
            .addOnSuccessListener { snapshot ->
                val travelRef = snapshot.documents.firstOrNull()?.reference
                if (travelRef == null) {
                    isLoading = false
                    showMessage(getString(R.string.travel_not_found))
                    return@addOnSuccessListener
                }
                // arrayUnion leaves the list as it is when the travel is already there; HeadFragment's
                // listener on the user document then shows the new travel.
                db.collection("users").document(uid)
                    .set(mapOf("travels" to FieldValue.arrayUnion(travelRef)), SetOptions.merge())
                    .addOnSuccessListener { finish() }
                    .addOnFailureListener { onError(it) }
            }
            .addOnFailureListener { onError(it) }
    }

    /**
     * Handles both a failed lookup and a failed write, turning the field back on so the code can
     * be corrected and sent again.
     */
    private fun onError(e: Exception) {
        Log.e("KeyCodeError", e.localizedMessage ?: "")
        isLoading = false
        showMessage(e.localizedMessage ?: getString(R.string.error_generic))
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.keyCoordinLayout, message, Snackbar.LENGTH_LONG).show()
    }
}
