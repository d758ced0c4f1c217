/* Stand-in for Firebase Auth (not served here): email/password credentials (used to re-authenticate). */
package com.google.firebase.auth;

public final class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential("password", email, password, null);
    }
}
