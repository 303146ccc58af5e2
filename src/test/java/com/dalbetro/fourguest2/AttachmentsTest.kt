/*
 * Robolectric tests for a travel's attachments screen. Each test goes through docs(), which signs
 * up a user and writes travel t1 with the given attachments. It makes t1 the current travel, lays
 * out MainActivity and taps its documents tile to reach AttachmentsActivity. Tests then tap
 * attachment rows and check which activity, intent or toast follows. Rows only exist after lay()
 * has measured the content, and idle() lets downloads and activity starts finish before the
 * asserts run.
 */
package com.dalbetro.fourguest2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.activities.travel.*
import com.dalbetro.fourguest2.models.Attachment
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.google.android.youtube.player.YouTubePlayerView
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AttachmentsTest {
    /**
     * Runs before every test, so no storage, database or FileProvider state leaks from one test
     * into the next.
     */
    @Before
    fun setUp() {
        resetBackend()
        // FileProvider caches its roots statically; each test has a new files dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
    }

    /**
     * Storage reference for a path, used both to seed bytes and to compare against the references
     * a screen holds.
     */
    private fun ref(path: String) = FirebaseStorage.getInstance().getReference(path)

    /**
     * Measures and lays out the content at 1080x1920 so the RecyclerViews bind their view holders;
     * without it findViewHolderForAdapterPosition returns null and row() fails on !!.
     */
    private fun lay(a: Activity) = a.findViewById<View>(android.R.id.content).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Only positions that are bound after layout can be read; any other position throws on the !!.
     */
    private fun Activity.row(recycler: Int, i: Int): View =
        findViewById<RecyclerView>(recycler).findViewHolderForAdapterPosition(i)!!.itemView

    private fun AttachmentsActivity.item(i: Int) = row(R.id.attachments_recycler, i)

    /**
     * Clicks, then idles so downloads and started activities have settled before the caller checks
     * them.
     */
    private fun AttachmentsActivity.tap(i: Int) = item(i).performClick().also { idle() }

    /**
     * Taps rows 0 until n in order and collects the activity each tap starts, idling after each
     * one; for example n = 4 yields four YoutubeActivity instances, in row order.
     */
    private inline fun <reified T : Activity> AttachmentsActivity.openEach(n: Int) = (0 until n).map { tap(it); opened<T>().also { idle() } }

    /**
     * Shadow of the VideoView, for reading back the URI or file path it was given.
     */
    private fun Activity.video() = shadowOf(findViewById<VideoView>(R.id.video_view))

    /** A new user's travel with these attachments (path to type), opened from its documents tile. */
    private fun docs(vararg atts: Pair<String, String>): AttachmentsActivity {
        signUp()
        // Each pair becomes one attachment map, so "d.pdf" to "pdf" is stored with title "T
        // d.pdf", path "d.pdf" and type "pdf".
        db().collection("travels").document("t1")
            .set(mapOf("attachments" to atts.map { mapOf("title" to "T ${it.first}", "path" to it.first, "type" to it.second) }))
        // MainActivity opens whichever travel is current, so this must be set before it is built.
        GuestUtils(RuntimeEnvironment.getApplication()).currentTravelId = "t1"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        lay(main)
        // The main grid must be laid out first, or row 4 has no view holder to click.
        main.row(R.id.main_recycler_view, 4).performClick()
        // Lays out the attachments list so item() can reach its rows.
        return main.opened<AttachmentsActivity>().also { lay(it) }
    }

    @Test
    fun listsAttachmentsAndOpensImageDownloadable() {
        val a = docs("i.png" to "image", "v.mp4" to "video", "https://youtu.be/x" to "youtube", "d.pdf" to "pdf")
        // The icon follows the type: image, video and youtube each get their own drawable, while
        // "pdf" shows the generic file icon.
        assertEquals(listOf(R.drawable.ic_image, R.drawable.ic_video, R.drawable.ic_youtube, R.drawable.ic_file),
            (0..3).map { shadowOf(a.item(it).findViewById<ImageView>(R.id.item_attachment_icon).drawable).createdFromResId })
        assertEquals("T d.pdf", a.item(3).findViewById<TextView>(R.id.item_attachment_title).text)
        // An image attachment opens ImagesActivity holding exactly that one reference, with its
        // download button shown.
        a.tap(0)
        val images = a.opened<ImagesActivity>()
        assertEquals(listOf(ref("i.png")), images.refs)
        assertEquals(View.VISIBLE, images.findViewById<View>(R.id.images_download_btn).visibility)
    }

    @Test
    fun fileIsDownloadedOnceThenOpenedFromLocalCopy() {
        // Seeded before the travel is opened so the first tap finds real bytes to download.
        ref("docs/d.pdf").putBytes("v1".toByteArray())
        val a = docs("docs/d.pdf" to "file")
        val progress = a.item(0).findViewById<View>(R.id.item_attachment_progress)
        // No idle here, so the progress view is checked while the download is still pending.
        a.item(0).performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        idle()
        assertEquals(View.GONE, progress.visibility)
        // With the remote copy gone, the second tap can only succeed by opening the local copy.
        ref("docs/d.pdf").delete()
        a.tap(0)
        // Two ACTION_VIEW intents were started, one per tap, and both point at the same local path
        // with the pdf MIME type.
        for (i in 1..2) shadowOf(a).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("application/pdf", type)
            assertEquals("/files/attachments/docs/d.pdf", data!!.path)
        }
        // The local copy holds the bytes downloaded on the first tap.
        assertEquals("v1", Attachment(null, "docs/d.pdf", null).getLocalFile(a).readText())
    }

    @Test
    fun fileErrorsShowAToast() {
        ref("d.pdf").putBytes("v1".toByteArray())
        val a = docs("missing.pdf" to "file", "d.pdf" to "file")
        // Drops the start of AttachmentsActivity itself, so the assertNull below sees only what
        // the tap started.
        shadowOf(a).clearNextStartedActivities()
        // missing.pdf was never uploaded, so its download fails and no viewer is started.
        a.tap(0)
        assertEquals(a.getString(R.string.error_attachment_download), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
        // Makes started intents resolve strictly; with no app registered for the pdf, opening
        // d.pdf fails and shows error_no_app instead.
        shadowOf(a.application).checkActivities(true)
        a.tap(1)
        assertEquals(a.getString(R.string.error_no_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoPlaysDownloadUrlElseLocalCopy() {
        ref("v.mp4").putBytes("v1".toByteArray())
        val a = docs("v.mp4" to "video")
        // With no local copy, the video plays from its download URL.
        assertEquals(ref("v.mp4").downloadUrl.result.toString(), a.openEach<VideoActivity>(1)[0].video().videoURIString)
        // Creates the local file at the path getLocalFile gives; the next open must prefer it over
        // the URL.
        val local = Attachment(null, "v.mp4", null).getLocalFile(a).apply { parentFile!!.mkdirs(); writeText("x") }
        val shown = a.openEach<VideoActivity>(1)[0]
        assertEquals(local.path, shown.video().videoPath)
        // The up button finishes the player.
        shadowOf(shown).clickMenuItem(android.R.id.home)
        assertTrue(shown.isFinishing)
    }

    @Test
    fun youtubeCuesIdFromShortAndWatchLinksAndClosesOnBadOnes() {
        // The ids come from a youtu.be path and from a watch URL's v parameter, with &t=3 ignored;
        // a non-YouTube host and an empty v both close the screen.
        val shown = docs("https://youtu.be/dQw4w9WgXcQ" to "youtube", "https://www.youtube.com/watch?v=abcdefghijk&t=3" to "youtube",
            "https://example.com/x" to "youtube", "https://www.youtube.com/watch?v=" to "youtube").openEach<YoutubeActivity>(4)
        assertEquals(listOf("dQw4w9WgXcQ", "abcdefghijk", null, null), shown.map { it.findViewById<YouTubePlayerView>(R.id.youtube_view).cuedVideoId })
        assertEquals(listOf(false, false, true, true), shown.map { it.isFinishing })
        // The action bar is shown, and up finishes the player.
        assertTrue(shown[0].actionBar!!.isShowing && shadowOf(shown[0]).clickMenuItem(android.R.id.home) && shown[0].isFinishing)
    }
}
