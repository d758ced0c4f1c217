/*
 * Lets a user ask AuthViewModel to mail a password reset link to a typed address. The field's Send
 * key and the button both run the same send lambda, which records the trimmed address in sentTo
 * just before the request. Loading, error and the passwordResetSent flag come back through
 * uiState, and ResetSentBanner shows that flag with the remembered address. The top bar's back
 * arrow and the link at the bottom both call onBack.
 */
package app.auth.coroutines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.MarkEmailRead
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.DttTopBar
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.ui.auth.AuthViewModel

// Forgot password (route auth/forgot_password): a reset link is mailed to the address.

@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // Holds the text exactly as typed; trimming happens only in send, so spaces the user typed
    // stay visible in the field.
    var email by remember { mutableStateOf("") }
    // The address the last link went to, for the banner.
    var sentTo by remember { mutableStateOf("") }

    // A new request first consumes the earlier "sent" flag.
    val send = {
        focusManager.clearFocus()
        viewModel.consumePasswordResetSent()
        sentTo = email.trim()
        viewModel.sendPasswordReset(email.trim())
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        DttTopBar(title = stringResource(R.string.forgot_title), showBack = true, onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                stringResource(R.string.forgot_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Editing calls clearError only when an error is set, which spares a call on each
            // keystroke; the sent banner stays until the next send. A blank address is passed on
            // as an empty string after trimming, because this screen does no format check.
            AuthTextField(
                value = email,
                onValueChange = { email = it; if (uiState.error != null) viewModel.clearError() },
                label = stringResource(R.string.auth_email_label),
                icon = Icons.Outlined.Email,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Send,
                onIme = { send() }
            )
            // sentTo is set in the same click as the request, so the banner keeps naming the sent
            // address even after the field is edited. Example: a typed address with a trailing
            // space is shown without it.
            AnimatedVisibility(visible = uiState.passwordResetSent) {
                ResetSentBanner(sentTo)
            }
            // Error and banner come from separate state fields, so both can show at once.
            uiState.error?.let { StatusMessage(it) }
            // Shares the send lambda with the keyboard action, so both paths clear focus, consume
            // the old flag and trim in the same way.
            PrimaryButton(
                text = stringResource(R.string.forgot_cta),
                onClick = send,
                loading = uiState.isLoading
            )
            // Centered with align from the column's scope; it runs the same onBack as the top bar.
            LinkButton(stringResource(R.string.forgot_back_to_login), onBack, Modifier.align(Alignment.CenterHorizontally))
        }
    }
}

/** Confirms that a reset link went to email. */
@Composable
fun ResetSentBanner(email: String, modifier: Modifier? = null) {
    // The modifier parameter is nullable and falls back to a plain Modifier, so callers may pass
    // null or leave it out.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            Icons.Outlined.MarkEmailRead,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
        Text(
            stringResource(R.string.forgot_reset_sent, email),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
