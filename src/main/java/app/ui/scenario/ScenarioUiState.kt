package app.ui.scenario

import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.data.model.ScenarioTickState
import com.app.dttireland.data.model.TtcTimelinePoint
import com.app.dttireland.ui.scenario.ScenarioPhase

/**
 * Single snapshot of the scenario screen, changed through copy. scenario, difficultyConfig,
 * outcome and error are nullable, and the time fields are in milliseconds.
 */
data class ScenarioUiState(
    val phase: ScenarioPhase = ScenarioPhase.LOADING,
    val scenario: ScenarioDefinition? = null,
    val mastery: ScenarioMastery? = null,
    val difficultyLevel: Int = 1,
    val difficultyConfig: DifficultyConfig? = null,
    val tickState: ScenarioTickState = ScenarioTickState(),
    val outcome: ScenarioOutcome? = null,
    val xpEarned: Int = 0,
    val isPracticeMode: Boolean = false,
    val isDailyChallenge: Boolean = false,
    val error: String? = null,
    val ttcTimeline: List<TtcTimelinePoint> = emptyList(),
    val actionElapsedMs: Long = 0L,
    val actionPhaseMs: Long = 0L,
    val actionTimestampMs: Long = 0L,
    val recentAttempts: List<ScenarioAttempt> = emptyList(),
    val showFeedbackDetail: Boolean = false,
    val effectiveObservationWindowMs: Long = 0L,
    val passesNeededToAdvance: Int = 2,
    val didAdvanceDifficulty: Boolean = false,
    val newDifficultyLevel: Int = 1,
    /** The user's and the primary actor's paths, in metres from the junction, for the feedback map. */
    val pathPoints: List<PathPoint> = emptyList(),
    val carPathPoints: List<PathPoint> = emptyList(),
    /** "SAFE" or "UNSAFE" once the run has an outcome. */
    val feedbackVerdict: String? = null,
    val feedbackMapMode: FeedbackMapMode = FeedbackMapMode.JUNCTION_GAP,
    val gapAnalysis: GapAnalysis? = null,
    val vehicleSpeedMps: Float = 0f,
)

/** One point of a path: metres from the junction (x right, y down) at tSec seconds into the run. */
data class PathPoint(val localXMeters: Float, val localYMeters: Float, val tSec: Float)

/** A position in metres from the junction; null where unknown. */
data class MetersPoint(val xMeters: Float?, val yMeters: Float?)

/** The gap the user took: the other road user's speed and place when the user acted, and who would reach the junction when. */
data class GapAnalysis(
    val opposingSpeedMps: Float,
    val carAtDecision: MetersPoint?,
    val userArrivalSec: Float?,
    val carArrivalSec: Float?,
)

/** Which feedback map the sheet draws: the gap at a junction, or the crossing of a road user's path. */
enum class FeedbackMapMode { JUNCTION_GAP, CROSSING_SAFETY }
