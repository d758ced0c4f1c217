/*
 * Builds the create-account form and hands submission to two action objects: RegisterClickAction
 * for the button and RegisterImeAction for Done on the confirm field. Both get the same focus
 * manager, mismatch text, view model and the five MutableState holders, so they can read the
 * current field values and write a mismatch message that this screen displays. Any edit clears
 * that message and the view model's error. A success flag in uiState then triggers onRegistered.
 */
package app.auth.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.ui.auth.AuthViewModel

// Create account (route auth/register): name, email, password (at least 8 characters) and its
// confirmation. A created account goes on to email verification.

@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Kept as MutableState objects rather than delegated vars because the holders themselves go to
    // the action objects; a delegated var would pass only the current string.
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    // The mismatch message of the two password fields; blank when there is none.
    val mismatch = remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }

    // Reacts to success alone, without the emailVerified branch the login screen uses;
    // onRegistered decides where the user goes next.
    LaunchedEffect(uiState.success) {
        if (uiState.success) onRegistered()
    }

    // Resolved here because stringResource needs composition; the actions receive text that is
    // already localized.
    val mismatchError = stringResource(R.string.register_password_mismatch)
    // The actions take (name, email, password, confirm) in their four text slots.
    val register = remember(viewModel) {
        // Remembered per view model, so one action object survives recompositions. focusManager
        // and mismatchError are captured when it is created and are not replaced unless the view
        // model changes.
        RegisterClickAction(focusManager, mismatchError, viewModel, name, email, password, confirm, mismatch)
    }
    val registerFromKeyboard = remember(viewModel) {
        // Passed as onIme, so it has to fit KeyboardActionScope.() -> Unit. It gets exactly the
        // same inputs as the click action.
        RegisterImeAction(focusManager, mismatchError, viewModel, name, email, password, confirm, mismatch)
    }
    // Called from every field's onValueChange. It clears the local mismatch at once and the view
    // model's error only when one is set, so any edit removes whichever message is showing.
    val onEdit: () -> Unit = {
        mismatch.value = ""
        if (uiState.error != null) viewModel.clearError()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            stringResource(R.string.register_title),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            stringResource(R.string.register_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        AuthTextField(
            value = name.value,
            onValueChange = { name.value = it; onEdit() },
            label = stringResource(R.string.register_name_label),
            icon = Icons.Outlined.Person,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            onIme = { focusManager.moveFocus(FocusDirection.Down) }
        )
        AuthTextField(
            value = email.value,
            onValueChange = { email.value = it; onEdit() },
            label = stringResource(R.string.auth_email_label),
            icon = Icons.Outlined.Email,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            onIme = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // Next moves focus to the confirm field. The supporting hint is shown at all times, not
        // only after a failed attempt.
        AuthTextField(
            value = password.value,
            onValueChange = { password.value = it; onEdit() },
            label = stringResource(R.string.auth_password_label),
            icon = Icons.Outlined.Lock,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
            onIme = { focusManager.moveFocus(FocusDirection.Down) },
            passwordVisible = showPassword,
            onTogglePassword = { showPassword = !showPassword },
            supportingText = stringResource(R.string.register_password_hint)
        )
        // Each password field has its own visibility flag, so revealing one leaves the other
        // masked. Done here submits through registerFromKeyboard.
        AuthTextField(
            value = confirm.value,
            onValueChange = { confirm.value = it; onEdit() },
            label = stringResource(R.string.register_confirm_label),
            icon = Icons.Outlined.Lock,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
            onIme = registerFromKeyboard,
            passwordVisible = showConfirm,
            onTogglePassword = { showConfirm = !showConfirm }
        )
        // The local mismatch check runs before the view model's own checks.
        val error = mismatch.value.ifBlank { null } ?: uiState.error
        // Only one message shows, and a non-blank mismatch hides uiState.error. Example: with both
        // set, the mismatch shows; the next edit clears both, so neither shows.
        error?.let { StatusMessage(it) }
        // Runs RegisterClickAction, and isLoading is passed on to the button.
        PrimaryButton(
            text = stringResource(R.string.register_cta),
            onClick = register,
            loading = uiState.isLoading
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.register_have_account), style = MaterialTheme.typography.bodyMedium)
            // Calls onNavigateToLogin directly; the form is not cleared first.
            LinkButton(stringResource(R.string.register_login_link), onNavigateToLogin)
        }
    }
}
