/*
 * Runs one scenario session from loading to recap and publishes every step as a copy of
 * ScenarioUiState. loadScenario reads mastery and difficulty once and moves to INTRO; startPlay
 * builds a ScenarioEngine and folds its ticks into the state and the two paths; onUserAction
 * scores the tap from the engine's actors, trigger state and TTC, then hands the outcome to a
 * coroutine that later calls processOutcome. processOutcome stores the attempt, mastery and XP
 * unless in practice mode, logs analytics and fills the recap. The phase runs OBSERVING, ACTIVE,
 * ACTING, RECAP, and startPlay resets the shared engine, job, clock, paths and gap analysis each
 * run.
 */
package com.app.dttireland.ui.scenario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actor.ActorJobHolder
import app.actor.ScenarioCatalog
import app.ui.scenario.FeedbackMapMode
import app.ui.scenario.GapAnalysis
import app.ui.scenario.MetersPoint
import app.ui.scenario.OutcomeWaitCoroutine
import app.ui.scenario.PathPoint
import app.ui.scenario.ScenarioCanvas
import app.ui.scenario.ScenarioUiState
import com.app.dttireland.actor.ScenarioEngine
import analytics.AnalyticsTracker
import analytics.CrashReporter
import com.app.dttireland.data.model.HesitationState
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.data.model.ScenarioType
import com.app.dttireland.data.model.TtcResult
import com.app.dttireland.data.model.TtcTimelinePoint
import app.data.repository.RepositoryMarker
import app.data.repository.ScenarioRepository
import app.data.repository.UserRepository
import app.rating.AppRatingManager
import com.app.dttireland.rating.AppRatingTrigger
import com.google.firebase.analytics.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt supplies the repositories, analytics, rating manager and SavedStateHandle; the handle is
 * read only once, for scenarioId.
 */
