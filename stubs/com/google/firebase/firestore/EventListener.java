// Stand-in for Firebase's EventListener: receives snapshot-listener events (on the main looper).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
