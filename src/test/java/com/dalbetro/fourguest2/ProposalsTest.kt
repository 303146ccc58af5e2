/*
 * Tests the proposals tab and the screens behind it: which proposals the list shows and in what
 * order, text search, the detail page with its costs, links and image pager, the information
 * request with its recap dialog, and the image gallery with its download. Every test starts with a
 * fresh backend and a signed-in user who has agreed to privacy. Data is written straight to
 * Firestore and Storage, and the list is reached through the splash. Helpers chain layout, clicks
 * and idle so RecyclerView rows exist before they are read; settle waits one wall-clock second
 * before running the looper.
 */
package com.dalbetro.fourguest2

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec.*
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.proposals.*
import com.dalbetro.fourguest2.activities.travel.*
import com.dalbetro.fourguest2.models.Attachment
import com.google.android.material.R.id.snackbar_text
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProposalsTest {
    /**
     * Every test works as a fresh user who has agreed to privacy.
     */
    @Before fun setUp() = resetBackend().also { signUp() }

    /**
     * By default this is a public proposal of agency 183 whose title is its id and whose timestamp
     * is ts seconds; pairs in more replace those keys, because the right-hand map wins in plus.
     */
    private fun proposal(id: String, ts: Long, vararg more: Pair<String, Any>) = db().collection("proposals").document(id)
        .set(mapOf("agency" to "183", "public" to true, "timestamp" to Timestamp(ts, 0), "title" to id) + more)

    private fun store(vararg paths: String) = paths.forEach {
        // Uploads the bytes of the ic_image resource under each path, so image loads find a file.
        FirebaseStorage.getInstance().getReference(it).putBytes(getApplication().resources.openRawResource(R.drawable.ic_image).readBytes())
    }

    private fun <T : Activity> T.lay() = apply {
        findViewById<View>(android.R.id.content).run { measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY)); layout(0, 0, 1080, 1920) }
    }

    private fun ViewGroup.kids() = (0 until childCount).map { getChildAt(it) }
    /**
     * Direct children only, so just the rows that are currently attached.
     */
    private fun Activity.rows(id: Int = R.id.proposal_detail_recycler) = findViewById<ViewGroup>(id).kids()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Activity.visible(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }
    private fun settle() = Thread.sleep(1000).also { idle() }
    /**
     * Sets the query without submitting, so the list filters the way it would while the user
     * types.
     */
    private fun Activity.search(query: String) = (findViewById<Toolbar>(R.id.proposal_search_toolbar).menu
        .findItem(R.id.action_search_proposal).actionView as SearchView).setQuery(query, false)

    private fun list() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle(2) }
        .opened<HeadPagerActivity>().apply { tap(R.id.nav_proposals); lay() }

    /**
     * Types the query, waits, lays out and returns the title of every row on screen.
     */
    private fun HeadPagerActivity.titles(query: String) = apply { search(query); settle(); lay() }
        .rows(R.id.proposals_recycler).map { it.text(R.id.proposal_title_txt) }

    private fun detail(): ProposalDetailActivity {
        store("p/a.png", "p/b.png")
        // Rome has two images, a web address, a phone number and two costs, Week at 500 and Month
        // at 900.
        proposal("Rome", 1, "images" to listOf("p/a.png", "p/b.png"), "web" to "rome.it", "phone" to "123",
            "costs" to listOf(mapOf("title" to "Week", "value" to 500), mapOf("title" to "Month", "value" to 900)))
        // Opens the first row's detail and ends its shared-element transition, then idles and lays
        // out.
        return list().apply { rows(R.id.proposals_recycler)[0].performClick() }.opened<ProposalDetailActivity>().apply { endEnterTransition(); idle(); lay() }
    }

    /**
     * Rows 1 and 2 of the detail list are the two costs; a checked radio is marked with a trailing
     * star.
     */
    private fun Activity.costs() = lay().rows().subList(1, 3)
        .map { it.text(R.id.cost_cost_txt) + if (it.findViewById<RadioButton>(R.id.cost_radio).isChecked) " *" else "" }

    @Test
    fun listShowsPublicUnexpiredProposalsOf183NewestFirst() {
        db().collection("agencies").document("183").set(mapOf("title" to "Sun"))
        db().collection("users").document(auth().uid!!).collection("agencies").document("7").set(mapOf("id" to "7"))
        // Of the five proposals only New and Old qualify: Private is not public, Expired has an
        // expiration at the epoch, and Other belongs to agency 7 even though the user follows
        // agency 7.
        proposal("Old", 1, "expiration" to Date(4_000_000_000_000))
        proposal("New", 2)
        proposal("Private", 3, "public" to false)
        proposal("Expired", 4, "expiration" to Date(0))
        proposal("Other", 5, "agency" to "7")
        val head = list()
        // Newest first: New has timestamp 2, Old has 1.
        assertEquals(listOf("New", "Old"), head.titles(""))
        assertEquals("Sun", head.rows(R.id.proposals_recycler)[0].text(R.id.proposal_agency_txt))
        assertEquals(listOf(false), head.visible(R.id.proposals_switch))
    }

    @Test
    fun searchNarrowsListOrShowsEmptyView() {
        var crash: Throwable? = null
        // Collects exceptions from any thread, so a crash in the background fails the test instead
        // of going unseen.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        proposal("Rome", 1, "description" to "City break")
        proposal("Alps", 2)
        val head = list()
        // The match is on the description and ignores case: CITY finds City break.
        assertEquals(listOf("Rome"), head.titles("CITY"))
        head.titles("zzz")
        assertEquals(listOf(true), head.visible(R.id.proposals_empty_view))
        // Leaves a query pending and recreates the activity before it settles, then waits; nothing
        // may have crashed.
        head.search("x")
        head.recreate()
        settle()
        // Clears the handler so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertNull(crash)
    }

    @Test
    fun leavingTheListWhileAnAgencyLoadsDoesNotCrash() {
        proposal("Rome", 1)
        // Built directly, without the splash; the test passes as long as nothing throws.
        val c = Robolectric.buildActivity(HeadPagerActivity::class.java).setup()
        c.get().tap(R.id.nav_proposals)
        // Writing a proposal of another agency changes the list while the tab is open.
        proposal("Other", 2, "agency" to "7")
        Handler(Looper.getMainLooper()).post { c.pause().stop().destroy() } // after the new list, before agency 7 arrives
        idle()
    }

    @Test
    fun detailShowsCostsAndLinksAndSecondCostIsChosen() {
        val d = detail()
        // The first cost starts chosen; each row reads title, dash and euro amount with two
        // decimals.
        assertEquals(listOf("Week - €500.00 *", "Month - €900.00"), d.costs())
        // Row 2 is Month; clicking it moves the star.
        d.rows()[2].performClick()
        assertEquals(listOf("Week - €500.00", "Month - €900.00 *"), d.costs())
        // Web and phone were given and e-mail was not, so only the e-mail link row is hidden.
        assertEquals(listOf(true, true, false), d.visible(R.id.link_linear_web, R.id.link_linear_phone, R.id.link_linear_email))
        // The up button finishes the detail.
        shadowOf(d).clickMenuItem(android.R.id.home)
        assertTrue(d.isFinishing)
    }

    @Test
    fun requestWithChosenCostLandsInRequests() {
        val d = detail()
        d.rows()[2].performClick()
        d.tap(R.id.proposal_detail_request_information)
        val r = d.opened<ProposalRequestActivity>()
        fun type(vararg f: Pair<Int, String>) = f.forEach { (id, s) -> r.findViewById<TextView>(id).text = s }
        // Clears the e-mail field; sending then shows the required error and opens no recap.
        type(R.id.proposal_request_email_txt_edit to "")
        r.tap(R.id.proposal_request_send_fab)
        assertEquals(r.getString(R.string.error_field_required), r.findViewById<TextInputLayout>(R.id.proposal_request_email_txt_input_l).error)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        type(R.id.proposal_request_email_txt_edit to "me@x.it", R.id.proposal_request_telephone_txt_edit to "555", R.id.proposal_request_note_txt_edit to "Hi")
        r.tap(R.id.proposal_request_send_fab)
        r.recreate() // the recap dialog comes back with its request
        idle()
        val recap = ShadowAlertDialog.getLatestAlertDialog()
        val v = recap.window!!.decorView
        assertEquals(listOf("me@x.it", "555", "Hi"), listOf(R.id.proposal_recap_email_txt, R.id.proposal_recap_phone_txt, R.id.proposal_recap_note_txt).map { v.text(it) })
        v.findViewById<View>(R.id.proposal_recap_send_btn).performClick()
        idle()
        // publicationDate and type are dropped before comparing; costTitle and costValue come from
        // the Month cost chosen on the detail page, with the value stored as 900.0.
        assertEquals(mapOf("proposal" to "Rome", "email" to "me@x.it", "phone" to "555", "note" to "Hi", "user" to auth().uid, "agency" to "183",
            "costTitle" to "Month", "costValue" to 900.0), db().collection("requests").get().result.single().data - "publicationDate" - "type")
        // Hands the request screen's result back to the detail page, which then shows the
        // request-sent snackbar.
        shadowOf(d).receiveResult(shadowOf(d).nextStartedActivityForResult.intent, shadowOf(recap.ownerActivity).resultCode, null)
        idle()
        assertEquals(d.getString(R.string.request_sent), d.lay().window.decorView.text(snackbar_text))
    }

    @Test
    fun galleryOpensAtTappedImageAndCloses() {
        val d = detail()
        val pager = d.findViewById<ViewPager>(R.id.proposal_detail_viewpager)
        // Jumps to the second image without animation.
        pager.setCurrentItem(1, false)
        d.lay()
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        pager.kids().single { it.left == pager.scrollX }.findViewById<View>(R.id.image_img_btn).performClick()
        val g = d.opened<ImagesActivity>()
        // The gallery opens at the tapped image, index 1.
        assertEquals(1, g.findViewById<ViewPager>(R.id.images_pager).currentItem)
        g.tap(R.id.images_close_btn)
        assertTrue(g.isFinishing)
    }

    @Test
    fun galleryDownloadsAttachmentOncePermitted() {
        store("t/pic.png")
        // Starts the attachments screen directly, with one image attachment in its extras.
        val a = Robolectric.buildActivity(AttachmentsActivity::class.java, Intent().putParcelableArrayListExtra(EXTRA_ATTACHMENTS_GENERAL,
            arrayListOf(Attachment("Pic", "t/pic.png", Attachment.IMAGE)))).setup().get().lay()
        a.rows(R.id.attachments_recycler)[0].performClick()
        val g = a.opened<ImagesActivity>()
        g.tap(R.id.images_download_btn)
        val asked = shadowOf(g).lastRequestedPermission
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        shadowOf(g.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // 0 is PERMISSION_GRANTED.
        g.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        idle()
        // The download lands in a 4Guest folder of external storage under the file's own name.
        assertTrue(File(Environment.getExternalStorageDirectory(), "4Guest/pic.png").isFile)
    }
}
