/*
 * Chat for the current travel. A Firestore snapshot listener on the travel's messages, ordered by
 * timestamp, replaces the message list on every change, while photos the user picks wait in a
 * separate pending list until they are stored in Storage. The adapter is built on both lists and
 * gets upload as its retry action. A stored photo is sent as its own message holding its storage
 * path. The listener is registered in onCreate and removed in onDestroy.
 */
package com.dalbetro.fourguest2.activities.travel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.activities.BasePickPhotoActivity
import com.dalbetro.fourguest2.adapter.travel.MessagesAdapter
import com.dalbetro.fourguest2.adapter.travel.PendingPhoto
import com.dalbetro.fourguest2.databinding.ActivityChatBinding
import com.dalbetro.fourguest2.models.Message
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.dalbetro.fourguest2.utilities.PhotoUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

class ChatActivity : BasePickPhotoActivity() {

    private lateinit var binding: ActivityChatBinding
    private lateinit var adapter: MessagesAdapter
    private lateinit var travelId: String
    private lateinit var messagesRef: CollectionReference
    private val messages = mutableListOf<Message>()
    /**
     * Photos not yet stored, drawn by the adapter alongside the messages; each is removed once its
     * upload succeeds.
     */
    private val pending = mutableListOf<PendingPhoto>()
    private var registration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.chat)

        // Without a current travel the screen closes before any reference, adapter or listener is
        // created.
        travelId = GuestUtils(this).currentTravelId ?: return finish()
        messagesRef = FirebaseFirestore.getInstance().collection("travels")
            .document(travelId)
            .collection("messages")
        val user = FirebaseAuth.getInstance().currentUser
        // The sender name falls back to the e-mail when the user has no display name.
        adapter = MessagesAdapter(messages, pending, user?.uid, user?.displayName ?: user?.email) { upload(it) }
        binding.recyclerviewChat.adapter = adapter

        registration = messagesRef.orderBy("timestamp").addSnapshotListener { snapshot, _ ->
            snapshot ?: return@addSnapshotListener
            // Clearing first makes each snapshot a full replacement, so deleted or reordered
            // messages are never left over.
            messages.clear()
            // Documents that cannot be parsed are dropped.
            messages.addAll(snapshot.documents.mapNotNull { Message.newInstance(it) })
            refresh()
        }

        binding.buttonChatboxSend.setOnClickListener {
            val text = binding.edittextChatbox.text.toString().trim()
            if (text.isNotEmpty()) {
                send(text = text)
                // The box is cleared at once; the new message appears when the snapshot listener
                // reports it.
                binding.edittextChatbox.text.clear()
            }
        }
        binding.chatAddPhotoImageButton.setOnClickListener { takePhoto() }
    }

    override fun onDestroy() {
        // The listener is removed before the activity is destroyed, so it does not fire into a
        // finished screen.
        registration?.remove()
        super.onDestroy()
    }

    override fun onPhotoSelected(uri: Uri) {
        val bytes = try {
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Unreadable image $uri")
            val scaled = PhotoUtils.handleSamplingAndRotationBitmap(this, bitmap, uri)
            // The scaled bitmap is compressed as JPEG at quality 85 in memory.
            ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.error_photo, Toast.LENGTH_LONG).show()
            return
        }
        // A random UUID gives each photo its own storage path, so two photos never overwrite each
        // other.
        val photo = PendingPhoto("travels/$travelId/chat/${UUID.randomUUID()}.jpg", bytes)
        pending.add(photo)
        upload(photo)
    }

    /**
     * The photo stays in the list, with its progress, until stored; then it is sent as a message.
     * A failed upload shows the retry button, which calls this again with the same photo.
     */
    private fun upload(photo: PendingPhoto) {
        // Clearing the flag first makes a retried photo show progress again and not the retry
        // button.
        photo.failed = false
        refresh()
        FirebaseStorage.getInstance().getReference(photo.path)
            .putBytes(photo.bytes)
            .addOnSuccessListener {
                // The photo leaves the pending list when its message is sent; the message then
                // comes back through the snapshot listener.
                pending.remove(photo)
                send(image = photo.path)
                refresh()
            }
            .addOnFailureListener {
                photo.failed = true
                refresh()
            }
    }

    private fun send(text: String? = null, image: String? = null) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        messagesRef.add(Message.data(user, text, image))
    }

    private fun refresh() {
        adapter.notifyDataSetChanged()
        // Each refresh scrolls to the last item, so new messages and pending photos stay in view.
        if (adapter.itemCount > 0) binding.recyclerviewChat.scrollToPosition(adapter.itemCount - 1)
    }
}
