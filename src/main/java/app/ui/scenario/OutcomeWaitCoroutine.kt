/*
 * Drives a 1500 ms action phase on wall-clock time and publishes its progress into the view
 * model's ui state. When the phase ends, it clears the job in jobHolder and passes the stored
 * outcome data to processOutcome.
 */
package app.ui.scenario

import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.data.model.TtcTimelinePoint
import com.app.dttireland.ui.scenario.ScenarioViewModel
import app.actor.ActorJobHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class OutcomeWaitCoroutine(
    private val viewModel: ScenarioViewModel,
    private val jobHolder: ActorJobHolder,
    private val outcome: ScenarioOutcome,
    private val outcomeTimeMs: Long,
    private val timeline: List<TtcTimelinePoint>,
    private val observationMs: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startMs = System.currentTimeMillis()
        val phaseDurationMs = 1500L
        // Advance the action phase about every 16 ms until the phase duration has passed.
        while (true) {
            val elapsedMs = System.currentTimeMillis() - startMs
            // Caps the published value, so a late tick at elapsed 1530 still shows exactly 1500.
            val clampedMs = if (elapsedMs > phaseDurationMs) phaseDurationMs else elapsedMs
            viewModel._uiState.update { it.copy(actionPhaseMs = clampedMs) }
            if (elapsedMs >= phaseDurationMs) {
                // Cancels and clears the held job before processOutcome runs, so that call finds
                // the holder empty.
                jobHolder.job?.cancel()
                jobHolder.job = null
                viewModel.processOutcome(outcome, outcomeTimeMs, timeline, observationMs)
                return
            }
            delay(16L)
        }
    }
}
