/*
 * Robolectric tests for the head screen, HeadPagerActivity. head(n) signs up a user and creates
 * travels T1 to Tn. It stores references to them in the user's travels field, then starts
 * SplashActivity and follows it, after its delay, to the head screen. Tests read the travel titles
 * in head_recycler_view. They add a travel by key code through KeyCodeActivity, open travels in
 * MainActivity, delete travels in selection mode, change the user and travel documents live, and
 * keep the bottom navigation in step with the pager.
 */
package com.dalbetro.fourguest2

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.head.KeyCodeActivity
import com.dalbetro.fourguest2.activities.travel.MainActivity
import com.dalbetro.fourguest2.activities.travel.TRANSITION_ANIM
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class HeadTest {
    @Before
    fun setUp() = resetBackend()

    /**
     * Rewrites travels/Ti on every call, with title "Trip i", key code "Ki" and an optional
     * banner, so a later travel(2, path) replaces T2. It returns the reference so it can be put
     * into the user's travels list.
     */
    private fun travel(i: Int, banner: String? = null): DocumentReference = db().collection("travels").document("T$i")
        .also { it.set(mapOf("title" to "Trip $i", "keyCode" to "K$i", "banner" to banner)) }

    /** A new user with [count] travels T1..Tn, on the head screen opened from the splash. */
    private fun head(count: Int): HeadPagerActivity {
        signUp()
        // The travels field holds DocumentReferences, not ids; for example head(2) stores
        // references to T1 and T2.
        db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("travels" to (1..count).map { travel(it) }))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the clock past the splash delay so it can route to the head screen.
        idle(2)
        return splash.opened<HeadPagerActivity>().also { idle() }
    }

    /**
     * wait = false skips idling, for reading the list before queued work runs.
     */
    private fun Activity.recycler(wait: Boolean = true): RecyclerView {
        if (wait) idle()
        findViewById<View>(android.R.id.content).run { measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY)); layout(0, 0, 1080, 1920) }
        return findViewById(R.id.head_recycler_view)
    }

    private fun Activity.row(i: Int) = recycler().findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads the title of every adapter position; all rows must be bound once laid out at 1920 px
     * height.
     */
    private fun Activity.titles(wait: Boolean = true) = recycler(wait).let { rv -> (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_recycler_title).text.toString() } }

    /**
     * Taps the add button, types the code and submits it with IME_ACTION_DONE, as the keyboard
     * would.
     */
    private fun HeadPagerActivity.keyCode(code: String): KeyCodeActivity {
        findViewById<View>(R.id.head_floating_action_button).performClick()
        return opened<KeyCodeActivity>().also {
            it.findViewById<EditText>(R.id.key_edit_text).run { setText(code); onEditorAction(EditorInfo.IME_ACTION_DONE) }
            idle()
        }
    }

    @Test
    fun listShowsTheUsersTravels() {
        // T3 exists but is not in the user's list, so it must not be shown.
        travel(3)
        assertEquals(listOf("Trip 2", "Trip 1"), head(2).titles())
    }

    @Test
    fun addsTravelByKeyCode() {
        val head = head(2)
        travel(3)
        // A known code finishes KeyCodeActivity and puts Trip 3 at the top.
        assertTrue(head.keyCode("K3").isFinishing)
        assertEquals(listOf("Trip 3", "Trip 2", "Trip 1"), head.titles())
    }

    @Test
    fun keyCodeRejectsEmptyAndUnknownCodes() {
        val head = head(1)
        // A blank code is treated as empty and shows error_field_required on the field.
        val empty = head.keyCode(" ")
        assertEquals(empty.getString(R.string.error_field_required), empty.findViewById<EditText>(R.id.key_edit_text).error)
        // An unknown code shows a snackbar, keeps the screen open and leaves the list unchanged.
        val wrong = head.keyCode("NOPE")
        assertEquals(wrong.getString(R.string.travel_not_found),
            wrong.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertFalse(wrong.isFinishing)
        assertEquals(listOf("Trip 1"), head.titles())
    }

    @Test
    fun opensTravelInMainActivityPlainOrWithSharedBanner() {
        val head = head(2)
        // Uploads a 1x1 PNG, then points T2's banner at it.
        FirebaseStorage.getInstance().getReference("b/t2.png").putBytes(ByteArrayOutputStream().also { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        travel(2, "b/t2.png")
        // Row 0 is Trip 2 and row 1 is Trip 1; only the travel with a banner is opened with the
        // TRANSITION_ANIM extra.
        for ((row, title) in listOf(1 to "Trip 1", 0 to "Trip 2")) {
            head.row(row).performClick()
            // peek leaves the intent queued, so the next line still sees the MainActivity it
            // starts.
            assertEquals(row == 0, shadowOf(head).peekNextStartedActivity().hasExtra(TRANSITION_ANIM))
            assertEquals(title, head.opened<MainActivity>().findViewById<CollapsingToolbarLayout>(R.id.main_collapsing_toolbar).title)
        }
    }

    @Test
    fun deletesTheChosenTravels() {
        val head = head(3)
        val nav = head.findViewById<View>(R.id.head_bottom_navigation)
        // A long click enters selection mode and checks row 0; a plain click then checks row 2,
        // and the bottom navigation hides.
        head.row(0).performLongClick()
        head.row(2).performClick()
        idle()
        assertEquals(listOf(true, false, true), (0..2).map { head.row(it).findViewById<CheckBox>(R.id.item_recycler_edit_box).run { isShown && isChecked } })
        assertEquals(View.GONE, nav.visibility)
        // Deleting removes the two checked travels, leaves selection mode and brings the
        // navigation back.
        head.findViewById<View>(R.id.head_floating_action_delete_button).performClick()
        assertEquals(listOf("Trip 2"), head.titles())
        assertFalse(head.row(0).findViewById<View>(R.id.item_recycler_edit_box).isShown)
        assertEquals(View.VISIBLE, nav.visibility)
    }

    @Test
    fun listFollowsTheUserAndTravelDocuments() {
        // Lays the list out once with all four travels before the user document changes.
        val head = head(4).apply { recycler() }
        // The list now holds T3 and T1, in that order; travel() rewrites both documents as it
        // builds the references.
        db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("travels" to listOf(travel(3), travel(1))))
        var seen = listOf<String>()
        Handler(Looper.getMainLooper()).post { seen = head.titles(false) } // before the travels' own snapshots
        idle()
        assertEquals(listOf("Trip 3", "Trip 1"), seen)
        // Deleting T3's document removes it from the list, even though the user still references
        // it.
        db().collection("travels").document("T3").delete()
        assertEquals(listOf("Trip 1"), head.titles())
        // A travels field that is not a list empties the list.
        db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("travels" to "x"))
        assertEquals(listOf<String>(), head.titles())
    }

    @Test
    fun bottomNavigationAndPagerStayInStep() {
        val head = head(0)
        val pager = head.findViewById<ViewPager>(R.id.head_view_pager)
        val nav = head.findViewById<BottomNavigationView>(R.id.head_bottom_navigation)
        // Choosing the profile item turns the pager to page 2, and turning the pager to page 1
        // selects the proposals item.
        nav.selectedItemId = R.id.nav_profile
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(R.id.nav_proposals, nav.selectedItemId)
    }
}
