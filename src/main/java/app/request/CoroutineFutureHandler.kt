/*
 * Adapts a SuspendAction to the ListenableFuture methods of FutureHandler. startPrefetch,
 * resolveUri and dispatchEvent each run the matching suspend call in async on Dispatchers.Default
 * and return the Deferred wrapped as a future.
 */
package app.request

import actions.ActionRequest
import actions.FeatureRow
import actions.StateUpdate
import actions.StepProgressUpdate
import actions.SuspendAction
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import futureadapter.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CoroutineFutureHandler(val source: SuspendAction) : FutureHandler() {

    override fun startPrefetch(): ListenableFuture<*> {
        // Each call builds a fresh scope, so one call's work is not tied to any other call, and
        // the returned future is the only handle to its result.
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.async { source.prefetch() }.asListenableFuture()
    }

    override fun resolveUri(uri: Uri): ListenableFuture<*> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.async { source.resolveUriAsync(uri) }.asListenableFuture()
    }

    fun processAction(request: ActionRequest): ListenableFuture<*> = throw NullPointerException()

    /**
     * Follows the same pattern as resolveUri and passes the input event along with the URI.
     */
    fun dispatchEvent(uri: Uri, event: InputEvent): ListenableFuture<*> {
        val scope = CoroutineScope(Dispatchers.Default)
        return scope.async { source.dispatchEventAsync(uri, event) }.asListenableFuture()
    }

    fun handleEvent(update: StepProgressUpdate): ListenableFuture<*> = throw NullPointerException()

    fun handleState(update: StateUpdate): ListenableFuture<*> = throw NullPointerException()

    fun handleSignal(row: FeatureRow): ListenableFuture<*> = throw NullPointerException()
}
