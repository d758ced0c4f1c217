/*
 * Turns an index into one fixed navigation step on the given controller: either popping the back
 * stack or navigating to a route, some routes with options from NavOptionsLambda. Many indexes
 * share a step, and every index not listed, negative ones included, pops the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.lambdas.NavOptionsLambda

class NavigationAction(
    val navController: NavHostController,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // The Boolean that popBackStack returns is discarded, so the caller cannot tell
            // whether anything was popped.
            0 -> { navController.popBackStack() }
            1 -> { navController.navigate("auth/email_verification", NavOptionsLambda(18)) }
            2 -> { navController.popBackStack() }
            3 -> { navController.popBackStack() }
            4 -> { navController.navigate("paywall") }
            5 -> { navController.navigate("home", NavOptionsLambda(21)) }
            6 -> { navController.navigate("quiz/review") }
            7 -> { navController.navigate("paywall") }
            8 -> { navController.popBackStack() }
            9 -> { navController.popBackStack() }
            10 -> { navController.navigate("exam/session") }
            11 -> { navController.navigate("achievements") }
            12 -> { navController.navigate("quiz/spaced_review") }
            13 -> { navController.navigate("progress") }
            14 -> { navController.popBackStack() }
            15 -> { navController.popBackStack() }
            16 -> { navController.popBackStack() }
            17 -> { navController.navigate("mistakes") }
            18 -> { navController.navigate("bookmarks") }
            19 -> { navController.navigate("quiz/spaced_review") }
            // Before opening the exam session, removes the quiz result destination and everything
            // above it, so going back from the session skips the result screen.
            20 -> { navController.navigate("exam/session") { popUpTo("quiz/result/{categoryId}/{score}/{total}") { inclusive = true } } }
            21 -> { navController.popBackStack() }
            22 -> { navController.popBackStack() }
            23 -> { navController.navigate("home", NavOptionsLambda(16)) }
            24 -> { navController.popBackStack() }
            25 -> { navController.popBackStack() }
            26 -> { navController.popBackStack() }
            27 -> { navController.navigate("quiz/categories") }
            28 -> { navController.popBackStack() }
            else -> { navController.popBackStack() }
        }
    }
}
