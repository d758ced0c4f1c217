package app.lambdas

import androidx.navigation.NavOptionsBuilder

/**
 * Back-stack options of the navigate calls in NavigationAction, OnboardingNavigationAction,
 * LoginRedirectAction and UiLambda, selected by index. popUpTo(0) pops to the root graph, which
 * clears the whole back stack.
 */
class NavOptionsLambda(val index: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (index) {
            // Signed in from login: login leaves the back stack.
            12 -> options.popUpTo("auth/login") { inclusive = true }
            // Spaced-review result: the finished review leaves the back stack.
            14 -> options.popUpTo("quiz/spaced_review") { inclusive = true }
            // Unverified sign-in from login: verification replaces login.
            15 -> options.popUpTo("auth/login") { inclusive = true }
            // Verified: verification leaves the back stack.
            16 -> options.popUpTo("auth/email_verification") { inclusive = true }
            // Registered: login and register leave the back stack.
            18 -> options.popUpTo("auth/login") { inclusive = true }
            // Result back to home: everything above home goes, home is reused.
            21 -> {
                options.popUpTo("home") { inclusive = false }
                options.launchSingleTop = true
            }
            // Account deleted (welcome), signed out (login), consent given (login): nothing before
            // it stays.
            22, 24, 26 -> {
                options.popUpTo(0) { inclusive = true }
                options.launchSingleTop = true
            }
            // Index 3 is the no-op of a preview.
            else -> Unit
        }
    }
}
