/*
 * Uses the same scheme for onboarding, auth and settings routes: the index picks one fixed
 * navigate or pop on the controller, and unlisted indexes pop. AppNavigationContent2 uses index 2
 * to leave language selection for onboarding/consent.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.lambdas.NavOptionsLambda

class OnboardingNavigationAction(val navController: NavHostController, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> { navController.navigate("onboarding/language") }
            1 -> { navController.popBackStack() }
            2 -> { navController.navigate("onboarding/consent") }
            3 -> { navController.navigate("home", NavOptionsLambda(12)) }
            4 -> { navController.navigate("auth/register") }
            5 -> { navController.navigate("auth/forgot_password") }
            6 -> { navController.navigate("auth/email_verification", NavOptionsLambda(15)) }
            // Indexes 1, 7, 8, 9, 20 and 22 all pop, as does the else branch.
            7 -> { navController.popBackStack() }
            8 -> { navController.popBackStack() }
            9 -> { navController.popBackStack() }
            10 -> { navController.navigate("settings/terms_of_service") }
            11 -> { navController.navigate("achievements") }
            // Routes are plain strings, so a route with no matching destination only fails when
            // the action runs, with an exception from the controller.
            12 -> { navController.navigate("auth/login", NavOptionsLambda(24)) }
            13 -> { navController.navigate("settings/change_password") }
            14 -> { navController.navigate("settings/language") }
            15 -> { navController.navigate("onboarding/welcome", NavOptionsLambda(22)) }
            16 -> { navController.navigate("paywall") }
            17 -> { navController.navigate("settings/help_centre") }
            18 -> { navController.navigate("settings/privacy_policy") }
            19 -> { navController.navigate("settings/notifications") }
            20 -> { navController.popBackStack() }
            21 -> { navController.navigate("exam/session") }
            22 -> { navController.popBackStack() }
            else -> { navController.popBackStack() }
        }
    }
}
