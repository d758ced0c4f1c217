/* Stand-in for Cloud Firestore (not served here): a failed Firestore operation with its status code. */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code {
        DEADLINE_EXCEEDED,
        NOT_FOUND,
        RESOURCE_EXHAUSTED,
        ABORTED,
        INTERNAL,
        UNAVAILABLE
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
