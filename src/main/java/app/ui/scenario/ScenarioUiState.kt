package app.ui.scenario

import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.data.model.ScenarioTickState
import com.app.dttireland.ui.scenario.ScenarioPhase

/**
 * Single snapshot of the scenario screen, changed through copy; the outcome wait sets only
 * actionPhaseMs. scenario, difficultyConfig, outcome and error are nullable, and the time fields
 * are in milliseconds.
 */
data class ScenarioUiState(
    val phase: ScenarioPhase,
    val scenario: ScenarioDefinition?,
    val mastery: ScenarioMastery?,
    val difficultyLevel: Int,
    val difficultyConfig: DifficultyConfig?,
    val tickState: ScenarioTickState,
    val outcome: ScenarioOutcome?,
    val xpEarned: Int,
    val isPracticeMode: Boolean,
    val isDailyChallenge: Boolean,
    val error: String?,
    val ttcTimeline: List<Long>,
    val actionElapsedMs: Long,
    val actionPhaseMs: Long,
    val recentAttempts: List<Int>,
    val showFeedbackDetail: Boolean,
    val effectiveObservationWindowMs: Long,
    val passesNeededToAdvance: Int,
    val didAdvanceDifficulty: Boolean,
    val newDifficultyLevel: Int,
)
