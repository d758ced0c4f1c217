/* Stand-in for Cloud Firestore (not served here): the documents a query matched, in query order. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(List<Map.Entry<String, Map<String, Object>>> matches) {
        for (Map.Entry<String, Map<String, Object>> match : matches) {
            documents.add(new DocumentSnapshot(match.getKey(), match.getValue()));
        }
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }
}
