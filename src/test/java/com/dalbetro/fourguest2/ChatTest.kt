/*
 * Robolectric tests for ChatActivity. openChat signs up a user, optionally grants camera and
 * storage permissions, creates travel T1 and makes it current. It then opens the chat from the
 * first tile of MainActivity. Messages live in travels/T1/messages: tests write some there
 * directly and read the sent ones back through docs(), ordered by timestamp. rows() checks the
 * rendered list through ItemMessageBinding. Photo tests go through the add-photo dialog, where
 * item 0 is the camera and item 1 the library, and then check the bytes that reached storage.
 */
package com.dalbetro.fourguest2

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.activities.travel.ChatActivity
import com.dalbetro.fourguest2.activities.travel.MainActivity
import com.dalbetro.fourguest2.databinding.ItemMessageBinding
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.google.firebase.Timestamp
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Before
    fun setUp() = resetBackend()

    /**
     * Re-read on each use, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val msgs get() = db().collection("travels").document("T1").collection("messages")
    /**
     * Filled by openChat with the signed-up address, which sent messages are expected to carry as
     * userName.
     */
    private var email = ""
    /**
     * s is whole seconds since the epoch, so a larger s sorts later in both the query and the
     * list.
     */
    private fun msg(text: String, uid: String?, name: String, s: Long) = mapOf("text" to text, "userId" to uid, "userName" to name, "timestamp" to Timestamp(s, 0))
    /**
     * Reads result straight away, so it expects the query task to have completed already.
     */
    private fun docs() = msgs.orderBy("timestamp").get().result.documents
    /**
     * The read limit is 1 shl 24 = 16,777,216 bytes; path!! throws when a message has no image
     * field.
     */
    private fun stored(path: String?) = FirebaseStorage.getInstance().getReference(path!!).getBytes(1 shl 24).result

    /**
     * The list must be laid out at 1080x1920 before its view holders exist.
     */
    private fun Activity.list(id: Int): RecyclerView = findViewById<View>(android.R.id.content).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewById(id)
    }
    /**
     * Binds every adapter position, so each row must fit in the laid-out height or the !! throws.
     */
    private fun Activity.rows() = list(R.id.recyclerview_chat).let { rv ->
        (0 until rv.adapter!!.itemCount).map { ItemMessageBinding.bind(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun openChat(grant: Boolean = true): ChatActivity {
        email = signUp()
        // Granting both permissions lets the photo button go straight to its dialog;
        // photoButtonAsksPermissionsFirst passes false to test the other path.
        if (grant) shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE)
        db().collection("travels").document("T1").set(mapOf("title" to "Rome"))
        GuestUtils(app).currentTravelId = "T1"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        // Adapter position 0 of the main grid opens the chat.
        main.list(R.id.main_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return main.opened<ChatActivity>().also { idle() }
    }

    // photo button, "from library", then the gallery answers with [photo]
    private fun ChatActivity.pick(photo: File) {
        findViewById<View>(R.id.chat_add_photo_image_button).performClick(); idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Answers the pending request with the photo's file Uri as data, as a gallery app would.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    // 300x200, EXIF: rotate 90
    private fun photo() = File(app.cacheDir, "p.jpg").apply {
        // A 300x200 JPEG at quality 90.
        outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The orientation tag is added after the JPEG is written, because ExifInterface edits an
        // existing file.
        ExifInterface(path).run { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
    }

    @Test
    fun liveMessagesInTimeOrderOwnSetApart() {
        // Written in reverse time order, so the list must sort by timestamp rather than insertion
        // order.
        msgs.document("a").set(msg("later", "bob", "Bob", 2))
        msgs.document("b").set(msg("earlier", "ann", "Ann", 1))
        val chat = openChat()
        // Added after the chat opened, so it must arrive through the live listener.
        msgs.add(msg("mine", auth().uid, "Me", 3)); idle()
        val r = chat.rows()
        assertEquals(listOf("Ann: earlier", "Bob: later", "Me: mine"), r.map { "${it.textMessageName.text}: ${it.textMessageBody.text}" })
        // Your own card starts to the right of the previous card's right edge, which sets it apart
        // from other senders.
        assertTrue(r[2].cardMessage.left > r[1].cardMessage.right)
    }

    @Test
    fun sendTextClearsBoxBlankSendsNothing() {
        val chat = openChat()
        val box = chat.findViewById<EditText>(R.id.edittext_chatbox)
        val send = chat.findViewById<View>(R.id.button_chatbox_send)
        // A whitespace-only text is not sent at all.
        box.setText("  "); send.performClick(); idle()
        assertTrue(docs().isEmpty())
        // " hello " is stored trimmed as "hello", with the user's uid and email, and the box is
        // emptied.
        box.setText(" hello "); send.performClick(); idle()
        assertEquals("", box.text.toString())
        assertEquals(listOf(listOf("hello", auth().uid, email)), docs().map { d -> listOf("text", "userId", "userName").map { d.getString(it) } })
        assertEquals("$email: hello", chat.rows().single().run { "${textMessageName.text}: ${textMessageBody.text}" })
    }

    @Test
    fun pickedPhotoUploadsScaledRotatedThenSends() {
        val chat = openChat()
        chat.pick(photo())
        // Before the upload finishes, a placeholder row already shows its progress view.
        assertEquals(View.VISIBLE, chat.rows().single().progressMessage.visibility)
        idle()
        val bytes = stored(docs().single().getString("image"))
        // The 300x200 photo is rotated by its EXIF tag to 200x300, then scaled so its long side is
        // 1024: 200 × 1024 / 300 = 682.67, truncated to 682.
        assertEquals("682x1024", BitmapFactory.decodeByteArray(bytes, 0, bytes.size).run { "${width}x$height" })
        chat.rows().single().run { assertEquals(listOf(View.VISIBLE, View.GONE), listOf(imageMessage.visibility, progressMessage.visibility)) }
    }

    @Test
    fun cameraPhotoSentEvenIfChatWasRecreatedMeanwhile() {
        // Rebuilds the chat from its intent as a controller, so it can be recreated later.
        val c = Robolectric.buildActivity(ChatActivity::class.java, openChat().intent).setup()
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Registers a camera app so that ACTION_IMAGE_CAPTURE resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam"; name = "Cam" } })
        c.get().findViewById<View>(R.id.chat_add_photo_image_button).performClick(); idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val shot = shadowOf(c.get()).nextStartedActivityForResult.intent
        // Writes the photo into the EXTRA_OUTPUT Uri, as the camera app would.
        app.contentResolver.openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { out -> photo().inputStream().use { it.copyTo(out) } }
        // Recreated before the result arrives, so the new instance must still know the output Uri.
        c.recreate()
        // The data is null because a camera result carries the photo only through the output Uri.
        shadowOf(c.get()).receiveResult(shot, Activity.RESULT_OK, null); idle()
        assertNotNull(stored(docs().single().getString("image")))
    }

    @Test
    fun failedUploadShowsRetryAndRetrySends() {
        val chat = openChat()
        // Points firebase.storage.dir at an ordinary file instead of a directory; the asserts
        // below expect the upload made under it to fail.
        System.setProperty("firebase.storage.dir", File(app.cacheDir, "blocker").apply { writeText("x") }.path)
        try {
            chat.pick(photo()); idle()
            assertEquals(View.VISIBLE, chat.rows().single().retryBtnMessage.visibility)
            assertTrue(docs().isEmpty())
        } finally {
            System.clearProperty("firebase.storage.dir")
        }
        // Retrying with the property cleared uploads the photo, stores the message and hides the
        // retry button.
        chat.rows().single().retryBtnMessage.performClick(); idle()
        assertNotNull(stored(docs().single().getString("image")))
        assertEquals(View.GONE, chat.rows().single().retryBtnMessage.visibility)
    }

    @Test
    fun photoButtonAsksPermissionsFirst() {
        val chat = openChat(grant = false)
        chat.findViewById<View>(R.id.chat_add_photo_image_button).performClick(); idle()
        // No dialog opens while permissions are missing; a request is made instead.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val asked = shadowOf(chat).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // IntArray(2) is all zeros, which is PERMISSION_GRANTED for both permissions, so the
        // dialog then opens.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2)); idle()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun unreadablePhotoShowsErrorSendsNothing() {
        val chat = openChat()
        // A file that does not exist gives the error_photo toast and adds neither a row nor a
        // message.
        chat.pick(File(app.cacheDir, "missing.jpg")); idle()
        assertEquals(app.getString(R.string.error_photo), ShadowToast.getTextOfLatestToast())
        assertTrue(chat.rows().isEmpty() && docs().isEmpty())
    }
}
