package com.app.dttireland.actor

import app.actor.ActorRuntime
import app.actor.TriggerState
import com.app.dttireland.data.model.ActorBehaviour
import com.app.dttireland.data.model.ActorRenderState
import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioTickState
import com.app.dttireland.data.model.TtcResult
import com.app.dttireland.data.model.TtcTimelinePoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Simulation of one scenario run. Every 16 ms of simulated time it moves the actors, works out the
 * primary actor's time to collision (TTC) with the junction, samples the TTC timeline, tracks the
 * trigger window (how long a safe gap has been open) and publishes a [ScenarioTickState].
 *
 * The action window opens once the observation window has passed; the trigger window is cleared at
 * that moment, so hesitation is timed from when the user may act.
 */
class ScenarioEngine(
    private val scenario: ScenarioDefinition,
    private val difficulty: DifficultyConfig,
    private val scope: CoroutineScope,
    private val effectiveObservationWindowMs: Long,
) {
    // The difficulty's speed applies to the primary actor; other actors keep their own speed. A
    // decelerating actor starts braking when the action window opens.
    private val actors: List<ActorRuntime> = scenario.actors.map { def ->
        ActorRuntime(
            def,
            def.startPosX,
            def.startPosY,
            if (def.isPrimary) difficulty.actorSpeedKph else def.baseSpeedKph,
            (effectiveObservationWindowMs / TICK_MS).toInt(),
        )
    }

    // startPosition is the safe TTC threshold and endPosition the decisive window in seconds.
    private val triggerState = TriggerState(difficulty.ttcSafeThresholdSeconds, difficulty.hesitationWindowSeconds)
    private val ttcTimeline = mutableListOf<TtcTimelinePoint>()
    private val mutableTickState = MutableStateFlow(ScenarioTickState())
    val tickFlow: StateFlow<ScenarioTickState> = mutableTickState.asStateFlow()

    private var elapsedMs = 0L
    private var actionWindowOpen = false
    private var sampleCounter = 0
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = scope.launch {
            // One simulation step roughly every 16 ms while the run is alive.
            while (isActive) {
                delay(TICK_MS)
                step()
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun getTtcTimeline(): MutableList<TtcTimelinePoint> = ttcTimeline

    fun getDifficulty(): DifficultyConfig = difficulty

    fun getTriggerState(): TriggerState = triggerState

    fun getActors(): List<ActorRuntime> = actors

    fun getScenario(): ScenarioDefinition = scenario

    /**
     * Seconds until [actor] reaches the junction along its direction of travel; negative once it
     * has passed. A stopped or stationary actor has no TTC.
     */
    fun calculateTtc(actor: ActorRuntime): TtcResult {
        val def = actor.definition
        val length = hypot(def.moveDx, def.moveDy)
        val unitsPerSecond = unitsPerStep(actor.currentSpeedKph) * 60f
        if (length == 0f || unitsPerSecond <= 0f) return TtcResult.NotApplicable
        val along = ((scenario.junctionX - actor.posX) * def.moveDx + (scenario.junctionY - actor.posY) * def.moveDy) / length
        return TtcResult.Available(along / unitsPerSecond)
    }

    /**
     * XP for a safe run: the scenario's base XP times the level's multiplier, scaled by the
     * hesitation score and by how much of the safe gap was left (half XP at most for no gap).
     */
    fun calculateXp(ttc: Float, hesitation: Float): Int {
        val gapFactor = (ttc / difficulty.ttcSafeThresholdSeconds).coerceIn(0.5f, 1f)
        return (scenario.xpBase * difficulty.xpMultiplier * hesitation.coerceIn(0f, 1f) * gapFactor).roundToInt()
    }

    private fun step() {
        // Simulated time advances by exactly 16 ms per step, even when delay runs late.
        elapsedMs += TICK_MS
        val wasOpen = actionWindowOpen
        actionWindowOpen = elapsedMs > effectiveObservationWindowMs
        if (!wasOpen && actionWindowOpen) resetTrigger()

        for (actor in actors) {
            val def = actor.definition
            when (def.behaviour) {
                ActorBehaviour.DECELERATING -> {
                    if (actor.decelerationDelayTicks > 0) {
                        actor.decelerationDelayTicks--
                    } else {
                        actor.isBraking = true
                        // Braking removes 2 km/h per step and never goes below zero.
                        actor.currentSpeedKph = max(0, actor.currentSpeedKph - 2)
                    }
                    move(actor)
                }
                ActorBehaviour.CONSTANT, ActorBehaviour.YIELDING -> move(actor)
            }
            // An axis loops the actor only in the direction it moves.
            val pastX = if (def.moveDx > 0f) actor.posX > def.loopAfterX else def.moveDx < 0f && actor.posX < def.loopAfterX
            val pastY = if (def.moveDy > 0f) actor.posY > def.loopAfterY else def.moveDy < 0f && actor.posY < def.loopAfterY
            if (pastX || pastY) {
                actor.posX = def.loopResetX
                actor.posY = def.loopResetY
                // A primary actor starting its path again ends any gap it had open.
                if (def.isPrimary) resetTrigger()
            }
        }

        val primary = actors.firstOrNull { it.definition.isPrimary }
        val result = primary?.let { calculateTtc(it) } ?: TtcResult.NotApplicable
        // 99 stands for "no TTC"; a computed negative TTC is shown as 0.
        val ttc = if (result is TtcResult.Available) max(0f, result.seconds) else 99f

        // One timeline point every 6 steps (96 ms), capped at 15 s so the chart stays readable.
        if (++sampleCounter >= 6) {
            sampleCounter = 0
            ttcTimeline.add(TtcTimelinePoint(elapsedMs, ttc.coerceAtMost(15f)))
        }

        // The trigger window is open while the TTC is above the safe threshold: it opens when the
        // gap appears, keeps the gap's best TTC, and closes when the TTC falls back.
        val overThreshold = ttc > triggerState.startPosition && ttc < 99f
        if (overThreshold && !triggerState.triggered) {
            triggerState.triggered = true
            triggerState.startTime = elapsedMs
            triggerState.missedGapTtc = ttc
        } else if (overThreshold) {
            triggerState.missedGapTtc = max(triggerState.missedGapTtc, ttc)
        } else if (triggerState.triggered) {
            triggerState.triggered = false
        }

        mutableTickState.value = ScenarioTickState(
            actors.map {
                ActorRenderState(it.definition.id, it.definition.type, it.posX, it.posY, it.definition.visibilityMask, it.isBraking)
            },
            ttc,
            primary?.currentSpeedKph ?: 0,
            elapsedMs,
            actionWindowOpen,
        )
    }

    private fun resetTrigger() {
        triggerState.triggered = false
        triggerState.startTime = -1L
        triggerState.missedGapTtc = 0f
    }

    private fun move(actor: ActorRuntime) {
        val step = unitsPerStep(actor.currentSpeedKph)
        actor.posX += actor.definition.moveDx * step
        actor.posY += actor.definition.moveDy * step
    }

    // km/h to scene units (0.1 m) per 1/60 s frame.
    private fun unitsPerStep(speedKph: Int): Float = speedKph * 1000f / 3600f / 0.1f / 60f

    private companion object {
        const val TICK_MS = 16L
    }
}
