/*
 * Stand-in for Cloud Firestore (not served here): a transaction of FirebaseFirestore.runTransaction.
 * The function runs once with the store locked, so nothing else writes meanwhile; get reads the
 * stored document, set/update are kept and written together when the function returns. An update
 * of a missing document fails the whole transaction with NOT_FOUND.
 */
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();
    FirebaseFirestoreException failure;

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference reference) throws FirebaseFirestoreException {
        return firestore.snapshot(reference.path);
    }

    public Transaction set(DocumentReference reference, Map<String, Object> data) {
        writes.put(reference.path, FirebaseFirestore.setData(current(reference), data, false));
        return this;
    }

    public Transaction update(DocumentReference reference, Map<String, Object> data) {
        try {
            writes.put(reference.path, FirebaseFirestore.updated(current(reference), reference.path, data));
        } catch (FirebaseFirestoreException e) {
            if (failure == null) failure = e;
        }
        return this;
    }

    private Map<String, Object> current(DocumentReference reference) {
        return writes.containsKey(reference.path) ? writes.get(reference.path) : firestore.stored(reference.path);
    }
}
