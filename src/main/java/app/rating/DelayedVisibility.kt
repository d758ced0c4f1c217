/*
 * Waits the given minutes, then sets the shared Compose state to true.
 */
package app.rating

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibility(private val minutes: Int, private val rememberState: MutableState<Boolean>) {
   suspend fun showFloater() {
      // Int times Long gives Long; for example, 3 minutes waits 180000 ms.
      delay(minutes * 60_000L)
      rememberState.value = true
   }

}
