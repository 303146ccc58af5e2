// Stand-in for Firebase's QuerySnapshot: the documents a Query matched, in the query's order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterating gives plain DocumentSnapshots in this stub, unlike Firebase, whose QuerySnapshot
 * iterates QueryDocumentSnapshot objects.
 */
public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) { this.documents = documents; }

    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(documents); }

    public boolean isEmpty() { return documents.isEmpty(); }

    public int size() { return documents.size(); }

    @Override public Iterator<DocumentSnapshot> iterator() { return getDocuments().iterator(); }

    @Override public String toString() { return "QuerySnapshot" + documents; }
}
