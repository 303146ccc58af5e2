/*
 * Builds an Agency from a Firestore document: its id, plus a title and a logo path, either of
 * which may be null. logoRef resolves the path to a Firebase Storage reference on every read, and
 * is null when no logo path was stored.
 */
package com.dalbetro.fourguest2.models

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * An agency, read from agencies/{id}: title and logo (a storage path).
 */
data class Agency(val id: String, val title: String?, val logoPath: String?) {
    val logoRef: StorageReference?
        get() = logoPath?.let { FirebaseStorage.getInstance().getReference(it) }

    companion object {
        fun newInstance(document: DocumentSnapshot): Agency =
            Agency(document.id, document.getString("title"), document.getString("logo"))
    }
}
