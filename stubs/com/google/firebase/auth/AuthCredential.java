/*
 * Stand-in for Firebase Auth (not served here): a sign-in credential made by EmailAuthProvider,
 * GoogleAuthProvider or FacebookAuthProvider (provider id plus email/password or token).
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;
    final String password;
    final String token;

    AuthCredential(String provider, String email, String password, String token) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.token = token;
    }
}
