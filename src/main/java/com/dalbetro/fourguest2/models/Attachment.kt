package com.dalbetro.fourguest2.models

import android.content.Context
import android.os.Parcelable
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.android.parcel.Parcelize
import java.io.File

/**
 * A document of a travel or a service: a map with title, path (a storage path, or the link of a
 * YouTube video) and type ("image", "video", "youtube"; anything else is a file).
 */
@Parcelize
data class Attachment(val title: String?, val path: String, val type: String?) : Parcelable {

    fun docRef(): StorageReference = FirebaseStorage.getInstance().getReference(path)

    /**
     * Where the downloaded copy lives: the storage path under the app's files, in "attachments".
     */
    fun getLocalFile(context: Context): File = File(File(context.filesDir, "attachments"), path.trimStart('/'))

    fun isDownloaded(context: Context): Boolean = getLocalFile(context).exists()

    companion object {
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val YOUTUBE = "youtube"

        fun newInstance(map: Map<*, *>): Attachment? {
            val path = map["path"] as? String ?: return null
            return Attachment(map["title"] as? String, path, map["type"] as? String)
        }
    }
}
