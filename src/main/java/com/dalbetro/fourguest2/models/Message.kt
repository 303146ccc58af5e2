/*
 * Maps a chat message document to Message and builds the data for a new message. newInstance
 * returns null only when the document does not exist, and every field is optional. data records
 * the user's uid, the display name or the email when the name is null, and a timestamp taken from
 * the device clock at call time.
 */
package com.dalbetro.fourguest2.models

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.util.Date

/**
 * A chat message, read from travels/{travel}/messages/{id}: text or image (a storage path),
 * userId, userName and timestamp.
 */
data class Message(
    val id: String,
    val text: String?,
    val image: String?,
    val userId: String?,
    val userName: String?,
    val timestamp: Timestamp?
) {
    /**
     * Recomputed on each read; it is null when the message has no image path, as with a text-only
     * message.
     */
    val imageRef: StorageReference?
        get() = image?.let { FirebaseStorage.getInstance().getReference(it) }

    companion object {
        fun newInstance(document: DocumentSnapshot): Message? {
            // Without this check, a missing document would still yield a Message holding only its
            // id, with every other field null.
            if (!document.exists()) return null
            return Message(
                document.id,
                document.getString("text"),
                document.getString("image"),
                document.getString("userId"),
                document.getString("userName"),
                document.getTimestamp("timestamp")
            )
        }

        /**
         * The fields of a new message from [user], sent now.
         */
        fun data(user: FirebaseUser, text: String? = null, image: String? = null): Map<String, Any?> = mapOf(
            "text" to text,
            "image" to image,
            "userId" to user.uid,
            "userName" to (user.displayName ?: user.email),
            "timestamp" to Timestamp(Date())
        )
    }
}
