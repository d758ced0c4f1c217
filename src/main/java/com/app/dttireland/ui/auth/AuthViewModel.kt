/*
 * Runs sign-in, registration, password reset and email verification through one
 * ForgotPasswordUiState flow. Each operation checks its input locally, sets isLoading, calls the
 * repository and folds the Result into a success flag or a message from toFriendlyMessage. Google,
 * Facebook and email sign-ins share onSignedIn, which tags crash reports with the user id,
 * schedules notifications if the user allows them, and records whether the email is verified so
 * the screen can pick its next destination. The consume and clear methods reset one-shot flags
 * after the screen has reacted to them.
 */
package com.app.dttireland.ui.auth

import android.content.Context
import android.util.Patterns
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.coroutines.ForgotPasswordUiState
import com.app.dttireland.R
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.notifications.NotificationScheduler
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.repository.UserRepository

@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val auth: FirebaseAuth,
    private val userRepository: UserRepository,
    private val crashReporter: CrashReporter,
    private val notificationScheduler: NotificationScheduler,
    private val notifPrefs: NotificationPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /** Schedules all notifications for a freshly-authenticated user. */
    fun scheduleNotificationsAfterLogin() {
        // Scheduling happens only when the user's notification preference is on.
        if (notifPrefs.notificationsEnabled) {
            notificationScheduler.scheduleAll()
        }
    }

    // ── Friendly error mapping ────────────────────────────────────────────────

    /**
     * Maps a raw Firebase / network exception to a user-readable message.
     *
     * Falls back to [Exception.message] when it is non-blank and at most 120
     * characters, otherwise to a generic retry message.
     */
    fun Exception.toFriendlyMessage(): String = when (this) {
        is FirebaseAuthInvalidCredentialsException -> appContext.getString(R.string.error_auth_wrong_credentials)
        is FirebaseAuthInvalidUserException -> appContext.getString(R.string.error_auth_wrong_credentials)
        is FirebaseAuthUserCollisionException -> appContext.getString(R.string.error_auth_email_exists)
        is FirebaseNetworkException -> appContext.getString(R.string.error_no_internet)
        else -> {
            // Blank or overly long messages fall back to the generic retry text.
            this.message
                ?.takeIf { it.isNotBlank() && it.length <= 120 }
                ?: appContext.getString(R.string.error_generic_retry)
        }
    }

    // ── Auth operations ───────────────────────────────────────────────────────

    fun signInWithGoogle(idToken: String) {
        // While a request is in flight this call does nothing, so repeated taps don't start
        // parallel sign-ins.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // On success, onSignedIn takes its verified flag from the current Firebase user. On
            // failure, loading stops and the mapped message is shown.
            userRepository.signInWithGoogle(idToken).fold(
                onSuccess = { onSignedIn() },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    /**
     * Follows the same path as Google sign-in, except that onSignedIn is told the account is
     * verified.
     */
    fun signInWithFacebook(accessToken: String) {
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            userRepository.signInWithFacebook(accessToken).fold(
                // Facebook accounts are treated as verified.
                onSuccess = { onSignedIn(verified = true) },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    fun signInWithEmail(email: String, password: String) {
        if (_uiState.value.isLoading) return
        // Validation failures set only the error and return before isLoading changes, so no
        // request is sent.
        if (!isValidEmail(email)) {
            _uiState.update { it.copy(error = "Please enter a valid email address.") }
            return
        }
        // Sign-in rejects only a blank password, and the length rule applies only at registration.
        if (password.isBlank()) {
            _uiState.update { it.copy(error = "Password cannot be empty.") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            userRepository.emailSignIn(email, password).fold(
                onSuccess = { onSignedIn() },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    fun registerWithEmail(name: String, email: String, password: String) {
        if (_uiState.value.isLoading) return
        if (name.isBlank()) {
            _uiState.update { it.copy(error = "Please enter your name.") }
            return
        }
        if (!isValidEmail(email)) {
            _uiState.update { it.copy(error = "Please enter a valid email address.") }
            return
        }
        // For example, a 7-character password stops here without a network call.
        if (password.length < 8) {
            _uiState.update { it.copy(error = "Password must be at least 8 characters.") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // Registration skips onSignedIn, so it sets no crash-report user id and schedules no
            // notifications. Success with emailVerified false sends the screen to verification.
            userRepository.emailSignUp(email, password, name).fold(
                // The new account's address is not verified yet: the verification mail is out.
                onSuccess = { _uiState.update { it.copy(isLoading = false, success = true, emailVerified = false) } },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    fun sendPasswordReset(email: String) {
        // Reset needs only a well-formed address. Success raises passwordResetSent, which the
        // screen clears through consumePasswordResetSent.
        if (!isValidEmail(email)) {
            _uiState.update { it.copy(error = "Please enter a valid email address.") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            userRepository.sendPasswordReset(email).fold(
                onSuccess = { _uiState.update { it.copy(isLoading = false, passwordResetSent = true) } },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    fun resendVerificationEmail() {
        viewModelScope.launch {
            // verificationResent is cleared before the request, so a second successful resend
            // raises the flag again.
            _uiState.update { it.copy(isLoading = true, error = null, verificationResent = false) }
            userRepository.sendVerificationEmail().fold(
                onSuccess = { _uiState.update { it.copy(isLoading = false, verificationResent = true) } },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    fun checkEmailVerification() {
        viewModelScope.launch {
            // isEmailVerified restarts at false on each check, so a failed check cannot leave a
            // stale true.
            _uiState.update { it.copy(isLoading = true, error = null, isEmailVerified = false) }
            userRepository.isEmailVerified().fold(
                onSuccess = { verified -> _uiState.update { it.copy(isLoading = false, isEmailVerified = verified) } },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, error = (throwable as Exception).toFriendlyMessage()) }
                }
            )
        }
    }

    /**
     * These clear one-shot values after the screen has shown or acted on them.
     */
    fun clearError() = _uiState.update { it.copy(error = null) }
    fun consumePasswordResetSent() = _uiState.update { it.copy(passwordResetSent = false) }
    fun consumeVerificationResent() = _uiState.update { it.copy(verificationResent = false) }

    /**
     * A sign-in went through: crash reports carry the user id, reminders are scheduled, and
     * success with emailVerified tells the screen where to go (home or email verification).
     */
    private fun onSignedIn(verified: Boolean = auth.currentUser?.isEmailVerified == true) {
        // Crashlytics gets the Firebase uid, and this is skipped when no user is signed in.
        auth.currentUser?.let { CrashReporter.getCrashlytics().setUserId(it.uid) }
        scheduleNotificationsAfterLogin()
        // The default verified argument is read from the Firebase user when onSignedIn is called,
        // so an unconfirmed email yields false unless the caller passes true.
        _uiState.update { it.copy(isLoading = false, success = true, emailVerified = verified) }
    }

    // ── Sign out ──────────────────────────────────────────────────────────────

    fun signOut() {
        // Clear the crash reporter's user id, then sign out of Firebase Auth.
        CrashReporter.getCrashlytics().setUserId("")
        // Signing out of Firebase Auth makes auth.currentUser null for later calls.
        auth.signOut()
        // A fresh state drops any success, error, loading or verification flags left from the
        // session.
        _uiState.value = ForgotPasswordUiState()
    }

    /**
     * Lets the screen show an error raised outside this view model, and it also stops the loading
     * indicator.
     */
    fun updateError(message: String) = _uiState.update { it.copy(isLoading = false, error = message) }

    // ── Shared helpers ────────────────────────────────────────────────────────

    fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Uses exact string equality, so a difference in case or spaces counts as a mismatch; nothing
     * is trimmed here, unlike in isValidEmail.
     */
    fun passwordsMatch(password: String, confirm: String): Boolean =
        password == confirm
}
