/*
 * Builds the sign-in screen and hands each of its three sign-in paths to AuthViewModel. Email and
 * password go through signInWithEmail, Google through a GoogleSignInCoroutine launched in the
 * screen's scope, and Facebook through LoginManager, with a callback manager registered for as
 * long as the screen stays in composition. Results come back only as uiState: a LaunchedEffect
 * watches success and emailVerified to choose the route, and errors land in the shared error
 * field, which any edit of either field clears. The shared pieces the other auth screens use are
 * defined here as well: AuthTextField, LinkButton and StatusMessage.
 */
package app.auth.coroutines

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.ui.auth.AuthViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch

// Sign in (route auth/login): email and password, Google (Credential Manager) or Facebook. A
// signed-in user goes home when the address is verified, otherwise to email verification.

@Composable
fun LoginScreen(
    onNavigateToHome: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToVerification: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Tied to this composition, so a Google sign-in launched in it is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()

    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Starts hidden; the password field's trailing button flips it.
    var showPassword by remember { mutableStateOf(false) }

    // Success with a verified address goes home; success without goes to verification.
    LaunchedEffect(uiState.success, uiState.emailVerified) {
        // Keyed on both values, so a change of emailVerified while success stays true runs the
        // choice again and can navigate a second time.
        if (uiState.success) {
            if (uiState.emailVerified) onNavigateToHome() else onNavigateToVerification()
        }
    }

    // The Facebook result comes back through this callback manager while the screen is shown.
    val callbackManager = remember { CallbackManager.Factory.create() }
    // Resolved during composition because stringResource is composable; the callback and the click
    // handler get text that is already localized.
    val facebookError = stringResource(R.string.login_facebook_error)
    // The key is the remembered manager, which lives as long as the composition, so registration
    // happens once on entry. onDispose detaches it from the shared LoginManager when the screen
    // leaves.
    DisposableEffect(callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(viewModel, facebookError))
        onDispose { LoginManager.getInstance().unregisterCallback(callbackManager) }
    }

    // Used by both the button and the Done key. Only the email is trimmed; the password reaches
    // the view model exactly as typed, including any leading or trailing spaces.
    val signIn = {
        focusManager.clearFocus()
        viewModel.signInWithEmail(email.trim(), password)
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
        BrandHeader(Modifier.fillMaxWidth())
        Text(
            stringResource(R.string.login_title),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
        // Next moves focus down to the password field. clearError is called only when an error is
        // set, not on every keystroke.
        AuthTextField(
            value = email,
            onValueChange = { email = it; if (uiState.error != null) viewModel.clearError() },
            label = stringResource(R.string.auth_email_label),
            icon = Icons.Outlined.Email,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            onIme = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // Done submits through the same signIn lambda as the button; showPassword decides whether
        // AuthTextField masks the text.
        AuthTextField(
            value = password,
            onValueChange = { password = it; if (uiState.error != null) viewModel.clearError() },
            label = stringResource(R.string.auth_password_label),
            icon = Icons.Outlined.Lock,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
            onIme = { signIn() },
            passwordVisible = showPassword,
            onTogglePassword = { showPassword = !showPassword }
        )
        // Facebook failures are written here through updateError, and the view model's other
        // errors appear on the same line.
        uiState.error?.let { StatusMessage(it) }
        // The full-width Box with CenterEnd right-aligns the link.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            LinkButton(stringResource(R.string.login_forgot_password), onNavigateToForgotPassword)
        }
        PrimaryButton(
            text = stringResource(R.string.login_cta),
            onClick = signIn,
            loading = uiState.isLoading
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            HorizontalDivider(Modifier.weight(1f))
            Text(
                stringResource(R.string.login_or),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            HorizontalDivider(Modifier.weight(1f))
        }
        // Each click creates a fresh GoogleSignInCoroutine with the current context and view model
        // and invokes it in the screen scope. The button is disabled while isLoading is true, so a
        // second tap cannot launch another request meanwhile.
        OutlinedButton(
            onClick = {
                focusManager.clearFocus()
                scope.launch { GoogleSignInCoroutine(context, viewModel)() }
            },
            enabled = !uiState.isLoading,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Text(stringResource(R.string.login_google_cta))
        }
        OutlinedButton(
            onClick = {
                focusManager.clearFocus()
                // Login runs only from an activity that can take the result; any other context
                // only clears focus.
                val owner = context as? ActivityResultRegistryOwner
                if (owner != null) {
                    // A FacebookException thrown while starting the login becomes the same
                    // localized message that a failed callback gives.
                    try {
                        // Asks for the email and public_profile permissions. The result does not
                        // return here; it arrives through callbackManager to
                        // FacebookLoginCallback.
                        LoginManager.getInstance().logIn(owner, callbackManager, listOf("email", "public_profile"))
                    } catch (e: FacebookException) {
                        viewModel.updateError(facebookError)
                    }
                }
            },
            enabled = !uiState.isLoading,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Text(stringResource(R.string.login_facebook_cta))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.login_no_account), style = MaterialTheme.typography.bodyMedium)
            // Calls onNavigateToRegister directly; the typed email and password are not passed
            // along.
            LinkButton(stringResource(R.string.login_register_link), onNavigateToRegister)
        }
    }
}

