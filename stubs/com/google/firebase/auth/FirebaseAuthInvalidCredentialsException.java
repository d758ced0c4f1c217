/* Stand-in for Firebase Auth (not served here): thrown for a malformed email, a weak password or a wrong credential. */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
