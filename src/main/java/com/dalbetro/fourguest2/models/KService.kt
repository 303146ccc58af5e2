/*
 * Parses a Firestore service document into a parcelable KService that sorts by title, ignoring
 * case. newInstance returns null when the document is missing or has no string title. Every other
 * field is optional, and malformed list entries are dropped without failing the parse.
 */
package com.dalbetro.fourguest2.models

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.android.parcel.Parcelize

/**
 * A service of a travel, read from travels/{travel}/services/{id}: title, name, description,
 * address, latitude and longitude, type, menu (the id of its travel menu), images (storage paths),
 * texts, attachments and dates (see Attachment and ItineraryDate).
 */
@Parcelize
data class KService(
    val id: String,
    val title: String,
    val name: String?,
    val description: String?,
    val address: String?,
    val location: LatLng?,
    val type: ServiceType,
    val menuId: Long?,
    val imagesPath: ArrayList<String>,
    val textList: ArrayList<String>,
    val attachments: ArrayList<Attachment>?,
    val itineraryDates: ArrayList<ItineraryDate>?
) : Parcelable, Comparable<KService> {

    /**
     * Recomputed from imagesPath on every read. firstImageRef maps the whole list and takes its
     * first entry, or null when there are no paths.
     */
    val imagesRef: List<StorageReference>
        get() = imagesPath.map { FirebaseStorage.getInstance().getReference(it) }

    fun firstImageRef(): StorageReference? = imagesRef.firstOrNull()

    fun texts(): List<String> = textList

    /**
     * Case is ignored: "beach" sorts before "Museum", and "Spa" and "spa" compare as 0 even when
     * the two objects are not equal.
     */
    override fun compareTo(other: KService): Int = title.compareTo(other.title, true)

    companion object {
        fun newInstance(document: DocumentSnapshot): KService? {
            if (!document.exists()) return null
            val title = document.getString("title") ?: return null
            // The location is built below only when both latitude and longitude are present, so
            // either one alone gives a null location.
            val lat = document.getDouble("latitude")
            val lng = document.getDouble("longitude")
            // images and texts keep only string entries and fall back to an empty list.
            // attachments and dates drop entries that are not maps or fail to parse, but stay null
            // when the field is missing or is not a list. Each date gets this document's id.
            return KService(
                document.id,
                title,
                document.getString("name"),
                document.getString("description"),
                document.getString("address"),
                if (lat != null && lng != null) LatLng(lat, lng) else null,
                ServiceType.from(document.getString("type")),
                document.getLong("menu"),
                (document.get("images") as? List<*>)?.filterIsInstanceTo(ArrayList<String>()) ?: ArrayList(),
                (document.get("texts") as? List<*>)?.filterIsInstanceTo(ArrayList<String>()) ?: ArrayList(),
                (document.get("attachments") as? List<*>)?.mapNotNullTo(ArrayList()) { (it as? Map<*, *>)?.let(Attachment::newInstance) },
                (document.get("dates") as? List<*>)?.mapNotNullTo(ArrayList()) { (it as? Map<*, *>)?.let { m -> ItineraryDate.newInstance(document.id, m) } }
            )
        }
    }
}