/** Passes a Facebook access token on to the view model; a cancelled login is silent. */
private class FacebookLoginCallback(
    private val viewModel: AuthViewModel,
    private val errorMessage: String
) : FacebookCallback<LoginResult> {
    /**
     * Only the token string of the result's access token is handed on; the result's other fields
     * are not used.
     */
    override fun onSuccess(result: LoginResult) = viewModel.signInWithFacebook(result.accessToken.token)
    override fun onCancel() = Unit
    /**
     * Every SDK error becomes the one message resolved at composition, never the exception's own
     * text.
     */
    override fun onError(error: FacebookException) = viewModel.updateError(errorMessage)
}

/** The app mark, name and tagline at the top of the sign-in screen. */
@Composable
fun BrandHeader(modifier: Modifier = Modifier) {
    // Padding follows the caller's modifier, so a caller's fillMaxWidth spans the whole column and
    // the padding sits inside it.
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Outlined.DirectionsCar,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold)
        )
        Text(
            stringResource(R.string.login_tagline),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}

/** A text-only button for secondary navigation ("Forgot password?", "Create one"). */
@Composable
fun LinkButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Takes the click as a plain lambda, so screens pass their navigation callbacks straight in.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text, style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
    }
}

/**
 * A single-line field of the auth screens. When onTogglePassword is given the text is hidden
 * unless passwordVisible, with a show/hide button at the end.
 */
@Composable
internal fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onIme: KeyboardActionScope.() -> Unit,
    passwordVisible: Boolean = false,
    onTogglePassword: (() -> Unit)? = null,
    supportingText: String? = null
) {
    // Masking applies only when a toggle is given: with no toggle the text is always shown, and
    // with one it is masked while passwordVisible is false. For example, the email field is never
    // masked. KeyboardActions(onAny) runs onIme for whatever action the key fires, so imeAction
    // only sets the key's label.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        visualTransformation = if (onTogglePassword == null || passwordVisible) VisualTransformation.None
        else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = onIme),
        trailingIcon = onTogglePassword?.let { toggle ->
            {
                // Exists only when a toggle is given. The icon and its description name what a tap
                // will do: hide while the text is visible, show while it is masked.
                IconButton(onClick = toggle) {
                    Icon(
                        if (passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                        contentDescription = stringResource(
                            if (passwordVisible) R.string.common_hide_password else R.string.common_show_password
                        )
                    )
                }
            }
        },
        supportingText = supportingText?.let { { Text(it) } }
    )
}

/** An error or status line on the auth screens, on the error container colour. */
@Composable
fun StatusMessage(text: String, modifier: Modifier = Modifier) {
    // Always uses the error container colours, also for notices that are not failures, such as the
    // not-yet-verified line.
    Text(
        text,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onErrorContainer
    )
}
