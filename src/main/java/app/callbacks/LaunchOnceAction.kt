/*
 * Starts the suspending action only when busyState is false. It sets busyState, stores the
 * action's Boolean result, clears the message and calls onUiResult. busyState is never reset here,
 * so something else must clear it before another run.
 */
package app.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal class LaunchOnceAction(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val context: Context,
    private val action: suspend (Context) -> Boolean,
    private val onUiResult: () -> Unit,
    private val resultState: MutableState<Boolean?>,
    private val messageState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() { if (!busyState.value) { busyState.value = true; scope.launch { resultState.value = action(context); messageState.value = null; onUiResult() } } }
}
