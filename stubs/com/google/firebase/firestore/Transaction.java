// Stand-in for Firebase's Transaction: reads the in-memory store directly and queues writes, which
// FirebaseFirestore.runTransaction applies together once the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    Transaction() {}

    public DocumentSnapshot get(DocumentReference document) throws FirebaseFirestoreException {
        if (!writes.isEmpty())
            throw new FirebaseFirestoreException("Transactions must do all their reads before their writes", FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        // The read is not recorded, unlike Firestore, which retries the transaction when a
        // document it read changes before commit.
        return document.snapshot();
    }

    public Transaction set(DocumentReference document, Object data) {
        return add(document, DocumentReference.setMutation(data, false));
    }

    public Transaction update(DocumentReference document, Map<String, Object> data) {
        return add(document, document.updateMutation(data));
    }

    public Transaction delete(DocumentReference document) {
        return add(document, current -> null);
    }

    private Transaction add(DocumentReference document, FirebaseFirestore.Mutation mutation) {
        writes.add(new FirebaseFirestore.Write(document.getPath(), mutation));
        return this;
    }
}
