package app.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.celebration.DttTopBar
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import kotlinx.coroutines.launch

// Change password (route settings/change_password): re-authenticate with the current password,
// then set the new one. Each field shows its own error; account-level errors show under the form.

@Composable
fun ChangePasswordScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    val currentPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val showCurrent = remember { mutableStateOf(false) }
    val showNew = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    val newPasswordError = remember { mutableStateOf<String?>(null) }
    val confirmPasswordError = remember { mutableStateOf<String?>(null) }
    val reauthError = remember { mutableStateOf<String?>(null) }
    val passwordChanged = remember { mutableStateOf(false) }

    val action = remember {
        ChangePasswordAction(
            noUserError = context.getString(R.string.chpwd_error_no_user),
            invalidPasswordError = context.getString(R.string.chpwd_error_wrong_current),
            tooOldLoginError = context.getString(R.string.chpwd_error_recent_login),
            networkError = context.getString(R.string.error_no_internet),
            genericError = context.getString(R.string.error_generic_retry),
            isLoading = isLoading,
            passwordError = passwordError,
            newPasswordError = newPasswordError,
            confirmPasswordError = confirmPasswordError,
            reauthError = reauthError,
            currentPassword = currentPassword,
            newPassword = newPassword,
            passwordChanged = passwordChanged,
        )
    }

    // The form is checked here first; only a complete form reaches Firebase.
    val submit: () -> Unit = {
        focusManager.clearFocus()
        when {
            currentPassword.value.isEmpty() ->
                passwordError.value = context.getString(R.string.chpwd_error_current_required)
            newPassword.value.length < 8 ->
                newPasswordError.value = context.getString(R.string.chpwd_error_too_short)
            confirmPassword.value != newPassword.value ->
                confirmPasswordError.value = context.getString(R.string.chpwd_error_mismatch)
            else -> scope.launch { action() }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        DttTopBar(title = stringResource(R.string.chpwd_title), showBack = true, onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (passwordChanged.value) {
                Text(
                    stringResource(R.string.chpwd_success),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.primary
                )
                PrimaryButton(text = stringResource(R.string.common_done), onClick = onBack)
            } else {
                PasswordField(
                    value = currentPassword.value,
                    onValueChange = remember { passwordChangeHandler(currentPassword, passwordError, reauthError) },
                    label = stringResource(R.string.chpwd_current_label),
                    visible = showCurrent,
                    error = passwordError.value
                )
                PasswordField(
                    value = newPassword.value,
                    onValueChange = remember { passwordChangeHandler(newPassword, newPasswordError, confirmPasswordError) },
                    label = stringResource(R.string.chpwd_new_label),
                    visible = showNew,
                    error = newPasswordError.value,
                    hint = stringResource(R.string.chpwd_min_chars_hint)
                )
                PasswordField(
                    value = confirmPassword.value,
                    onValueChange = remember { passwordChangeHandler(confirmPassword, confirmPasswordError, reauthError) },
                    label = stringResource(R.string.chpwd_confirm_label),
                    visible = showConfirm,
                    error = confirmPasswordError.value
                )
                reauthError.value?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                }
                PrimaryButton(
                    text = stringResource(R.string.chpwd_update_cta),
                    onClick = submit,
                    loading = isLoading.value
                )
            }
        }
    }
}

/** Sets the field's text and clears the two errors that text could have caused. */
@Suppress("UNCHECKED_CAST")
private fun passwordChangeHandler(
    text: MutableState<String>,
    error: MutableState<String?>,
    otherError: MutableState<String?>
): (String) -> Unit = PasswordFieldChangeHandler(text, error, otherError, 0) as (String) -> Unit

/** A password field with a show/hide toggle; the error replaces the hint under the field. */
@Composable
private fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    visible: MutableState<Boolean>,
    error: String?,
    hint: String? = null
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        isError = error != null,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = {
            IconButton(onClick = { visible.value = !visible.value }) {
                Icon(
                    if (visible.value) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                    contentDescription = stringResource(
                        if (visible.value) R.string.common_hide_password else R.string.common_show_password
                    )
                )
            }
        },
        supportingText = when {
            error != null -> { { Text(error, color = MaterialTheme.colorScheme.error) } }
            hint != null -> { { Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant) } }
            else -> null
        }
    )
}
