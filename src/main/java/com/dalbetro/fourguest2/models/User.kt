package com.dalbetro.fourguest2.models

import com.google.firebase.firestore.DocumentSnapshot

/**
 * A user's document, users/{uid}: hasAgreedPrivacy, travels (references to travels documents),
 * androidTokens; favourite agencies are the documents of its "agencies" sub-collection.
 */
data class User(val id: String, val hasAgreedPrivacy: Boolean) {
    companion object {
        fun newInstance(document: DocumentSnapshot): User? {
            if (!document.exists()) return null
            return User(document.id, document.getBoolean("hasAgreedPrivacy") == true)
        }
    }
}
