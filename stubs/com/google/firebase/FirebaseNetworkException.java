/* Stand-in for Firebase core (not served here): the network-failure exception callers catch. */
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
