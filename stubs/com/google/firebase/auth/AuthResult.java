/* Stand-in for Firebase Auth (not served here): the result of a sign-in or account creation. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
