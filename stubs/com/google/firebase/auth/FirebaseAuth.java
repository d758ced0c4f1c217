/*
 * Stand-in for Firebase Auth (not served here): local accounts kept in memory, per running
 * Application (see FirebaseApp), none at start.
 * - Email/password: createUserWithEmailAndPassword (signs the new user in), signInWithEmailAndPassword,
 *   sendPasswordResetEmail. Errors are the real exception classes: malformed email, password under
 *   6 characters or wrong password -> FirebaseAuthInvalidCredentialsException; no such account ->
 *   FirebaseAuthInvalidUserException; email taken -> FirebaseAuthUserCollisionException.
 * - signInWithCredential with a Google or Facebook token signs in the account made from that token
 *   (created on first use, AdditionalUserInfo.isNewUser() true). A Google ID token that is a JWT gives
 *   the user its subject, email, name, picture and email_verified claims; any other token is itself
 *   the identity, with no email.
 * - Email verification: there is no mail server. FirebaseUser.sendEmailVerification() records a
 *   pending verification link for the user's address; openEmailVerificationLink(email) (for tests)
 *   stands for the user clicking that link: it marks the account verified, and the signed-in
 *   FirebaseUser shows it after reload() or the next sign-in, as with the real SDK. Nothing is
 *   verified otherwise (Google accounts carry their own flag).
 * - Sensitive changes (FirebaseUser.delete, updatePassword) need a sign-in or reauthenticate within
 *   the last 5 minutes, else FirebaseAuthRecentLoginRequiredException.
 * Tasks are real play-services Tasks, complete on return; auth state listeners run on the main looper.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000L;
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();

    /** Accounts by provider and identity: "password:<email>", "google.com:<subject>", "facebook.com:<token>". */
    final Map<String, FirebaseUser> accounts = new HashMap<>();
    /** Addresses sent a verification mail whose link has not been opened yet. */
    final Set<String> verificationLinks = new HashSet<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(app, auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener hears the current state once, then every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return Tasks.forException(invalidEmail());
        if (password == null || password.length() < 6) return Tasks.forException(weakPassword());
        String key = "password:" + emailKey(email);
        if (accounts.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, newUid(), "password", emailKey(email));
        user.password = password;
        accounts.put(key, user);
        return signIn(user, true);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) return Tasks.forException(invalidEmail());
        FirebaseUser user = accounts.get("password:" + emailKey(email));
        if (user == null) return Tasks.forException(noUser());
        if (!user.password.equals(password)) return Tasks.forException(wrongPassword());
        return signIn(user, false);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if ("password".equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        if (credential.token == null || credential.token.trim().isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String key = accountKey(credential);
        FirebaseUser user = accounts.get(key);
        boolean isNew = user == null;
        if (isNew) {
            JSONObject claims = tokenClaims(credential.token);
            String email = claims.optString("email", null);
            user = new FirebaseUser(this, newUid(), credential.provider, email == null ? null : emailKey(email));
            user.displayName = claims.optString("name", null);
            String picture = claims.optString("picture", null);
            if (picture != null) user.photoUrl = Uri.parse(picture);
            user.verifiedOnServer = "google.com".equals(credential.provider) && claims.optBoolean("email_verified", true);
            accounts.put(key, user);
        }
        return signIn(user, isNew);
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) return Tasks.forException(invalidEmail());
        if (!accounts.containsKey("password:" + emailKey(email))) return Tasks.forException(noUser());
        return Tasks.forResult(null);
    }

    /**
     * For tests (no mail server here): the user opens the verification link mailed by
     * FirebaseUser.sendEmailVerification() to this address. Returns false when no such mail was
     * sent (or its link was already used); otherwise the account is verified.
     */
    public synchronized boolean openEmailVerificationLink(String email) {
        String address = emailKey(email);
        if (!verificationLinks.remove(address)) return false;
        FirebaseUser user = accounts.get("password:" + address);
        if (user != null) user.verifiedOnServer = true;
        return true;
    }

    // Everything below runs with this object's lock held.

    private Task<AuthResult> signIn(final FirebaseUser user, final boolean isNew) {
        user.lastSignInMillis = System.currentTimeMillis();
        user.emailVerified = user.verifiedOnServer;
        if (currentUser != user) {
            currentUser = user;
            notifyListeners();
        }
        return Tasks.forResult(new Result(user, isNew));
    }

    void removeAccount(FirebaseUser user) {
        accounts.values().remove(user);
        if (currentUser == user) signOut();
    }

    /** The account key a credential names: provider plus email, or provider plus token subject. */
    String accountKey(AuthCredential credential) {
        if ("password".equals(credential.provider)) return "password:" + emailKey(credential.email);
        return credential.provider + ":" + tokenClaims(credential.token).optString("sub", credential.token);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) notifyListener(listener);
    }

    private void notifyListener(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    /** The payload of a JWT (header.payload.signature), or no claims. */
    private static JSONObject tokenClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                return new JSONObject(new String(json, StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // not a JWT: the token itself is the identity
            }
        }
        return new JSONObject();
    }

    static String emailKey(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    static FirebaseAuthInvalidCredentialsException weakPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    static FirebaseAuthInvalidCredentialsException wrongPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is incorrect, malformed or has expired. [ INVALID_LOGIN_CREDENTIALS ]");
    }

    static FirebaseAuthInvalidUserException noUser() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static final class Result implements AuthResult, AdditionalUserInfo {
        private final FirebaseUser user;
        private final boolean isNew;

        Result(FirebaseUser user, boolean isNew) {
            this.user = user;
            this.isNew = isNew;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Override
        public AdditionalUserInfo getAdditionalUserInfo() {
            return this;
        }

        @Override
        public boolean isNewUser() {
            return isNew;
        }
    }
}
