package com.dalbetro.fourguest2.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * An agency's proposal, read from proposals/{id}: title, description, banner and images (storage
 * paths), agency (the agency id), costs (see Cost), web, phone, email, expiration (a timestamp);
 * the list also reads public and timestamp.
 */
@Parcelize
data class Proposal(
    val id: String,
    val title: String?,
    val desc: String?,
    val bannerPath: String?,
    val agencyId: String,
    val imagesPath: ArrayList<String>,
    val costs: ArrayList<Cost>?,
    val web: String?,
    val phone: String?,
    val email: String?,
    val expiration: Date?
) : Parcelable {
    val bannerRef: StorageReference?
        get() = bannerPath?.let { FirebaseStorage.getInstance().getReference(it) }

    val imagesRef: List<StorageReference>
        get() = imagesPath.map { FirebaseStorage.getInstance().getReference(it) }

    fun firstImageRef(): StorageReference? = imagesRef.firstOrNull()

    fun minCost(): Cost? = costs?.minByOrNull { it.value }

    fun isExpired(): Boolean = expiration?.before(Date()) == true

    /**
     * True when the title or the description holds the query, whatever the case.
     */
    fun filter(query: String): Boolean =
        title?.contains(query, true) == true || desc?.contains(query, true) == true

    companion object {
        fun newInstance(document: DocumentSnapshot): Proposal? {
            if (!document.exists()) return null
            val agencyId = document.getString("agency") ?: return null
            return Proposal(
                document.id,
                document.getString("title"),
                document.getString("description"),
                document.getString("banner"),
                agencyId,
                (document.get("images") as? List<*>)?.filterIsInstanceTo(ArrayList<String>()) ?: ArrayList(),
                (document.get("costs") as? List<*>)?.mapNotNullTo(ArrayList()) { (it as? Map<*, *>)?.let(Cost::newInstance) },
                document.getString("web"),
                document.getString("phone"),
                document.getString("email"),
                (document.get("expiration") as? Timestamp)?.toDate()
            )
        }
    }
}
