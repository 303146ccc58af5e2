// Stand-in for Firebase's FirebaseFirestoreSettings: the in-memory store has nothing to configure.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    private FirebaseFirestoreSettings() {}

    public static final class Builder {
        public FirebaseFirestoreSettings build() { return new FirebaseFirestoreSettings(); }
    }
}
