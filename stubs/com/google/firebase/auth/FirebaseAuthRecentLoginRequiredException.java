/* Stand-in for Firebase Auth (not served here): thrown for a sensitive change (password, delete) long after the last sign-in. */
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    public FirebaseAuthRecentLoginRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
