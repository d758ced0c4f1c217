/*
 * Scrolls the state further by variant. A variant of 2 jumps instantly to the top; any other value
 * animates 700 pixels further.
 */
package app.progress

import androidx.compose.foundation.ScrollState

suspend fun scrollForward(
    scrollState: ScrollState,
    variant: Int,
) {
    when (variant) {
        0 -> scrollState.animateScrollTo(scrollState.value + 700)
        1 -> scrollState.animateScrollTo(scrollState.value + 700)
        2 -> scrollState.scrollTo(0)
        else -> scrollState.animateScrollTo(scrollState.value + 700)
    }
}
