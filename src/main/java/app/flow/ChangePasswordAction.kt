/*
 * Changes the signed-in user's password by reauthenticating with their email and the current
 * password, then setting the new one. Progress, errors and success are written into shared Compose
 * states. Failures are mapped by their message text to one of the supplied error strings, and the
 * loading flag is cleared in every outcome.
 */
package app.flow

import androidx.compose.runtime.MutableState
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

internal class ChangePasswordAction(
    private val noUserError: String,
    private val invalidPasswordError: String,
    private val tooOldLoginError: String,
    private val networkError: String,
    private val genericError: String,
    private val isLoading: MutableState<Boolean>,
    private val passwordError: MutableState<String?>,
    private val newPasswordError: MutableState<String?>,
    private val confirmPasswordError: MutableState<String?>,
    private val reauthError: MutableState<String?>,
    private val currentPassword: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val passwordChanged: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // All four error states are cleared before any call, so errors left from an earlier
        // attempt disappear while this one runs.
        isLoading.value = true
        passwordError.value = null
        newPasswordError.value = null
        confirmPasswordError.value = null
        reauthError.value = null
        try {
            val auth = FirebaseAuth.getInstance()
            val user = auth.currentUser
            val email = user?.email
            // Reauthentication needs an email credential, so a user without an email gets the same
            // noUserError as no user at all.
            if (user != null && email != null) {
                val credential = EmailAuthProvider.getCredential(email, currentPassword.value)
                // Reauthentication must finish before the password update; if it throws, the
                // update is skipped and passwordChanged stays as it was.
                user.reauthenticate(credential).await()
                user.updatePassword(newPassword.value).await()
                passwordChanged.value = true
            } else {
                reauthError.value = noUserError
            }
        } catch (e: Exception) {
            handleError(e)
        } finally {
            isLoading.value = false
        }
    }

    private fun handleError(e: Exception) {
        // The checks run in order and the first match wins: a message containing both
        // "INVALID_PASSWORD" and "network" only sets passwordError. A null message falls through
        // to the generic error.
        when {
            e.message?.let {
                it.contains("INVALID_LOGIN_CREDENTIALS") ||
                    it.contains("wrong-password") ||
                    it.contains("INVALID_PASSWORD") ||
                    it.contains("ERROR_WRONG_PASSWORD")
            } == true -> {
                passwordError.value = invalidPasswordError
            }

            e.message?.contains("CREDENTIAL_TOO_OLD_LOGIN_AGAIN") == true -> {
                reauthError.value = tooOldLoginError
            }

            // The match is case-sensitive, so a message containing "Network" gets the generic
            // message instead.
            e.message?.contains("network") == true -> {
                reauthError.value = networkError
            }

            else -> {
                reauthError.value = genericError
            }
        }
    }
}
