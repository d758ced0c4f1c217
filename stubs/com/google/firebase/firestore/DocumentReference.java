/*
 * Stand-in for Cloud Firestore (not served here): one document path of the in-memory store.
 * set replaces the document (with SetOptions.merge() nested maps are merged), update changes
 * the given (dotted) fields of an existing document and fails with NOT_FOUND when it is missing,
 * delete removes it. Tasks complete on return; listeners hear the current state, then each change.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.snapshot(path));
    }

    public Task<Void> set(Map<String, Object> data) {
        return firestore.change(path, old -> FirebaseFirestore.setData(old, data, false));
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return firestore.change(path, old -> FirebaseFirestore.setData(old, data, options.merge));
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.change(path, old -> FirebaseFirestore.updated(old, path, data));
    }

    public Task<Void> delete() {
        return firestore.change(path, old -> null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, null, listener);
    }

    /** Same as without MetadataChanges: here snapshots never differ in metadata alone. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, null, listener);
    }
}
