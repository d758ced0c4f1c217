/* Stand-in for Cloud Firestore (not served here): snapshot metadata; every snapshot comes from the in-memory server, never a cache. */
package com.google.firebase.firestore;

public class SnapshotMetadata {
    SnapshotMetadata() {
    }

    public boolean isFromCache() {
        return false;
    }
}
