// Stand-in for Firebase's Query: equality filters, ordering and a limit over one collection of the in-memory
// store, read once with get() or followed with a snapshot listener. Each call returns a new Query.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;  // {field, prepared value}
    private final List<Object[]> orders;   // {field, Direction}
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, FirebaseFirestore.prepare(value)});
        return new Query(firestore, path, f, orders, limit);
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }

    /** Numbers, Timestamps and strings compare naturally; documents without the field come first. */
    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, o, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, path, filters, orders, limit);
    }

    /**
     * The query runs at once and comes back as an already completed Task, unlike Firestore, which
     * reads from its server or cache asynchronously.
     */
    public Task<QuerySnapshot> get() { return Tasks.forResult(run()); }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(null, this, listener);
    }

    QuerySnapshot run() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (DocumentSnapshot d : firestore.list(path)) {
            boolean match = true;
            for (Object[] f : filters) {
                Object v = d.lookup((String) f[0]);
                match &= v != FirebaseFirestore.MISSING && FirebaseFirestore.valuesEqual(v, f[1]);
            }
            if (match) docs.add(d);
        }
        // Documents lacking an ordered field stay in the result here, unlike Firestore, which
        // leaves out any document without a field used in orderBy.
        if (!orders.isEmpty()) {
            Comparator<DocumentSnapshot> byId = (a, b) -> a.getId().compareTo(b.getId());
            Comparator<DocumentSnapshot> c = null;
            for (Object[] o : orders) {
                String field = (String) o[0];
                Comparator<DocumentSnapshot> next = (a, b) -> FirebaseFirestore.compare(a.lookup(field), b.lookup(field));
                if (o[1] == Direction.DESCENDING) next = next.reversed();
                c = c == null ? next : c.thenComparing(next);
            }
            // Ties go by document id, in the direction of the last ordering.
            docs.sort(c.thenComparing(orders.get(orders.size() - 1)[1] == Direction.DESCENDING ? byId.reversed() : byId));
        }
        if (limit > 0 && docs.size() > limit) docs = new ArrayList<>(docs.subList(0, (int) limit));
        return new QuerySnapshot(docs);
    }
}
