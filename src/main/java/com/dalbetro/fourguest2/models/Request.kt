package com.dalbetro.fourguest2.models

import com.google.firebase.Timestamp

/**
 * A request for information on a proposal (id), stored in `requests` as [data].
 */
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
) {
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
