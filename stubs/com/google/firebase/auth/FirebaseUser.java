/*
 * Stand-in for Firebase Auth (not served here): a local account of the FirebaseAuth stand-in
 * (uid, email, display name, photo, provider, password, verification state). isEmailVerified()
 * is what this client last saw: it changes on reload() or sign-in after the verification link was
 * opened (FirebaseAuth.openEmailVerificationLink). Tasks complete on return.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private final String provider;
    String email;
    String displayName;
    Uri photoUrl;
    String password;
    boolean emailVerified;
    boolean verifiedOnServer;
    boolean deleted;
    long lastSignInMillis;

    FirebaseUser(FirebaseAuth auth, String uid, String provider, String email) {
        this.auth = auth;
        this.uid = uid;
        this.provider = provider;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    /** The "firebase" entry and the sign-in provider ("password", "google.com" or "facebook.com"). */
    public List<? extends UserInfo> getProviderData() {
        UserInfo signIn = () -> provider;
        return Arrays.asList(this, signIn);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (auth) {
            if (deleted) return Tasks.forException(FirebaseAuth.noUser());
            if (request.displayNameSet) displayName = request.displayName;
            return Tasks.forResult(null);
        }
    }

    /** Records a verification link for this address; see FirebaseAuth.openEmailVerificationLink. */
    public Task<Void> sendEmailVerification() {
        synchronized (auth) {
            if (deleted) return Tasks.forException(FirebaseAuth.noUser());
            if (email == null) return Tasks.forException(FirebaseAuth.invalidEmail());
            auth.verificationLinks.add(email);
            return Tasks.forResult(null);
        }
    }

    public Task<Void> reload() {
        synchronized (auth) {
            if (deleted) return Tasks.forException(FirebaseAuth.noUser());
            emailVerified = verifiedOnServer;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            if (deleted) return Tasks.forException(FirebaseAuth.noUser());
            if (auth.accounts.get(auth.accountKey(credential)) != this) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user."));
            }
            if ("password".equals(credential.provider) && !password.equals(credential.password)) {
                return Tasks.forException(FirebaseAuth.wrongPassword());
            }
            lastSignInMillis = System.currentTimeMillis();
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updatePassword(String newPassword) {
        synchronized (auth) {
            Exception refused = refusedSensitiveChange();
            if (refused != null) return Tasks.forException(refused);
            if (newPassword == null || newPassword.length() < 6) return Tasks.forException(FirebaseAuth.weakPassword());
            password = newPassword;
            return Tasks.forResult(null);
        }
    }

    /** Deletes the account; when it is the signed-in user, it is signed out. */
    public Task<Void> delete() {
        synchronized (auth) {
            Exception refused = refusedSensitiveChange();
            if (refused != null) return Tasks.forException(refused);
            deleted = true;
            auth.removeAccount(this);
            return Tasks.forResult(null);
        }
    }

    private Exception refusedSensitiveChange() {
        if (deleted) return FirebaseAuth.noUser();
        // The recent-login test here is a fixed span since lastSignInMillis on the device clock,
        // while the real service judges it from the sign-in time it recorded itself.
        if (System.currentTimeMillis() - lastSignInMillis > FirebaseAuth.RECENT_LOGIN_MILLIS) {
            return new FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN",
                    "This operation is sensitive and requires recent authentication. Log in again before retrying this request. [ CREDENTIAL_TOO_OLD_LOGIN_AGAIN ]");
        }
        return null;
    }
}
