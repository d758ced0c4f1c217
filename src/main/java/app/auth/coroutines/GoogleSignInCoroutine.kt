/*
 * Runs Google sign-in through the Android Credential Manager and hands the resulting ID token to
 * AuthViewModel. The suspend invoke builds a Google ID option, requests a credential, parses it
 * and forwards the token. Failures are turned into localized messages on the view model, while a
 * user cancellation is ignored. It must run inside a coroutine because getCredential suspends
 * until the user finishes the account picker.
 */
package app.auth.coroutines

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.app.dttireland.R
import com.app.dttireland.ui.auth.AuthViewModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class GoogleSignInCoroutine(
    private val context: Context,
    private val viewModel: AuthViewModel
) {
    suspend operator fun invoke() {
        try {
            val credentialManager = CredentialManager.create(context)

            // Offers every Google account on the device rather than only ones already authorized,
            // and shows the chooser instead of selecting an account automatically.
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setAutoSelectEnabled(false)
                .build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            val result = credentialManager.getCredential(context, request)
            // createFrom reads the returned credential's data bundle; a parsing failure here falls
            // through to the final catch and shows the general error.
            val credential = GoogleIdTokenCredential.createFrom(result.credential.data)
            viewModel.signInWithGoogle(credential.idToken)
        } catch (_: GetCredentialCancellationException) {
            // The user cancelled the sign-in: nothing to report
        } catch (_: NoCredentialException) {
            viewModel.updateError(context.getString(R.string.login_google_no_account))
        } catch (_: GetCredentialException) {
            // Comes after the two subclass catches so those keep their own handling; any other
            // credential failure gets the generic message.
            viewModel.updateError(context.getString(R.string.login_google_error))
        } catch (_: Exception) {
            viewModel.updateError(context.getString(R.string.login_google_error))
        }
    }
}
