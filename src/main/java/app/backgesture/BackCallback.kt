/*
 * Turns back events into a Flow that is handed to [backFlow]. Each session gets a fresh buffered
 * channel and a coroutine in [scope] that collects it. restartIfEnabled opens a session and marks
 * it running, and dispatchBackEvent feeds it. start closes the session so the collector ends after
 * draining, and reset cancels both the channel and the job.
 */
package app.backgesture

import app.activity.BackGestureEvent
import app.backhandler.EffectCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Back callback that forwards back events into a channel, which is consumed by a
 * coroutine launched in [scope].
 *
 * @property scope The CoroutineScope to use for launching coroutines.
 */
internal class BackCallback(
    private val scope: CoroutineScope,
    content: AnimatedStepContent
) : EffectCallback(content) {

    private var channel: Channel<BackGestureEvent>? = null
    private var job: Job? = null
    private var running: Boolean = false

    /**
     * Read inside the launched coroutine, so it must be assigned before a session's coroutine
     * runs; the default ignores the flow.
     */
    var backFlow: suspend (Flow<BackGestureEvent>) -> Unit = {}

    override fun reset() {
        channel?.cancel(CancellationException("onBack cancelled"))
        job?.cancel()
        channel = null
        job = null
        running = false
    }

    override fun start() {
        // A channel left from an earlier session that is not running is discarded; a running one
        // is kept so its buffered events still reach the collector.
        if (channel != null && !running) {
            reset()
        }

        if (channel == null) {
            running = false
            channel = Channel(Channel.BUFFERED, BufferOverflow.SUSPEND)
            job = scope.launch {
                channel?.let { backFlow(it.consumeAsFlow()) }
            }
        }
        channel?.close()
        running = false
    }

    override fun dispatchBackEvent(event: BackGestureEvent) {
        // trySend never suspends; with no channel, a closed channel or a full buffer, the event is
        // not delivered.
        channel?.trySend(event)
    }

    override fun restartIfEnabled() {
        reset()
        if (isEnabled) {
            running = true
            channel = Channel(Channel.BUFFERED, BufferOverflow.SUSPEND)
            job = scope.launch {
                channel?.let { backFlow(it.consumeAsFlow()) }
            }
        }
    }

    fun setIsEnabled(enabled: Boolean) {
        if (!enabled) {
            if (isEnabled) {
                // A null job is not equal to false, so reset runs only when a job exists and is no
                // longer active.
                if (job?.isActive == false) {
                    reset()
                }
            }
        }
        callback.isEnabled = enabled
        dispatcher.updateEnabled(enabled)
    }
}
