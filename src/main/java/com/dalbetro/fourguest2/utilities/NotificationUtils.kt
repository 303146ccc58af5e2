/*
 * Stores and removes this device's messaging tokens in the androidTokens array of the user's
 * document in the Firestore users collection. Each operation reads and writes that document inside
 * one transaction, so concurrent updates from other devices are not lost. saveToken needs a
 * signed-in user and does nothing otherwise. deleteToken fetches the current instance id token
 * itself and always ends by calling its completion, which logout relies on to finish signing out.
 */
package com.dalbetro.fourguest2.utilities

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId

class NotificationUtils {
    companion object {
        fun saveToken(token: String?) {
            val auth = FirebaseAuth.getInstance()
            // If there is no signed-in user or the token is null, nothing is written.
            val user = auth.currentUser ?: return
            token?.let { s ->
                Log.i("FirebaseToken", s)
                val firestore = FirebaseFirestore.getInstance()
                val userRef = firestore.collection("users").document(user.uid)
                firestore.runTransaction<Unit> { transaction ->
                    val userDoc = transaction.get(userRef)
                    if (!userDoc.exists()) {
                        // A new document holds just this token.
                        transaction.set(userRef, mutableMapOf("androidTokens" to listOf(s)))
                    } else {
                        // A missing or non-list field is treated as empty, and a stored token is
                        // not added again, so repeated calls leave a single entry.
                        val tokens = (userDoc["androidTokens"] as? MutableList<String>) ?: mutableListOf()
                        if (!tokens.contains(s))
                            tokens.add(s)
                        transaction.update(userRef, mutableMapOf<String, Any>("androidTokens" to tokens))
                    }
                }.addOnFailureListener {
                    // A failure is only logged and is not retried.
                    Log.e("TransactionTokenFailed", it.localizedMessage ?: "")
                }
            }
        }

        /**
         * completion is called after the transaction succeeds or fails, or when the instance id
         * cannot be read.
         */
        fun deleteToken(uid: String, completion: () -> Unit) {
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnSuccessListener { token ->
                val firestore = FirebaseFirestore.getInstance()
                val userRef = firestore.collection("users").document(uid)
                firestore.runTransaction<Unit> { transaction ->
                    val userDoc = transaction.get(userRef)
                    if (!userDoc.exists()) {
                        transaction.update(userRef, mutableMapOf<String, Any>())
                    } else {
                        // Drop this device's token from the stored list
                        val tokens = (userDoc["androidTokens"] as? MutableList<Any?>) ?: mutableListOf()
                        // Every copy equal to this device's token is dropped and the others keep
                        // their order; for example, [a, b, a] minus a gives [b].
                        val newTokens = tokens.asSequence().filter { t -> t != token.token }.toMutableList()
                        transaction.update(userRef, mutableMapOf<String, Any>("androidTokens" to newTokens))
                    }
                }.addOnSuccessListener {
                    completion()
                }.addOnFailureListener {
                    Log.e("TransactionTokenFailed", it.localizedMessage ?: "")
                    completion()
                }
            }.addOnFailureListener {
                Log.e("InstanceIdFailed", it.localizedMessage ?: "")
                completion()
            }
        }
    }
}
