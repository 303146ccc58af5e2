/*
 * Keeps the current travel id in default shared preferences, defines date-format patterns, and
 * signs the user out. logout first removes this device's notification token. Only in that callback
 * does it sign out of Google or Facebook, based on the account's linked providers, and then out of
 * Firebase.
 */
package com.dalbetro.fourguest2.utilities

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.R

class GuestUtils(context: Context) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun getFromShared() = sharedPreferences.getString(travelIdKey, null)

    /**
     * commit() writes synchronously, so a read straight after the setter sees the new id. Putting
     * null removes the key, so the getter then returns null.
     */
    private fun putOnShared(currentId: String?) { sharedPreferences.edit().putString(travelIdKey, currentId).commit() }

    var currentTravelId: String?
        get() = getFromShared()
        set(currentId) = putOnShared(currentId)
}

const val genericDatePattern = "H:mm d MMMM"
const val dateOnlyPattern = "d MMMM"
const val specificDatePattern = "H:mm"
const val itineraryPattern = "EEEE d MMMM"
internal var travelIdKey = "currentTravelId"

fun logout(context: Context) {
    val auth = FirebaseAuth.getInstance()
    // The !! throws when nobody is signed in, so logout must only be called with a signed-in user.
    val uid = auth.uid!!

    NotificationUtils.deleteToken(uid) {
        auth.currentUser!!.providerData.map { it.providerId }.let {
            // Google is checked first, so an account linked to both providers signs out of Google
            // only.
            when {
                it.contains(GoogleAuthProvider.PROVIDER_ID) ->
                    signOutFromGoogle(context)
                it.contains(FacebookAuthProvider.PROVIDER_ID) ->
                    signOutFromFacebook()
            }
        }
        // Firebase sign-out runs inside the completion, so it waits until token removal has
        // succeeded or failed.
        auth.signOut()
    }
}

private fun signOutFromGoogle(context: Context) {
    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.web_app_client_google))
        .requestEmail()
        .build()
    val googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
    googleSignInClient.signOut()
}

private fun signOutFromFacebook() {
    LoginManager.getInstance().logOut()
}

/**
 * This is true whenever the constant is set, whatever its value.
 */
fun isMonoTravel() = Constants.MONO_TRAVEL_ID != null

fun isMonoAgency() = Constants.MONO_AGENCY_ID != null

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