@HiltViewModel
class ScenarioViewModel @Inject constructor(
    private val scenarioRepository: ScenarioRepository,
    private val userRepository: UserRepository,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter,
    private val languageRepository: RepositoryMarker,
    private val appRatingManager: AppRatingManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read at construction from the navigation arguments, falling back to an empty string;
     * loadScenario reports an error whenever no catalog entry has this id.
     */
    private val scenarioId: String = savedStateHandle["scenarioId"] ?: ""

    /**
     * Every method writes through update, so each change is a copy of the previous state and the
     * fields it does not name are kept.
     */
    internal val _uiState = MutableStateFlow(ScenarioUiState())
    val uiState: StateFlow<ScenarioUiState> = _uiState.asStateFlow()

    /**
     * Null until the first startPlay, so onUserAction returns early before any play; startPlay
     * cancels and replaces it on each run.
     */
    private var engine: ScenarioEngine? = null
    /**
     * Cancelling this job also cancels its engine, through the finally block in startPlay's
     * collector.
     */
    private var tickCollectionJob: Job? = null
    /**
     * Wall-clock start of the run; reactionTimeMs is measured from it, so it includes the
     * observation time, not only the active window.
     */
    private var sessionStartMs: Long = 0L

    // The user's and the primary actor's paths of the current run, for the feedback map.
    private val userPath = mutableListOf<PathPoint>()
    private val carPath = mutableListOf<PathPoint>()
    /**
     * Set by onUserAction only when a primary actor exists, read by processOutcome, and cleared by
     * startPlay so a run without a primary actor shows none.
     */
    private var gapAnalysis: GapAnalysis? = null

    /**
     * Loading is asynchronous; until its coroutine finishes, scenario and difficultyConfig stay
     * null and startPlay returns without starting.
     */
    init {
        loadScenario()
    }

    private fun loadScenario() {
        val scenario = ScenarioCatalog.allScenarios.firstOrNull { it.id == scenarioId }
        if (scenario == null) {
            // The phase is left as it is; only the error text is set.
            _uiState.update { it.copy(error = "Scenario not found: $scenarioId") }
            return
        }
        viewModelScope.launch {
            // A single mastery snapshot. Later repository changes reach this screen only through
            // the state updates in processOutcome.
            val mastery = scenarioRepository.getMastery(scenarioId)
            // The config comes from the difficulty stored in mastery, so a returning user resumes
            // at their last level.
            val difficulty = scenarioRepository.getDifficultyConfig(scenario, mastery.currentDifficulty)
            // The daily challenge is the catalog's pick for the tiers open to the user, as on the map.
            val passedIds = scenarioRepository.getAllMasteryStates().first()
                .filter { it.masteryLevelEnum > MasteryLevel.UNLOCKED }.map { it.scenarioId }.toSet()
            // Each flag is true only when every scenario of that tier has mastery above UNLOCKED.
            val dailyId = ScenarioCatalog.currentScenarioId(
                ScenarioCatalog.firstTier.all { it.id in passedIds },
                ScenarioCatalog.secondTier.all { it.id in passedIds },
            )
            // The observation window takes the difficulty's override if it has one, otherwise the
            // scenario's; startPlay applies the same rule again.
            _uiState.update {
                it.copy(
                    scenario = scenario,
                    mastery = mastery,
                    difficultyLevel = mastery.currentDifficulty,
                    difficultyConfig = difficulty,
                    phase = ScenarioPhase.INTRO,
                    isDailyChallenge = scenarioId == dailyId,
                    effectiveObservationWindowMs = difficulty.observationWindowMs ?: scenario.observationWindowMs
                )
            }
        }
    }

    /**
     * Needs a finished loadScenario; nextDifficulty and playAgain call it with the current
     * practice flag so a replay keeps the mode.
     */
    fun startPlay(practiceMode: Boolean = false) {
        val scenario = _uiState.value.scenario ?: return
        val difficulty = _uiState.value.difficultyConfig ?: return

        // Cancel any running engine and its tick job before creating a new one
        engine?.cancel()
        tickCollectionJob?.cancel()

        // Same rule as in loadScenario, so a difficulty chosen by nextDifficulty brings its own
        // window.
        val effectiveWindow = difficulty.observationWindowMs ?: scenario.observationWindowMs
        // The engine runs on viewModelScope, so it cannot outlive the ViewModel.
        val newEngine = ScenarioEngine(
            scenario = scenario,
            difficulty = difficulty,
            scope = viewModelScope,
            effectiveObservationWindowMs = effectiveWindow
        )
        engine = newEngine
        // The clock and paths are reset before the engine starts, so no point from the previous
        // run is mixed in.
        sessionStartMs = System.currentTimeMillis()
        userPath.clear()
        carPath.clear()
        gapAnalysis = null

        tickCollectionJob = viewModelScope.launch {
            // actionElapsedMs follows the engine clock only while the phase is ACTIVE, so it holds
            // its last value once the rider acts. The phase turns ACTIVE when the engine opens the
            // action window. Ending this collection also stops the engine.
            try {
                // Each tick first adds a path point, then updates the state; the only phase change
                // made here is OBSERVING to ACTIVE, so ACTING and RECAP are never overwritten by a
                // late tick.
                newEngine.tickFlow.collect { tick ->
                    recordPaths(scenario, tick.elapsedMs)
                    _uiState.update {
                        it.copy(
                            phase = if (it.phase == ScenarioPhase.OBSERVING && tick.actionWindowOpen) ScenarioPhase.ACTIVE else it.phase,
                            tickState = tick,
                            ttcTimeline = newEngine.getTtcTimeline(),
                            actionElapsedMs = if (it.phase == ScenarioPhase.ACTIVE) tick.elapsedMs else it.actionElapsedMs
                        )
                    }
                }
            } finally {
                newEngine.cancel()
            }
        }

        // This reset runs before newEngine.start(), so the phase is OBSERVING and the previous
        // outcome and XP are cleared before the engine is started.
        _uiState.update {
            it.copy(
                phase = ScenarioPhase.OBSERVING,
                outcome = null,
                xpEarned = 0,
                isPracticeMode = practiceMode,
                actionTimestampMs = 0L,
                actionPhaseMs = 0L,
                effectiveObservationWindowMs = effectiveWindow
            )
        }
        newEngine.start()
    }

    /**
     * Turns the single tap into a ScenarioOutcome; taps outside the ACTIVE phase are ignored, and
     * the ACTING phase set below blocks a second tap.
     */
    fun onUserAction() {
        val eng = engine ?: return
        val timeline = eng.getTtcTimeline()
        val currentState = _uiState.value
        if (currentState.phase != ScenarioPhase.ACTIVE) return

        val elapsed = currentState.tickState.elapsedMs
        val diff = eng.getDifficulty()
        val trigger = eng.getTriggerState()
        val actors = eng.getActors()
        val primaryActor = actors.firstOrNull { it.definition.isPrimary }

        // Without a primary actor the result is NotApplicable; orElse gives 999 as the fallback
        // value, which the checks below treat as no hazard.
        val ttcResult = primaryActor?.let { eng.calculateTtc(it) } ?: TtcResult.NotApplicable
        val ttcAtAction = ttcResult.orElse(999f)

        // Timeline point is clamped to 0..15 s; 99 marks "no TTC available"
        val timelineTtc = if (ttcResult is TtcResult.NotApplicable) 99f else ttcAtAction.coerceIn(0f, 15f)
        // Appends to the engine's own timeline list, so the tap becomes the last point in the
        // timeline passed on for the recap.
        timeline.add(TtcTimelinePoint(elapsed, timelineTtc))

        // Primary actor inside the collision zone counts as a crash
        val collided = primaryActor != null &&
            primaryActor.posX >= eng.getScenario().collisionZoneXMin &&
            primaryActor.posX <= eng.getScenario().collisionZoneXMax &&
            primaryActor.posY >= eng.getScenario().collisionZoneYMin &&
            primaryActor.posY <= eng.getScenario().collisionZoneYMax

        // Order matters: a collision wins first, and a negative TTC is DECISIVE (0.85) before the
        // DANGEROUS check, which it would otherwise match. Example after a trigger at 2000 ms with
        // endPosition 1.0: a tap at 4000 ms gives 2.0 s since trigger, frac = (2.0 − 1.0) / (3.0 −
        // 1.0) = 0.5, score 1 − 0.25 = 0.75, HESITANT.
        val (hesitationState, hesitationScore) = when {
            collided -> HesitationState.CRASHED to 0f
            ttcAtAction < 0f -> HesitationState.DECISIVE to 0.85f
            ttcAtAction < trigger.startPosition -> HesitationState.DANGEROUS to 0f
            trigger.triggered && trigger.startTime >= 0L -> {
                val elapsedSinceTrigger = (elapsed - trigger.startTime) / 1000f
                when {
                    elapsedSinceTrigger <= trigger.endPosition -> HesitationState.DECISIVE to 1f
                    elapsedSinceTrigger <= 3.0f -> {
                        val frac = (elapsedSinceTrigger - trigger.endPosition) / (3.0f - trigger.endPosition)
                        HesitationState.HESITANT to (1f - frac * 0.5f)
                    }
                    else -> HesitationState.HESITANT to 0.3f
                }
            }
            else -> when {
                // A TTC equal to startPosition passes the DANGEROUS check above and ends here as
                // MISSED_GAP.
                ttcAtAction > trigger.startPosition -> HesitationState.HESITANT to 0.5f
                else -> HesitationState.MISSED_GAP to 0.2f
            }
        }

        // Action taken with a TTC above the difficulty's maximum valid TTC
        val maxValidTtc = diff.maxValidTtcSeconds
        // Example: with maxValidTtcSeconds 6 a tap at TTC 8 becomes a Safe outcome marked
        // actedTooEarly, with a fixed hesitation score of 0.35.
        val isStructuralViolation = maxValidTtc != null &&
            hesitationState != HesitationState.CRASHED &&
            hesitationState != HesitationState.DANGEROUS &&
            hesitationState != HesitationState.MISSED_GAP &&
            ttcAtAction > maxValidTtc

        // No maximum configured, but the TTC is at or above the 99 s "no hazard" value
        val isUnboundedTtc = !isStructuralViolation && maxValidTtc == null &&
            ttcAtAction >= 99f &&
            hesitationState != HesitationState.CRASHED &&
            hesitationState != HesitationState.DANGEROUS &&
            hesitationState != HesitationState.MISSED_GAP

        // Crashed reports the primary actor's speed, or 0 when there is no primary actor.
        val outcome = when {
            collided -> ScenarioOutcome.Crashed(primaryActor?.currentSpeedKph ?: 0)
            hesitationState == HesitationState.DANGEROUS -> ScenarioOutcome.Dangerous(ttcAtAction, diff.ttcSafeThresholdSeconds, hesitationState)
            hesitationState == HesitationState.MISSED_GAP -> ScenarioOutcome.MissedGap(trigger.missedGapTtc, trigger.startTime)
            // TTC is capped at 99 for both the stored value and the XP, so the 999 fallback never
            // reaches the record.
            isStructuralViolation -> ScenarioOutcome.Safe(
                ttcAtAction = if (ttcAtAction > 99f) 99f else ttcAtAction,
                hesitationScore = 0.35f,
                hesitationState = HesitationState.HESITANT,
                xpEarned = eng.calculateXp(if (ttcAtAction > 99f) 99f else ttcAtAction, 0.35f),
                actedTooEarly = true
            )
            // XP is computed as if the tap came at 3 s TTC with score 0.5, not from the actual
            // TTC.
            isUnboundedTtc -> ScenarioOutcome.Safe(
                ttcAtAction = 99f,
                hesitationScore = 0.5f,
                hesitationState = HesitationState.HESITANT,
                xpEarned = eng.calculateXp(3.0f, 0.5f),
                actedAfterClear = true
            )
            else -> ScenarioOutcome.Safe(
                ttcAtAction = if (ttcAtAction < 0f) 0f else ttcAtAction,
                hesitationScore = hesitationScore,
                hesitationState = hesitationState,
                xpEarned = eng.calculateXp(if (ttcAtAction < 0f) 0f else ttcAtAction, hesitationScore)
            )
        }

        val reactionTimeMs = System.currentTimeMillis() - sessionStartMs
        // toList gives a separate list for the recap, apart from the engine's timeline.
        val finalTimeline = timeline.toList()
        // Where the other road user was and who would reach the junction first when the user acted.
        val scenario = eng.getScenario()
        // Positions are offsets from the junction scaled by 0.1, the same as recordPaths; speed is
        // kph / 3.6, so 54 kph gives 15 m/s. The user's arrival is the 1.5 s acting phase; the
        // actor's is the TTC, or null if none is available.
        gapAnalysis = primaryActor?.let {
            GapAnalysis(
                opposingSpeedMps = it.currentSpeedKph / 3.6f,
                carAtDecision = MetersPoint((it.posX - scenario.junctionX) * 0.1f, (it.posY - scenario.junctionY) * 0.1f),
                userArrivalSec = ACTING_MS / 1000f,
                carArrivalSec = if (ttcResult is TtcResult.Available) ttcResult.seconds else null,
            )
        }
        // ACTING makes the ACTIVE check above reject further taps and stops the tick collector
        // from changing the phase.
        _uiState.update { it.copy(phase = ScenarioPhase.ACTING, actionTimestampMs = 0L) }
        // The scene plays on for the acting phase while the user's car moves, then the tick
        // collection (and with it the engine) stops and the outcome is processed.
        viewModelScope.launch(block = OutcomeWaitCoroutine(this, ActorJobHolder(tickCollectionJob), outcome, reactionTimeMs, finalTimeline, elapsed))
    }

    /** Adds the user's car and the primary actor to the paths, in metres from the junction. */
    private fun recordPaths(scenario: com.app.dttireland.data.model.ScenarioDefinition, elapsedMs: Long) {
        // tSec stamps both points of a tick with the same time, so the two paths line up in the
        // feedback map.
        val tSec = elapsedMs / 1000f
        // Uses the same layout as the canvas, passing actionPhaseMs and ACTING_MS so the car's
        // movement during the acting phase is recorded too.
        val (ux, uy) = ScenarioCanvas.layoutFor(scenario, elapsedMs, _uiState.value.actionPhaseMs, ACTING_MS)
        userPath.add(PathPoint((ux - scenario.junctionX) * 0.1f, (uy - scenario.junctionY) * 0.1f, tSec))
        // Only the primary actor is recorded; with no engine or no primary actor, carPath gets no
        // point for this tick.
        engine?.getActors()?.firstOrNull { it.definition.isPrimary }?.let {
            carPath.add(PathPoint((it.posX - scenario.junctionX) * 0.1f, (it.posY - scenario.junctionY) * 0.1f, tSec))
        }
    }

    /**
     * Runs after the acting phase; it returns without any change if the state lacks a scenario,
     * mastery or difficulty config, and reads the practice and daily flags as startPlay and
     * loadScenario left them.
     */
    suspend fun processOutcome(
        outcome: ScenarioOutcome,
        reactionTimeMs: Long,
        timeline: List<TtcTimelinePoint>,
        actedAtMs: Long
    ) {
        val state = _uiState.value
        val scenario = state.scenario ?: return
        val mastery = state.mastery ?: return
        val difficulty = state.difficultyConfig ?: return
        val isPractice = state.isPracticeMode
        val isDaily = state.isDailyChallenge

        val rawXpEarned = when (outcome) {
            is ScenarioOutcome.Safe -> outcome.xpEarned
            else -> 0
        }
        // The daily bonus is 1.5x, truncated by toInt: 40 XP gives 60 and 35 XP gives 52; zero
        // stays zero.
        val xpEarned = if (isDaily && rawXpEarned > 0) (rawXpEarned * 1.5f).toInt() else rawXpEarned

        // Only a Safe outcome counts as passed; Crashed and MissedGap store 0 for the safety
        // margin.
        val attempt = ScenarioAttempt(
            userId = "",
            scenarioId = scenario.id,
            timestampMs = System.currentTimeMillis(),
            reactionTimeMs = reactionTimeMs,
            safetyMarginTtc = when (outcome) {
                is ScenarioOutcome.Safe -> outcome.ttcAtAction
                is ScenarioOutcome.Dangerous -> outcome.ttcAtAction
                else -> 0f
            },
            hesitationScore = when (outcome) {
                is ScenarioOutcome.Safe -> outcome.hesitationScore
                else -> 0f
            },
            hesitationState = when (outcome) {
                is ScenarioOutcome.Safe -> outcome.hesitationState.name
                is ScenarioOutcome.Dangerous -> outcome.hesitationState.name
                is ScenarioOutcome.Crashed -> "CRASHED"
                is ScenarioOutcome.MissedGap -> "MISSED_GAP"
            },
            difficultyLevel = difficulty.level,
            passed = outcome is ScenarioOutcome.Safe,
            xpEarned = xpEarned,
            practiceMode = isPractice
        )
        // Practice runs leave stored attempts, mastery and XP unchanged.
        if (!isPractice) {
            scenarioRepository.saveAttempt(attempt)
        }

        // Mastery is computed even in practice, so the recap shows it although it is not saved.
        val updatedMastery = updateMastery(
            current = mastery,
            passed = outcome is ScenarioOutcome.Safe,
            hesitationScore = when (outcome) { is ScenarioOutcome.Safe -> outcome.hesitationScore; else -> 0f },
            ttcAtAction = when (outcome) { is ScenarioOutcome.Safe -> outcome.ttcAtAction; is ScenarioOutcome.Dangerous -> outcome.ttcAtAction; else -> 0f },
            level = difficulty.level
        )
        if (!isPractice) {
            scenarioRepository.saveMastery(updatedMastery)
        }

        if (xpEarned > 0 && !isPractice) {
            userRepository.addXp(xpEarned)
        }

        // Load last 5 attempts for feedback panel (not loaded in practice mode)
        val recentAttempts = if (isPractice) emptyList() else {
            // Any exception while reading attempts leaves the panel empty instead of failing the
            // recap.
            try {
                scenarioRepository.getAttempts(scenario.id).first().take(5)
            } catch (_: Exception) {
                emptyList()
            }
        }

        if (!isPractice) {
            // The outcome names are the values sent with the scenario_completed event.
            val outcomeName = when (outcome) {
                is ScenarioOutcome.Safe -> "safe"
                is ScenarioOutcome.Dangerous -> "dangerous"
                is ScenarioOutcome.Crashed -> "crashed"
                is ScenarioOutcome.MissedGap -> "missed_gap"
            }
            val completedParams = ParametersBuilder().apply {
                param("scenario_id", scenario.id)
                param("difficulty", difficulty.level.toLong())
                param("outcome", outcomeName)
                param("xp_earned", xpEarned.toLong())
                param("is_daily_challenge", if (isDaily) 1L else 0L)
                param("language", analytics.currentLanguage)
            }
            analytics.analytics.logEvent("scenario_completed", completedParams.bundle)
            if (isDaily && outcome is ScenarioOutcome.Safe) {
                val dailyParams = ParametersBuilder().apply {
                    param("scenario_id", scenario.id)
                    param("difficulty", difficulty.level.toLong())
                    param("outcome", "safe")
                    param("language", analytics.currentLanguage)
                }
                analytics.analytics.logEvent("daily_challenge_completed", dailyParams.bundle)
            }
            // The rating prompt is considered only after a Safe result at difficulty 3 or higher,
            // outside practice.
            if ((outcome is ScenarioOutcome.Safe) && difficulty.level >= 3) {
                appRatingManager.launchRatingCheck(AppRatingTrigger.SCENARIO_HARD)
            }
        }

        // Compute pass thresholds for the recap feedback UI
        val passesNeeded = computePassThreshold(updatedMastery)
        // True only when updateMastery raised the level for this attempt.
        val didAdvance = updatedMastery.currentDifficulty > difficulty.level
        val newDiff = updatedMastery.currentDifficulty

        // The paths are copied, so the next startPlay can clear them without changing the recap.
        _uiState.update {
            it.copy(
                phase = ScenarioPhase.RECAP,
                mastery = updatedMastery,
                outcome = outcome,
                xpEarned = xpEarned,
                ttcTimeline = timeline,
                actionElapsedMs = actedAtMs,
                recentAttempts = recentAttempts,
                showFeedbackDetail = false,
                passesNeededToAdvance = passesNeeded,
                didAdvanceDifficulty = didAdvance,
                newDifficultyLevel = newDiff,
                pathPoints = userPath.toList(),
                carPathPoints = carPath.toList(),
                feedbackVerdict = if (outcome is ScenarioOutcome.Safe) "SAFE" else "UNSAFE",
                feedbackMapMode = if (scenario.type == ScenarioType.PEDESTRIAN_CROSSING) FeedbackMapMode.CROSSING_SAFETY else FeedbackMapMode.JUNCTION_GAP,
                gapAnalysis = gapAnalysis,
                vehicleSpeedMps = difficulty.actorSpeedKph / 3.6f
            )
        }
    }

    // =========================================================================
    // MASTERY ADVANCEMENT ENGINE
    // =========================================================================

    /**
     * Update mastery after a scenario attempt.
     * Advances difficulty on sustained pass streak; reduces on multiple fails.
     */
    private fun updateMastery(
        current: ScenarioMastery,
        passed: Boolean,
        hesitationScore: Float,
        ttcAtAction: Float,
        level: Int
    ): ScenarioMastery {
        // A pass clears the fail streak and a fail clears the pass streak.
        val newConsecutivePasses = if (passed) current.consecutivePasses + 1 else 0
        val newConsecutiveFails  = if (!passed) current.consecutiveFails + 1 else 0
        val newTotalAttempts     = current.totalAttempts + 1
        // The best TTC improves only on passes; fails never lower or raise it.
        val newBestTtc           = if (passed) maxOf(current.bestTtc, ttcAtAction) else current.bestTtc
        // Running mean over all attempts, fails count as 0: a mean of 0.6 over 4 attempts and a
        // new score of 1.0 give (2.4 + 1.0) / 5 = 0.68.
        val newAvgHesitation     = if (newTotalAttempts > 0)
            (current.averageHesitationScore * current.totalAttempts + hesitationScore) / newTotalAttempts
        else hesitationScore

        // Adaptive pass threshold: faster advancement for high-performing riders
        val passesNeededToAdvance = if (newTotalAttempts >= 3 && newAvgHesitation < 0.45f) 3
                                    else if (newTotalAttempts >= 2 && newAvgHesitation >= 0.85f) 1
                                    else 2

        // Difficulty advancement: consecutive passes (adaptive) at same level → level up (max 5)
        val newDifficulty = when {
            // Example: at level 2 with a threshold of 2, a second pass in a row moves to level 3,
            // and the pass streak then restarts at 0.
            passed && newConsecutivePasses >= passesNeededToAdvance && level < 5 -> (level + 1).coerceAtMost(5)
            // The fail streak is not reset on a drop, so each further fail in a row drops one more
            // level down to 1.
            !passed && newConsecutiveFails >= 3 && level > 1 -> (level - 1).coerceAtLeast(1)
            else -> level
        }
        // Same condition as the level-up, so the streak restarts only when the level actually
        // rose.
        val shouldResetConsecutive = passed && newConsecutivePasses >= passesNeededToAdvance && level < 5

        // Mastery tier earned by this attempt at the current difficulty
        val newMasteryEnum = when {
            // Tiers are checked from the highest down and use this attempt's score; a pass streak
            // of 2 or more already implies this attempt passed.
            newConsecutivePasses >= 3 && level == 5 && hesitationScore >= 0.9f -> MasteryLevel.MASTERED
            newConsecutivePasses >= 2 && level >= 5 && hesitationScore >= 0.9f -> MasteryLevel.GOLD
            level >= 3 && hesitationScore >= 0.7f && passed -> MasteryLevel.SILVER
            passed -> MasteryLevel.BRONZE
            // A failed first attempt still moves a LOCKED scenario to UNLOCKED.
            current.masteryLevelEnum == MasteryLevel.LOCKED -> MasteryLevel.UNLOCKED
            else -> current.masteryLevelEnum
        }
        // Never downgrade mastery level once set (BRONZE stays BRONZE until a better result)
        val finalMastery = if (newMasteryEnum.ordinal >= current.masteryLevelEnum.ordinal)
            // Comparison by ordinal depends on MasteryLevel being declared from lowest to highest.
            newMasteryEnum else current.masteryLevelEnum

        // lastPassedMs changes only on a pass.
        return current.copy(
            masteryLevel        = finalMastery.name,
            currentDifficulty   = newDifficulty,
            consecutivePasses   = if (shouldResetConsecutive) 0 else newConsecutivePasses,
            consecutiveFails    = newConsecutiveFails,
            bestTtc             = newBestTtc,
            totalAttempts       = newTotalAttempts,
            averageHesitationScore = newAvgHesitation,
            lastPassedMs        = if (passed) System.currentTimeMillis() else current.lastPassedMs
        )
    }

    /**
     * Compute the number of consecutive passes required to advance difficulty.
     * Adaptive: riders with a high average hesitation score need fewer passes; a low average needs more.
     */
    internal fun computePassThreshold(mastery: ScenarioMastery): Int = when {
        // Example: an average of 0.9 after 2 attempts needs 1 pass, an average of 0.4 after 3
        // attempts needs 3, anything else needs 2.
        mastery.totalAttempts >= 3 && mastery.averageHesitationScore < 0.45f -> 3
        mastery.totalAttempts >= 2 && mastery.averageHesitationScore >= 0.85f -> 1
        else -> 2
    }

    /** Advance to the next difficulty level. */
    fun nextDifficulty() {
        // Raises the level by one, capped at the number of configured levels, and restarts play;
        // mastery is not touched here.
        val scenario = _uiState.value.scenario ?: return
        val nextLevel = (_uiState.value.difficultyLevel + 1).coerceAtMost(scenario.difficultyLevels.size)
        // Levels are 1-based, so level n uses index n − 1; an index out of range falls back to the
        // last config.
        val config = scenario.difficultyLevels.getOrElse(nextLevel - 1) { scenario.difficultyLevels.last() }
        _uiState.update { it.copy(difficultyLevel = nextLevel, difficultyConfig = config, outcome = null) }
        startPlay(_uiState.value.isPracticeMode)
    }

    /** Restart the scenario at the current difficulty. */
    fun playAgain() {
        // Replays with the difficulty config already in the state, so a level picked by
        // nextDifficulty is kept.
        startPlay(_uiState.value.isPracticeMode)
    }

    /**
     * Only the flag changes; the recap data set by processOutcome stays as it is.
     */
    fun openFeedbackDetail() {
        _uiState.update { it.copy(showFeedbackDetail = true) }
    }

    fun closeFeedbackDetail() {
        _uiState.update { it.copy(showFeedbackDetail = false) }
    }

    /**
     * ACTING_MS is used for the user's arrival time in gapAnalysis and for the car layout in
     * recordPaths.
     */
    private companion object {
        /** Length of the acting phase, in which the user's car carries out the action. */
        const val ACTING_MS = 1500L
    }

    /**
     * Cancelling the job also cancels its engine through the collector's finally block; the engine
     * is cancelled directly as well.
     */
    override fun onCleared() {
        super.onCleared()
        tickCollectionJob?.cancel()
        tickCollectionJob = null
        engine?.cancel()
    }
}
