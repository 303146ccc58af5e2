// Stand-in for Firebase's CollectionReference: a collection path of the in-memory store (a Query over all of
// its documents), which names its documents or adds one under a random 20-character id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
        FirebaseFirestore.segments(path, false);
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getPath() { return path; }

    public DocumentReference document(String documentPath) { return new DocumentReference(firestore, path + "/" + documentPath); }

    public DocumentReference document() { return document(firestore.autoId()); }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Task<Void> write = ref.set(data);
        return write.isSuccessful() ? Tasks.forResult(ref) : Tasks.forException(write.getException());
    }
}
