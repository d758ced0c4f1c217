/*
 * Opens a quiz question for indexes 0 to 4 and a scenario for any other index, using the string
 * argument as the route's last segment; for example, "abc" gives quiz/question/abc.
 */
package app.navigation

import androidx.navigation.NavHostController

class QuizNavigationAction(val navController: NavHostController, val index: Int) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val p0 = p0 as String
        when (index) {
            0 -> { navController.navigate("quiz/question/${p0}") }
            1 -> { navController.navigate("quiz/question/${p0}") }
            2 -> { navController.navigate("quiz/question/${p0}") }
            3 -> { navController.navigate("quiz/question/${p0}") }
            4 -> { navController.navigate("quiz/question/${p0}") }
            else -> { navController.navigate("scenario/play/${p0}") }
        }
        return Unit
    }
}
