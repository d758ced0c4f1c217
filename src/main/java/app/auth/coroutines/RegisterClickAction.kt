/*
 * Handles a register button click by reading the shared Compose field states and comparing the
 * confirmation with the expected value. On a mismatch it writes the mismatch message into the
 * error state and stops. Otherwise it passes the inputs to AuthViewModel.registerWithEmail.
 */
package app.auth.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.app.dttireland.ui.auth.AuthViewModel

class RegisterClickAction(
    private val focusManager: FocusManager,
    private val mismatchError: String,
    private val viewModel: AuthViewModel,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>,
    private val expectedConfirmState: MutableState<String>,
    private val errorState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        val email = emailState.value
        val password = passwordState.value
        val confirm = confirmState.value
        if (confirm != expectedConfirmState.value) {
            errorState.value = mismatchError
            return
        }
        // Only email and password are trimmed while confirm is passed as typed, so a password "abc
        // " arrives as "abc" beside a confirm of "abc ".
        val normalizedEmail = email.trim()
        val normalizedPassword = password.trim()
        viewModel.registerWithEmail(normalizedEmail, normalizedPassword, confirm)
    }
}
