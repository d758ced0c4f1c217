/* Stand-in for Firebase Auth (not served here): a credential from a Google ID token. */
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", null, null, idToken != null ? idToken : accessToken);
    }
}
