/* Stand-in for Firebase Auth (not served here): a credential from a Facebook access token. */
package com.google.firebase.auth;

public final class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", null, null, accessToken);
    }
}
