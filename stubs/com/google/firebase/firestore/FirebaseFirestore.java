// Stand-in for Firebase's FirebaseFirestore: one in-memory document store per process. Documents are kept by
// path ("travels/T1/services/S1") with values as Firestore stores them (whole numbers as Long, decimals as
// Double, Date as Timestamp, maps and lists copied); writes and transactions apply synchronously and snapshot
// listeners are called on the main looper. clearPersistence() empties the store and drops every listener.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    /** Turns a document's current data (a private copy, or null when absent) into its new data (null = deleted). */
    interface Mutation {
        Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
    }

    static final class Write {
        final String path;
        final Mutation mutation;

        Write(String path, Mutation mutation) {
            this.path = path;
            this.mutation = mutation;
        }
    }

    /** What a field lookup gives for a field that is not there. */
    static final Object MISSING = new Object();
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() { return settings; }

    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) { this.settings = settings; }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    public DocumentReference document(String path) { return new DocumentReference(this, path); }

    /** Runs the function at once; its writes are applied together at the end, or not at all if it throws. */
    public synchronized <T> Task<T> runTransaction(Transaction.Function<T> function) {
        try {
            Transaction transaction = new Transaction();
            T result = function.apply(transaction);
            commit(transaction.writes);
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Empties the whole store and drops every snapshot listener (for a fresh start between tests). */
    public synchronized Task<Void> clearPersistence() {
        docs.clear();
        for (Registration r : registrations) r.remove();
        return Tasks.forResult(null);
    }

    // ---- store internals used by the references, queries and transactions ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = docs.get(path);
        return data == null ? null : copyMap(data);
    }

    /** The documents directly inside a collection, in id order. */
    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        // '0' follows '/', so this range holds every path below "collectionPath/".
        for (Map.Entry<String, Map<String, Object>> e : docs.subMap(collectionPath + "/", collectionPath + "0").entrySet())
            if (e.getKey().indexOf('/', collectionPath.length() + 1) < 0)
                out.add(new DocumentSnapshot(new DocumentReference(this, e.getKey()), copyMap(e.getValue())));
        return out;
    }

    Task<Void> write(String path, Mutation mutation) {
        try {
            commit(Collections.singletonList(new Write(path, mutation)));
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> pending = new LinkedHashMap<>();
        for (Write w : writes) {
            Map<String, Object> current = pending.containsKey(w.path) ? pending.get(w.path) : docs.get(w.path);
            pending.put(w.path, w.mutation.apply(current == null ? null : copyMap(current)));
        }
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : pending.entrySet()) {
            Map<String, Object> old = e.getValue() == null ? docs.remove(e.getKey()) : docs.put(e.getKey(), e.getValue());
            if (!Objects.equals(old, e.getValue())) changed.add(e.getKey());
        }
        for (Registration r : registrations) if (r.affectedBy(changed)) r.fire();
    }

    synchronized ListenerRegistration listen(DocumentReference document, Query query, EventListener<?> listener) {
        Registration r = new Registration(document, query, listener);
        registrations.add(r);
        r.fire();
        return r;
    }

    synchronized String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    private final class Registration implements ListenerRegistration {
        private final DocumentReference document;
        private final Query query;
        private final EventListener<Object> listener;
        private volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Registration(DocumentReference document, Query query, EventListener<?> listener) {
            this.document = document;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        boolean affectedBy(Collection<String> paths) {
            for (String p : paths)
                if (document != null ? p.equals(document.getPath()) : p.substring(0, p.lastIndexOf('/')).equals(query.path))
                    return true;
            return false;
        }

        /** Takes the snapshot now and delivers it on the main looper, unless removed by then. */
        void fire() {
            Object value = document != null ? document.snapshot() : query.run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) listener.onEvent(value, null);
            });
        }

        @Override public void remove() {
            active = false;
            registrations.remove(this);
        }
    }

    // ---- values ----

    /**
     * Converts data handed to a write into what Firestore stores: whole numbers to Long, decimals to Double,
     * Date to Timestamp, maps and lists copied. FieldValue sentinels stay until the write is applied.
     */
    static Object prepare(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference
                || value instanceof FieldValue) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Map keys must be strings: " + e.getKey());
                out.put((String) e.getKey(), prepare(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                if (o instanceof FieldValue) throw new IllegalArgumentException("FieldValue is not allowed inside an array");
                out.add(prepare(o));
            }
            return out;
        }
        throw new IllegalArgumentException("Unsupported value of type " + value.getClass().getName()
                + " (this store takes maps, lists, strings, numbers, booleans, dates, Timestamps and DocumentReferences)");
    }

    /** Applies prepared data over a stored value: sentinels resolve against it, maps merge into it when merge is set. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object value, Object old, boolean merge) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(old);
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = merge && old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) put(out, e.getKey(), resolve(e.getValue(), out.get(e.getKey()), merge));
        return out;
    }

    static void put(Map<String, Object> map, String key, Object resolved) {
        if (resolved == FieldValue.DELETED) map.remove(key);
        else map.put(key, resolved);
    }

    /** A field of a document, following dots into nested maps; MISSING when absent. */
    static Object lookup(Map<String, Object> data, String field) {
        Object value = data;
        for (String part : field.split("\\.", -1)) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<?, ?>) value);
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: return a instanceof Long && b instanceof Long ? Long.compare((Long) a, (Long) b)
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6:
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            default: return 0;
        }
    }

    static boolean valuesEqual(Object a, Object b) {
        return rank(a) == 2 && rank(b) == 2 ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    private static int rank(Object v) {
        if (v == null || v == MISSING) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }

    static String[] segments(String path, boolean document) {
        String[] parts = path.split("/", -1);
        for (String p : parts) if (p.isEmpty()) throw new IllegalArgumentException("Invalid path: '" + path + "'");
        if ((parts.length % 2 == 0) != document)
            throw new IllegalArgumentException("Invalid " + (document ? "document" : "collection") + " path '" + path
                    + "': it needs an " + (document ? "even" : "odd") + " number of segments");
        return parts;
    }
}
