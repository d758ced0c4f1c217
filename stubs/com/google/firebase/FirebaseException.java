/* Stand-in for Firebase core (not served here): base class of the Firebase exceptions. */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
