/*
 * Signs the user in by e-mail and password (existing or new account), by Facebook, or by Google
 * when Constants.hasGoogleLogin is set. Every route ends in signIn, which waits for the Firebase
 * sign-in and then reads the user's Firestore document. That document's hasAgreedPrivacy decides
 * whether to go straight to the head screen or first show a dialog that cannot be dismissed;
 * accepting writes the flag and continues. Both external providers answer through
 * onActivityResult, which must pass each result to the Facebook CallbackManager and check for the
 * Google request code.
 */
package com.dalbetro.fourguest2.activities.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.databinding.ActivityLoginBinding
import com.dalbetro.fourguest2.models.User
import com.dalbetro.fourguest2.utilities.hideKeyboard
import com.dalbetro.fourguest2.utilities.logout

/**
 * Request code that marks the Google sign-in result in onActivityResult.
 */
private const val GOOGLE_SIGN_IN = 9001

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val auth = FirebaseAuth.getInstance()
    /**
     * The Facebook callback registered below fires only for results passed to this manager in
     * onActivityResult.
     */
    private val callbackManager = CallbackManager.Factory.create()

    private var isLoading = false
        set(value) {
            field = value
            binding.loginProgressBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.signInBtn.setOnClickListener {
            credentials()?.let { (email, psw) -> signIn(auth.signInWithEmailAndPassword(email, psw)) }
        }
        binding.signUpBtn.setOnClickListener {
            // A new account created here is signed in straight away and takes the same path as an
            // existing one.
            credentials()?.let { (email, psw) -> signIn(auth.createUserWithEmailAndPassword(email, psw)) }
        }
        binding.passwordRecoveryBtn.setOnClickListener { recoverPassword() }

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook access token is exchanged for a Firebase credential, so the user
                // ends up signed in to Firebase like the other routes.
                signIn(auth.signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token)))
            }

            // Cancelling the Facebook dialog leaves the screen as it is, with no message.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                showMessage(error.localizedMessage)
            }
        })
        binding.signInFacebookBtn.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }

        if (Constants.hasGoogleLogin)
            binding.signInGoogleBtn.setOnClickListener {
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.web_app_client_google))
                    .requestEmail()
                    .build()
                startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, GOOGLE_SIGN_IN)
            }
        else
            binding.signInGoogleBtn.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook manager, which handles only its own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN)
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener { signIn(auth.signInWithCredential(GoogleAuthProvider.getCredential(it.idToken, null))) }
                .addOnFailureListener { showMessage(it.localizedMessage) }
    }

    /**
     * The typed e-mail and password, or null after marking each empty field with an error.
     */
    private fun credentials(): Pair<String, String>? {
        // Both fields are checked before the result is tested, so one tap marks every empty field
        // rather than only the first.
        val email = requireText(binding.emailEditTxt, binding.textInputLayout)
        val psw = requireText(binding.passwordEditTxt, binding.etPasswordLayout)
        // Only the e-mail is trimmed; the password is used exactly as typed.
        return if (email != null && psw != null) email.trim() to psw else null
    }

    private fun requireText(editText: TextInputEditText, layout: TextInputLayout): String? {
        val text = editText.text?.toString().orEmpty()
        // A filled field gets its error cleared, so earlier marks disappear once corrected.
        layout.error = if (text.isEmpty()) getString(R.string.error_field_required) else null
        return text.ifEmpty { null }
    }

    private fun recoverPassword() {
        // Recovery needs only the e-mail, so any earlier password error is cleared.
        binding.etPasswordLayout.error = null
        val email = requireText(binding.emailEditTxt, binding.textInputLayout)?.trim() ?: return
        isLoading = true
        auth.sendPasswordResetEmail(email).addOnCompleteListener { task ->
            isLoading = false
            // On success the message names the address the reset mail went to.
            showMessage(task.exception?.localizedMessage ?: getString(R.string.password_reset_sent, email))
        }
    }

    /**
     * After any sign-in the user document decides: privacy already agreed goes to the head
     * screen, otherwise the agreement is asked first.
     */
    private fun signIn(task: Task<AuthResult>) {
        binding.root.hideKeyboard()
        isLoading = true
        // If the sign-in fails, the document read is skipped and the complete listener gets the
        // sign-in error.
        task.onSuccessTask { FirebaseFirestore.getInstance().collection("users").document(auth.uid!!).get() }
            .addOnCompleteListener { t ->
                isLoading = false
                when {
                    !t.isSuccessful -> showMessage(t.exception?.localizedMessage)
                    // A document that is missing or cannot be parsed gives null, which like false
                    // goes to the privacy dialog.
                    User.newInstance(t.result!!)?.hasAgreedPrivacy == true -> goToHead()
                    else -> askPrivacy()
                }
            }
    }

    private fun askPrivacy() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.privacy_title)
            .setMessage(getString(R.string.privacy_message, getString(R.string.privacy_url)))
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_accept) { _, _ -> acceptPrivacy() }
            // Declining signs out (removing this install's token) and stays on this screen.
            .setNegativeButton(R.string.privacy_decline) { _, _ -> logout(this) }
            .show()
        // The message view exists only after show(), so the privacy URL is linkified afterwards.
        dialog.findViewById<TextView>(android.R.id.message)?.let { Linkify.addLinks(it, Linkify.WEB_URLS) }
    }

    private fun acceptPrivacy() {
        val uid = auth.uid ?: return
        isLoading = true
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(mapOf("hasAgreedPrivacy" to true), SetOptions.merge())
            .addOnCompleteListener { task ->
                isLoading = false
                if (task.isSuccessful) goToHead() else showMessage(task.exception?.localizedMessage)
            }
    }

    private fun goToHead() {
        val intent = Intent(this, HeadPagerActivity::class.java)
        // Clearing the task removes this screen, so Back from the head screen does not return to
        // the login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun showMessage(message: String?) {
        Snackbar.make(binding.coordinatorLayout, message ?: getString(R.string.error_generic), Snackbar.LENGTH_LONG).show()
    }
}
