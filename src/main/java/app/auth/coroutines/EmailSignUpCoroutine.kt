/*
 * Registers an email and password account for the auth view model. It shows loading, creates the
 * Firebase user, sets the display name, sends a verification email, then creates the user record.
 * On success it marks the state unverified; any exception is reported and shown as a friendly
 * message.
 */
package app.auth.coroutines

import analytics.CrashReporter
import com.app.dttireland.ui.auth.AuthViewModel
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

suspend fun AuthViewModel.emailSignUpCoroutine(email: String, password: String, displayName: String) {
    _uiState.update { it.copy(isLoading = true, error = null) }
    try {
        // The email is trimmed but the password is not, so spaces in a password are kept.
        val result = auth.createUserWithEmailAndPassword(email.trim(), password).await()
        val firebaseUser = result.user ?: throw Exception("Registration returned null user.")

        val profile = UserProfileChangeRequest.Builder().setDisplayName(displayName.trim()).build()
        firebaseUser.updateProfile(profile).await()

        firebaseUser.sendEmailVerification().await()

        userRepository.bootstrapUserIfNeeded(firebaseUser.uid, displayName.trim(), email.trim())

        _uiState.update { it.copy(isLoading = false, success = true, emailVerified = false) }
    } catch (e: Exception) {
        CrashReporter.recordException2(e)
        _uiState.update { it.copy(isLoading = false, error = toFriendlyMessage(e)) }
    }
}
