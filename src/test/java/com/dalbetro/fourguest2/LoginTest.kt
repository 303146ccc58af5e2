/*
 * Drives the login screen under Robolectric against the Firebase SDK, always entering through the
 * splash screen so the login activity is opened from the intent the splash started. Each test
 * resets the backend, types into the bound fields, clicks a button, runs the main looper with idle
 * and then checks the snackbar, field errors, dialogs, the signed-in user and the user's Firestore
 * document. A call must be followed by idle before its result is read, because task results and
 * view updates only land once the looper runs.
 */
package com.dalbetro.fourguest2

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.login.LoginActivity
import com.dalbetro.fourguest2.databinding.ActivityLoginBinding
import com.dalbetro.fourguest2.utilities.logout
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = resetBackend()

    /**
     * Moves the clock two seconds on so the splash starts its next activity, then opens that
     * activity and asserts that it is the login screen.
     */
    private fun login(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(2)
        return splash.opened()
    }

    /**
     * Binds to the first child of the content frame, the inflated login layout, so each read sees
     * the live views.
     */
    private val LoginActivity.b
        get() = ActivityLoginBinding.bind((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))

    /**
     * Returns the binding so the caller can click a button on it in the same expression.
     */
    private fun LoginActivity.type(email: String, password: String) =
        b.apply { emailEditTxt.setText(email); passwordEditTxt.setText(password) }

    /**
     * Null when no snackbar is showing, which the empty-field test relies on.
     */
    private fun LoginActivity.snack() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Creates an account and signs it out, leaving only its e-mail (password secret1) for the test
     * to sign in with.
     */
    private fun signedOutUser() = signUp().also { auth().signOut(); idle() }

    /**
     * Reads the signed-in user's document; get().result needs the task to be complete, so a
     * preceding idle is required.
     */
    private fun userDoc() = db().collection("users").document(auth().uid!!).get().result

    private fun token() = FirebaseInstanceId.getInstance().instanceId.result.token

    @Test
    fun signUpAcceptPrivacyOpensHeadAndStoresToken() {
        val l = login()
        // nanoTime keeps the address unique on the shared backend.
        l.type("new${System.nanoTime()}@example.com", "secret1").signUpBtn.performClick()
        idle()
        // The privacy dialog; its positive button records the agreement.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        l.opened<HeadPagerActivity>()
        assertEquals(true, userDoc().getBoolean("hasAgreedPrivacy"))
        // Expected list: exactly this install's token, once.
        assertEquals(listOf(token()), userDoc()["androidTokens"])
    }

    @Test
    fun signInShowsErrorThenOpensHeadWithoutDialog() {
        val email = signedOutUser()
        val l = login()
        l.type(email, "wrong12").signInBtn.performClick()
        // Checked before idle, while the sign-in request is still pending.
        assertEquals(View.VISIBLE, l.b.loginProgressBar.visibility)
        idle()
        assertEquals(View.GONE, l.b.loginProgressBar.visibility)
        assertEquals("The password is wrong for this e-mail address.", l.snack())
        assertNull(auth().currentUser)
        l.type(email, "secret1").signInBtn.performClick()
        idle()
        // A user signing in with an existing account is not asked about privacy again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        l.opened<HeadPagerActivity>()
    }

    @Test
    fun emptyFieldsShowFieldErrorsAndSendNothing() {
        val l = login()
        val required = l.getString(R.string.error_field_required)
        l.type("", "secret1").signInBtn.performClick()
        idle()
        assertEquals(required, l.b.textInputLayout.error)
        // Only the empty field gets an error; the filled password field stays clear.
        assertNull(l.b.etPasswordLayout.error)
        l.type("n${System.nanoTime()}@example.com", "").signUpBtn.performClick()
        idle()
        assertEquals(required, l.b.etPasswordLayout.error)
        // Recovery needs only the e-mail, so the empty password is expected to get no error.
        l.type("", "").passwordRecoveryBtn.performClick()
        idle()
        assertEquals(required, l.b.textInputLayout.error)
        assertNull(l.b.etPasswordLayout.error)
        assertNull(auth().currentUser)
        assertNull(l.snack())
    }

    @Test
    fun passwordRecoveryReportsSentOrError() {
        val email = signedOutUser()
        val l = login()
        l.type(email, "").passwordRecoveryBtn.performClick()
        idle()
        // The success text is the format string with the e-mail filled in.
        assertEquals(l.getString(R.string.password_reset_sent, email), l.snack())
        l.type("nobody@example.com", "").passwordRecoveryBtn.performClick()
        idle()
        assertEquals("There is no account for this e-mail address.", l.snack())
    }

    @Test
    fun facebookSignInThenDecliningPrivacySignsOut() {
        val l = login()
        // The Google button is expected hidden; only the Facebook one is used.
        assertEquals(View.GONE, l.b.signInGoogleBtn.visibility)
        l.b.signInFacebookBtn.performClick()
        idle()
        // Declining privacy must sign the user out and lead back to login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(auth().currentUser)
        l.opened<LoginActivity>()
    }

    @Test
    fun tokenAddedOncePerInstallAndOnlyItRemovedOnLogout() {
        val email = signUp()
        val ref = db().collection("users").document(auth().uid!!)
        // Seeds a token from another device so the test can show that it survives.
        ref.update(mapOf<String, Any>("androidTokens" to listOf("other")))
        // Two sign-ins must add this device's token only once: other becomes other plus token, not
        // three entries.
        repeat(2) { auth().signInWithEmailAndPassword(email, "secret1"); idle() }
        assertEquals(listOf("other", token()), ref.get().result["androidTokens"])
        // logout takes the application context and must remove only this device's token, leaving
        // other.
        logout(RuntimeEnvironment.getApplication())
        idle()
        assertEquals(listOf("other"), ref.get().result["androidTokens"])
        assertNull(auth().currentUser)
    }
}
