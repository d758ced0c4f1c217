/* Stand-in for Cloud Firestore (not served here): handle of a snapshot listener; remove() stops it. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
