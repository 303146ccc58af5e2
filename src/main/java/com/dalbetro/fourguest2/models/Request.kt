/*
 * Packs one request's fields into a Parcelable value, so it can be passed between screens in an
 * Intent, and flattens them into a field map through data.
 */
package com.dalbetro.fourguest2.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.android.parcel.Parcelize

/**
 * A request for information on a proposal (id), stored in `requests` as [data].
 */
@Parcelize
class Request(
    val id: String,
    val note: String,
    val phone: String,
    val email: String,
    val publicationDate: Timestamp,
    val type: Int,
    val userId: String,
    val agencyId: String,
    val cost: Cost? = null
) : Parcelable {
    /**
     * Built anew on each read. The keys "proposal", "user" and "agency" hold id, userId and
     * agencyId, and a null cost still writes both cost keys, each as null.
     */
    val data: Map<String, Any?>
        get() = mapOf(
            "proposal" to id,
            "note" to note,
            "phone" to phone,
            "email" to email,
            "publicationDate" to publicationDate,
            "type" to type,
            "user" to userId,
            "agency" to agencyId,
            "costTitle" to cost?.title,
            "costValue" to cost?.value
        )
}
