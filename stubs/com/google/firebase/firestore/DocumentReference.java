// Stand-in for Firebase's DocumentReference: the path of a document in the in-memory store, with its reads,
// writes and snapshot listener. Equal by path; may be stored as a field value.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        FirebaseFirestore.segments(path, true);
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getPath() { return path; }

    public CollectionReference getParent() { return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/'))); }

    public CollectionReference collection(String collectionPath) { return new CollectionReference(firestore, path + "/" + collectionPath); }

    public Task<DocumentSnapshot> get() { return Tasks.forResult(snapshot()); }

    public Task<Void> set(Object data) { return firestore.write(path, setMutation(data, false)); }

    /**
     * The options are ignored and every field merges; Firestore's SetOptions.mergeFields limits
     * the write to the named fields.
     */
    public Task<Void> set(Object data, SetOptions options) { return firestore.write(path, setMutation(data, true)); }

    public Task<Void> update(Map<String, Object> data) { return firestore.write(path, updateMutation(data)); }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) throw new IllegalArgumentException("Fields and values must come in pairs");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    public Task<Void> delete() { return firestore.write(path, current -> null); }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, null, listener);
    }

    DocumentSnapshot snapshot() { return new DocumentSnapshot(this, firestore.read(path)); }

    /** A whole-document write; data must be a Map. */
    @SuppressWarnings("unchecked")
    static FirebaseFirestore.Mutation setMutation(Object data, boolean merge) {
        // Only maps are taken; Firestore also turns plain objects with getters or public fields
        // into document data.
        if (!(data instanceof Map)) throw new IllegalArgumentException("This store only takes document data as a Map, got " + data);
        Object prepared = FirebaseFirestore.prepare(data);
        return current -> (Map<String, Object>) FirebaseFirestore.resolve(prepared, current, merge);
    }

    /** Field updates ("a.b" reaches into nested maps); the document must exist. */
    @SuppressWarnings("unchecked")
    FirebaseFirestore.Mutation updateMutation(Map<String, Object> data) {
        Map<String, Object> prepared = (Map<String, Object>) FirebaseFirestore.prepare(data);
        return current -> {
            if (current == null)
                throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
            for (Map.Entry<String, Object> e : prepared.entrySet()) {
                // Empty segments, as in "a..b", become empty keys here; Firestore rejects such a
                // field path with IllegalArgumentException.
                String[] parts = e.getKey().split("\\.", -1);
                Map<String, Object> map = current;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = map.get(parts[i]);
                    if (!(next instanceof Map)) map.put(parts[i], next = new LinkedHashMap<String, Object>());
                    map = (Map<String, Object>) next;
                }
                String last = parts[parts.length - 1];
                FirebaseFirestore.put(map, last, FirebaseFirestore.resolve(e.getValue(), map.get(last), false));
            }
            return current;
        };
    }

    @Override public boolean equals(Object o) { return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path); }

    @Override public int hashCode() { return path.hashCode(); }

    @Override public String toString() { return "DocumentReference(" + path + ")"; }
}
