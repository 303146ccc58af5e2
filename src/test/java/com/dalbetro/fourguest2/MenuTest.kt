/*
 * Checks the profile menu page of the head screen and what its entries lead to: the name and
 * e-mail in the toolbar, which entries an e-mail or Google account sees, the privacy link,
 * changing the password, uploading a profile photo, logging out, and favouriting agencies so their
 * proposals show up. Screens are reached through the splash and opened from their start intents.
 * After each step the main looper runs and the content view is laid out at 1080 by 1920, so
 * RecyclerView rows exist and can be read or tapped by their title.
 */
package com.dalbetro.fourguest2

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.AgenciesActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.login.LoginActivity
import com.google.android.material.R.id.snackbar_text
import com.google.firebase.Timestamp
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Before
    fun setUp() = resetBackend()

    /**
     * A fixed exact size forces a full measure and layout, without which a RecyclerView binds no
     * rows.
     */
    private fun lay(a: Activity) = a.findViewById<View>(android.R.id.content).run {
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Opens the head screen through the splash, taps the chosen bottom tab (profile by default)
     * and lays it out.
     */
    private fun head(page: Int = R.id.nav_profile) = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        .also { idle(2) }.opened<HeadPagerActivity>().also { it.findViewById<View>(page).performClick(); idle(); lay(it) }

    /**
     * Returns the item view of every adapter position; the !! fails if a row was never bound, so a
     * list must fit the 1920-pixel layout.
     */
    private fun rows(a: Activity, list: Int = R.id.menu_recycler) = a.findViewById<RecyclerView>(list)
        .run { (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView } }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun entries(a: Activity) = rows(a).map { it.text(R.id.menu_title_txt) }

    /**
     * Finds a row by its visible title; a missing title gives index -1 and the list lookup throws.
     */
    private fun tap(a: Activity, entry: String) = rows(a)[entries(a).indexOf(entry)].performClick().also { idle() }

    /**
     * Resource id the drawable was created from, used to tell the empty heart from the filled one.
     */
    private fun drawableRes(v: View, id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun menuShowsUserAndEntriesByAccount() {
        val email = signUp()
        auth().currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Anna").build())
        var a = head()
        val bar = a.findViewById<Toolbar>(R.id.menu_toolbar)
        // The toolbar title holds the display name and the subtitle the e-mail.
        assertEquals("Anna" to email, bar.title to bar.subtitle)
        assertEquals(listOf("Change password", "Privacy", "Log out"), entries(a))
        // Switches to a Google account, which the test expects to lose the Change password entry.
        auth().signInWithCredential(GoogleAuthProvider.getCredential("g${System.nanoTime()}", null))
        idle()
        // The new Google user has no privacy agreement yet; setting it lets the splash open the
        // head screen again.
        db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("hasAgreedPrivacy" to true))
        a = head()
        assertEquals(listOf("Privacy", "Log out"), entries(a))
        tap(a, "Log out")
        assertNull(auth().currentUser)
    }

    @Test
    fun privacyOpensPolicyPage() {
        signUp()
        val a = head()
        tap(a, "Privacy")
        // The entry must start a VIEW intent for the privacy URL string.
        shadowOf(a).nextStartedActivity.run { assertEquals(Intent.ACTION_VIEW to a.getString(R.string.privacy_url), action to dataString) }
    }

    @Test
    fun favouriteAgencyReachesProposals() {
        signUp()
        val favs = db().collection("users").document(auth().uid!!).collection("agencies")
        // Agency b is in the catalogue and already a favourite; agency a is only in the catalogue
        // and owns the one public proposal.
        for (ref in listOf(favs, db().collection("agencies"))) ref.document("b").set(mapOf("title" to "Beta"))
        db().collection("agencies").document("a").set(mapOf("title" to "Alpha"))
        db().collection("proposals").add(mapOf("agency" to "a", "public" to true, "timestamp" to Timestamp.now()))
        // The proposals adapter is kept from the head screen so its count can be checked after
        // favourites change in the agencies activity.
        val proposals = head(R.id.nav_proposals).findViewById<RecyclerView>(R.id.proposals_recycler).adapter!!
        val ag = Robolectric.buildActivity(AgenciesActivity::class.java).setup().get()
        lay(ag)
        assertEquals(View.GONE, ag.findViewById<View>(R.id.agencies_progress).visibility)
        fun shown() = rows(ag, R.id.agencies_recycler)
            .map { it.text(R.id.agency_title_txt) to drawableRes(it, R.id.agency_favorite_img) }
        fun toggle() = rows(ag, R.id.agencies_recycler)[0].performClick()
            .also { idle(); lay(ag) }.let { favs.get().result.documents.map { it.id }.sorted() }
        // Rows are alphabetical: Alpha shows the empty heart, Beta the filled one.
        assertEquals(listOf("Alpha" to R.drawable.ic_favorite, "Beta" to R.drawable.ic_favorite_filled), shown())
        assertEquals(listOf("a", "b"), toggle())
        assertEquals("Alpha" to R.drawable.ic_favorite_filled, shown()[0])
        // Favouriting a makes its proposal appear (1 item); toggling it off again drops the count
        // to 0.
        assertEquals(1, proposals.itemCount)
        assertEquals(listOf("b"), toggle())
        assertEquals(0, proposals.itemCount)
    }

    @Test
    fun changePasswordChecksFieldsAndReauthenticates() {
        val email = signUp()
        val a = head()
        tap(a, "Change password")
        val dialog = ShadowDialog.getLatestDialog()
        // Fills both fields, presses the button and returns the snackbar text shown inside the
        // dialog window, or null.
        fun send(old: String, new: String): String? {
            dialog.findViewById<TextView>(R.id.change_old_psw_txt).text = old
            dialog.findViewById<TextView>(R.id.change_new_psw_txt).text = new
            dialog.findViewById<View>(R.id.change_pswd_btn).performClick()
            idle()
            return dialog.window!!.decorView.text(snackbar_text)
        }
        // An empty new password is rejected with the required-field text; abc then fails the
        // six-character minimum.
        assertEquals(a.getString(R.string.error_psw_field_required), send("secret1", ""))
        assertEquals("The password must be at least 6 characters long.", send("secret1", "abc"))
        idle(600)
        // A wrong old password fails reauthentication, so the new one is not applied.
        assertEquals("The password is wrong for this e-mail address.", send("wrong1", "newpass1"))
        send("secret1", "newpass1")
        // On success the dialog closes and the confirmation snackbar appears on the activity
        // window instead.
        assertFalse(dialog.isShowing)
        assertEquals(a.getString(R.string.password_changed), a.window.decorView.text(snackbar_text))
        assertTrue(auth().signInWithEmailAndPassword(email, "newpass1").isSuccessful)
    }

    @Test
    fun pickedPhotoIsRotatedUploadedAndShown() {
        signUp()
        val a = head()
        a.findViewById<View>(R.id.menu_edit_fab).performClick()
        // Grants every permission the edit button asked for and reports them all granted, 0 in
        // each result slot.
        shadowOf(a).lastRequestedPermission.run {
            shadowOf(a.application).grantPermissions(*requestedPermissions)
            a.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size))
        }
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val photo = File(a.cacheDir, "p.jpg")
        // A 40 by 30 JPEG tagged with EXIF orientation 6, which means it must be turned a quarter
        // turn to be upright.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).run { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Returns the file to the picker request as if the user had chosen it.
        shadowOf(a).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        idle()
        // The uploaded photo is portrait: 40x30 turned to 30x40, then scaled to 768x1024, the same
        // 3:4 ratio.
        BitmapFactory.decodeFile(auth().currentUser!!.photoUrl!!.path).run { assertEquals(768 to 1024, width to height) }
        // Polls up to 100 times, 50 ms apart (about five seconds), for the image to reach the
        // view.
        repeat(100) { if (a.findViewById<ImageView>(R.id.menu_user_img).drawable == null) Thread.sleep(50).also { idle() } }
        assertNotNull(a.findViewById<ImageView>(R.id.menu_user_img).drawable)
    }

    @Test
    fun logoutDropsDeviceTokenAndOpensLogin() {
        signUp()
        val user = db().collection("users").document(auth().uid!!)
        // Appends a second device's token to the list written at sign-up.
        user.update(mapOf<String, Any>("androidTokens" to user.get().result["androidTokens"] as List<*> + "other"))
        val a = head()
        tap(a, "Log out")
        assertNull(auth().currentUser)
        // Logout must remove only this device's token.
        assertEquals(listOf("other"), user.get().result["androidTokens"])
        a.opened<LoginActivity>()
    }
}
