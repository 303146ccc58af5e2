// Stand-in for Firebase's DocumentSnapshot: a copy of one document of the in-memory store as it was when read
// (exists() false and getData() null when absent). Reads hand back fresh copies of maps and lists.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public boolean exists() { return data != null; }

    public Map<String, Object> getData() { return data == null ? null : FirebaseFirestore.copyMap(data); }

    /** The field's value; "a.b" reaches into nested maps. */
    public Object get(String field) {
        Object value = lookup(field);
        return value == FirebaseFirestore.MISSING ? null : FirebaseFirestore.copy(value);
    }

    public boolean contains(String field) { return lookup(field) != FirebaseFirestore.MISSING; }

    public String getString(String field) { return typed(field, String.class); }

    public Boolean getBoolean(String field) { return typed(field, Boolean.class); }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) { return typed(field, Timestamp.class); }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    /**
     * A field path with an empty segment, such as "a..b", just finds nothing here; Firestore's
     * snapshot rejects it with IllegalArgumentException.
     */
    Object lookup(String field) { return FirebaseFirestore.lookup(data, field); }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value))
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName() + " but a " + value.getClass().getName());
        return type.cast(value);
    }

    @Override public String toString() { return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}"; }
}
