// Stand-in for Firebase's FieldValue: write sentinels (delete, server timestamp, array union/remove) that the
// in-memory store resolves against the stored value when the write is applied.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    private interface Op {
        Object apply(Object old);
    }

    /** What a delete() resolves to: the field is removed. */
    static final Object DELETED = new Object();
    private final Op op;

    private FieldValue(Op op) { this.op = op; }

    Object apply(Object old) { return op.apply(old); }

    public static FieldValue delete() { return new FieldValue(old -> DELETED); }

    public static FieldValue serverTimestamp() { return new FieldValue(old -> Timestamp.now()); }

    public static FieldValue arrayUnion(Object... elements) {
        List<?> add = (List<?>) FirebaseFirestore.prepare(Arrays.asList(elements));
        return new FieldValue(old -> {
            List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
            for (Object e : add) if (!list.contains(e)) list.add(FirebaseFirestore.copy(e));
            return list;
        });
    }

    public static FieldValue arrayRemove(Object... elements) {
        List<?> remove = (List<?>) FirebaseFirestore.prepare(Arrays.asList(elements));
        return new FieldValue(old -> {
            List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
            list.removeAll(remove);
            return list;
        });
    }
}
