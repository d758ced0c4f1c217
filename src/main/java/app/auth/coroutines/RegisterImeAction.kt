/*
 * Handles the keyboard IME action on the registration form with the same steps as the click
 * handler. It clears focus, checks the confirmation field against the expected value, and either
 * writes the mismatch message into the shared error state or sends the trimmed email and password
 * with the untrimmed confirm to AuthViewModel. The keyboard action scope is not used.
 */
package app.auth.coroutines

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.app.dttireland.ui.auth.AuthViewModel

class RegisterImeAction(
    private val focusManager: FocusManager,
    private val mismatchError: String,
    private val viewModel: AuthViewModel,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>,
    private val expectedConfirmState: MutableState<String>,
    private val errorState: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Focus is cleared before validation, so it happens even when the mismatch check returns
        // early.
        focusManager.clearFocus()
        val email = emailState.value
        val password = passwordState.value
        val confirm = confirmState.value
        if (confirm != expectedConfirmState.value) {
            errorState.value = mismatchError
            return
        }
        val normalizedEmail = email.trim()
        val normalizedPassword = password.trim()
        viewModel.registerWithEmail(normalizedEmail, normalizedPassword, confirm)
    }
}
