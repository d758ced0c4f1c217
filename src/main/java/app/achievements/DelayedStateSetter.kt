package app.achievements

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedStateSetter(
    private val variant: Int,
    private val state: MutableState<Boolean>
) {
    suspend fun run() {
        // Variant 1 waits 150 ms; 0 and any other value wait 80 ms.
        when (variant) {
            0 -> delay(80)
            1 -> delay(150)
            else -> delay(80)
        }
        // Cancelling the coroutine during the delay skips this, leaving the state unchanged.
        state.value = true
    }
}
