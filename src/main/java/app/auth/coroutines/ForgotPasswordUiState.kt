package app.auth.coroutines

/**
 * The one state AuthViewModel shares between sign-in, registration, email verification and
 * password reset. success is set when a sign-in or registration went through, with emailVerified
 * telling whether that account's address is verified; isEmailVerified is the answer of the last
 * verification check. passwordResetSent and verificationResent are one-shot flags the screens
 * consume after showing them.
 */
data class ForgotPasswordUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
    val emailVerified: Boolean = false,
    val passwordResetSent: Boolean = false,
    val verificationResent: Boolean = false,
    val isEmailVerified: Boolean = false,
)
