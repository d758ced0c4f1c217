/* Stand-in for Firebase Auth (not served here): one sign-in provider entry of a user. */
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
