/*
 * invoke casts its argument to the type its index expects, and a mismatch throws
 * ClassCastException, so callers must pair each index with the builder or width it was written
 * for. Builder indexes change the builder and return Unit, offset indexes return an Int, and
 * transition indexes ignore the argument and build a new transition on each call.
 */
package app.navigation

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

// Navigation options, argument types, offsets and transitions, selected by index.
class NavConfigLambda(val index: Int) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        return when (index) {
            0 -> {
                val p0 = p0 as PopUpToBuilder
                // Inclusive true also pops the popUpTo target itself. Index 2 is the one builder
                // case that sets false, which keeps the target on the stack.
                p0.inclusive = true
                Unit
            }
            1 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            2 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = false
                Unit
            }
            3 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            4 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            5 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            6 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            7 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            8 -> {
                val p0 = p0 as NavOptionsBuilder
                // Pops the quiz result destination, matched by its route pattern with
                // placeholders, together with everything above it.
                p0.popUpTo("quiz/result/{categoryId}/{score}/{total}") { inclusive = true }
                Unit
            }
            9 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            10 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            11 -> {
                // Returns the full width unchanged. As an enter offset this starts the screen just
                // past the right edge; width 1080 gives 1080.
                val p0 = p0 as Int
                p0
            }
            // Negation comes before the integer division, which truncates toward zero. Width 1080
            // gives -360 and width 1000 gives -333, a third of the way off the left edge.
            12 -> -(p0 as Int) / 3
            13 -> -(p0 as Int) / 3
            14 -> {
                fadeIn(tween(250))
            }
            15 -> {
                // Indexes 15, 16 and 21 declare string arguments and 17 and 18 declare integer
                // ones; the type decides how the route segment is parsed.
                val p0 = p0 as NavArgumentBuilder
                p0.type = NavType.StringType
                Unit
            }
            16 -> {
                val p0 = p0 as NavArgumentBuilder
                p0.type = NavType.StringType
                Unit
            }
            17 -> {
                val p0 = p0 as NavArgumentBuilder
                p0.type = NavType.IntType
                Unit
            }
            18 -> {
                val p0 = p0 as NavArgumentBuilder
                p0.type = NavType.IntType
                Unit
            }
            19 -> {
                fadeOut(tween(125))
            }
            20 -> {
                val p0 = p0 as PopUpToBuilder
                p0.inclusive = true
                Unit
            }
            21 -> {
                val p0 = p0 as NavArgumentBuilder
                p0.type = NavType.StringType
                Unit
            }
            22 -> {
                // The screen slides in from the right over 250 ms while fading in over the first
                // 125 ms. The offset is another instance of this class cast to (Int) -> Int, which
                // works because function types are erased at runtime.
                slideInHorizontally(
                    animationSpec = tween(250, easing = EaseInOut),
                    initialOffsetX = NavConfigLambda(11) as (Int) -> Int,
                ) + fadeIn(tween(125))
            }
            23 -> {
                // Moves a third to the left while fading out. Indexes 24 and 25 mirror 22 and 23:
                // enter from a third on the left, and exit fully to the right.
                slideOutHorizontally(
                    animationSpec = tween(250, easing = EaseInOut),
                    targetOffsetX = NavConfigLambda(12) as (Int) -> Int,
                ) + fadeOut(tween(125))
            }
            24 -> {
                slideInHorizontally(
                    animationSpec = tween(250, easing = EaseInOut),
                    initialOffsetX = NavConfigLambda(13) as (Int) -> Int,
                ) + fadeIn(tween(125))
            }
            25 -> {
                slideOutHorizontally(
                    animationSpec = tween(250, easing = EaseInOut),
                    targetOffsetX = NavConfigLambda(11) as (Int) -> Int,
                ) + fadeOut(tween(125))
            }
            // Width 1080 gives 540 here and 270 at index 28.
            27 -> (p0 as Int) / 2
            28 -> (p0 as Int) / 4
            // 26 and the rest were library lambdas merged into this class (a DataStore corruption
            // handler, a text-processing lookup); no app code builds them.
            else -> throw IllegalArgumentException("NavConfigLambda index $index")
        }
    }
}
