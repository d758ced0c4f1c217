/*
 * Shows the check-your-inbox screen for a signed-in account. It reads the current Firebase user's
 * address once and shows it in the body text. The check button and the resend link only call
 * AuthViewModel, and the screen then reacts to its uiState: it calls onVerified when
 * isEmailVerified turns true and shows the resent banner while verificationResent is set. A local
 * checked flag, together with the state's error and isLoading, picks which single status line
 * appears. ResendSuccessBanner is the banner drawn for that resent flag.
 */
package app.auth.coroutines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.MarkEmailUnread
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.ui.auth.AuthViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay

// Email verification (route auth/email_verification): the user opens the mailed link, then taps
// the check; a verified address goes home. The mail can be sent again.

@Composable
fun EmailVerificationScreen(
    onVerified: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // Collected with the lifecycle, so updates pause while the screen is not started; every branch
    // below reads this one snapshot.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered, so the address is read once on entering composition and a later change of user
    // does not update it. With no user or no address the value is empty, and the body falls back
    // to the no-email string.
    val email = remember { FirebaseAuth.getInstance().currentUser?.email.orEmpty() }
    // Set once the user has asked for a check, so "not verified yet" shows only after one.
    var checked by remember { mutableStateOf(false) }

    // Keyed on the flag, so the effect restarts on every change of it, and onVerified runs
    // whenever it is true, including at first composition. The flag is not consumed here.
    LaunchedEffect(uiState.isEmailVerified) {
        if (uiState.isEmailVerified) onVerified()
    }
    // The "sent again" banner stays for 3 s, then the flag is consumed.
    LaunchedEffect(uiState.verificationResent) {
        // The check is needed because consuming the flag restarts the effect with false, and only
        // a true value should start a delay. If the key changes during the 3 s, the running delay
        // is cancelled with the old effect.
        if (uiState.verificationResent) {
            delay(3000L)
            viewModel.consumeVerificationResent()
        }
    }

    // The status bar padding comes before verticalScroll, so the inset stays fixed outside the
    // scrolling content instead of scrolling away.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(
            modifier = Modifier
                .size(88.dp)
                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Outlined.MarkEmailUnread,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        Text(
            stringResource(R.string.verify_title),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        Text(
            if (email.isNotBlank()) stringResource(R.string.verify_body, email)
            else stringResource(R.string.verify_body_no_email),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
        // Animates in when the flag is set and out once the 3 s effect consumes it.
        AnimatedVisibility(visible = uiState.verificationResent) {
            ResendSuccessBanner()
        }
        // Copied to a local because the delegated uiState property cannot be smart-cast. A view
        // model error always takes the place of the "not verified yet" line, so at most one status
        // line shows.
        val error = uiState.error
        if (error != null) {
            StatusMessage(error)
        } else if (checked && !uiState.isLoading && !uiState.isEmailVerified) {
            // Example: after a tap, nothing shows while isLoading is true; once loading ends with
            // no error and isEmailVerified still false, this line appears. Before any tap checked
            // is false, so it never shows.
            StatusMessage(stringResource(R.string.verify_not_yet))
        }
        // Sets checked before asking the view model, so the not-yet line can appear as soon as
        // that check finishes loading.
        PrimaryButton(
            text = stringResource(R.string.verify_check_cta),
            onClick = {
                checked = true
                viewModel.checkEmailVerification()
            },
            loading = uiState.isLoading
        )
        // Resend only calls the view model; the outcome returns as verificationResent or as error.
        LinkButton(stringResource(R.string.verify_resend_cta), { viewModel.resendVerificationEmail() })
    }
}

/** Confirms that the verification mail went out again. */
@Composable
fun ResendSuccessBanner(modifier: Modifier = Modifier) {
    // Uses the same rounded primary-container look as ResetSentBanner, but with a fixed string and
    // no text parameter.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            Icons.Outlined.CheckCircle,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
        Text(
            stringResource(R.string.verify_resent),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
