package com.dalbetro.fourguest2.models

import android.os.Parcelable
import com.dalbetro.constants.Menu
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.android.parcel.Parcelize

/**
 * A travel, read from travels/{id}: title, description, keyCode, banner (a storage path),
 * attachments (a list of maps, see Attachment) and menus (a list of maps with id, title, icon).
 */
@Parcelize
data class Travel(
    val id: String,
    val title: String?,
    val description: String?,
    val keyCode: String?,
    val bannerPath: String?,
    val attachments: ArrayList<Attachment>?,
    val menus: ArrayList<Menu>?
) : Parcelable {
    val bannerRef: StorageReference?
        get() = bannerPath?.let { FirebaseStorage.getInstance().getReference(it) }

    companion object {
        /**
         * Null for a travel that does not exist (or can no longer be read).
         */
        fun newInstance(document: DocumentSnapshot): Travel? {
            if (!document.exists()) return null
            return Travel(
                document.id,
                document.getString("title"),
                document.getString("description"),
                document.getString("keyCode"),
                document.getString("banner"),
                (document.get("attachments") as? List<*>)?.mapNotNullTo(ArrayList()) { (it as? Map<*, *>)?.let(Attachment::newInstance) },
                (document.get("menus") as? List<*>)?.mapNotNullTo(ArrayList()) { (it as? Map<*, *>)?.let(Menu::newInstance) }
            )
        }
    }
}
