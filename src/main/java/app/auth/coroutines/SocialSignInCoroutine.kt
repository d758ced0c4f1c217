/*
 * Signs in to Firebase with a Facebook or Google token and updates the view model's UI state
 * around the attempt. Only new accounts get a user record. Every success sets the crash report
 * user id and schedules notifications. Failures are reported and shown as friendly messages.
 */
package app.auth.coroutines

import analytics.CrashReporter
import com.app.dttireland.ui.auth.AuthViewModel
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

suspend fun AuthViewModel.socialSignInCoroutine(idToken: String, isFacebook: Boolean) {
    _uiState.update { it.copy(isLoading = true, error = null) }
    try {
        val authResult = if (isFacebook) {
            auth.signInWithCredential(FacebookAuthProvider.getCredential(idToken)).await()
        } else {
            // The Google credential is built from the ID token alone, with the access token passed
            // as null.
            auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).await()
        }

        val firebaseUser = authResult.user ?: throw Exception(
            if (isFacebook) "Facebook sign-in returned null user."
            else "Google sign-in returned null user."
        )

        // Only newly created accounts get a profile record.
        val isNewUser = authResult.additionalUserInfo?.isNewUser == true
        if (isNewUser) {
            val displayName = firebaseUser.displayName
                ?: firebaseUser.email?.substringBefore("@")
                ?: ""
            userRepository.bootstrapUserIfNeeded(firebaseUser.uid, displayName, firebaseUser.email ?: "")
        }

        val uid = firebaseUser.uid
        CrashReporter.getCrashlytics().setUserId(uid)
        scheduleNotificationsAfterLogin()
        // Facebook accounts are treated as verified; Google reports its own flag.
        _uiState.update { it.copy(
            isLoading = false,
            success = true,
            emailVerified = if (isFacebook) true else firebaseUser.isEmailVerified,
        ) }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        throw e
    } catch (e: Exception) {
        CrashReporter.recordException2(e)
        _uiState.update { it.copy(isLoading = false, error = toFriendlyMessage(e)) }
    }
}
