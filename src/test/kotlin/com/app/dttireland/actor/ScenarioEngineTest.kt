/*
 * Checks ScenarioEngine on the basic T-junction scenario. It covers the per-frame tick that moves
 * the car and reports its time to collision, the action window that opens after a set time, and
 * the XP formula. The tests run on runTest's virtual clock and pass backgroundScope as the
 * engine's scope, so the loop is cancelled with the test. Time is advanced by whole 16 ms frames
 * plus 1 ms, so the last frame due has run. With 2500 ms passed as the fourth argument, the window
 * opens on the first tick at or past 2500 ms.
 */
package com.app.dttireland.actor

import app.actor.ScenarioCatalog
import com.app.dttireland.data.model.TtcResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScenarioEngineTest {
    // T-junction, level 1: one car from x = -280 along y = 422 at 30 km/h towards the junction at
    // x = 500; safe gap 3.5 s, decisive within 1.5 s.
    private val junction = ScenarioCatalog.getAllScenarios().first { it.id == "scenario_t_junction_basic" }
    private val level1 = junction.difficultyLevels.first()
    /**
     * Converts 30 km/h to scene units per second: 30 * 1000 / 3600 = 8.33 m/s, and dividing by 0.1
     * gives 83.3 units/s.
     */
    private val unitsPerSecond = 30 * 1000f / 3600f / 0.1f

    @Test
    fun eachTickMovesTheCarAndReportsItsTimeToCollision() = runTest {
        val engine = ScenarioEngine(junction, level1, backgroundScope, 2500L)
        engine.start()
        // 10 * 16 + 1 = 161 ms lets exactly ten ticks run, so elapsedMs is 160.
        advanceTimeBy(10 * 16L + 1)

        val tick = engine.tickFlow.value
        assertEquals(160L, tick.elapsedMs)
        val car = tick.actors.single()
        // Each tick moves the car by a sixtieth of its per-second travel, 83.3 / 60 = 1.39 units.
        // Ten ticks put it near x = -266.1, so its TTC is 766.1 units / 83.3 units/s ≈ 9.19 s.
        val x = -280f + 10 * unitsPerSecond / 60f
        assertEquals(x, car.posX, 0.01f)
        assertEquals((500f - x) / unitsPerSecond, tick.primaryTtcSeconds, 0.01f)
        assertEquals(30, tick.primaryActorSpeedKph)
        // calculateTtc on the engine's live actor gives the same value the tick reported.
        assertEquals(tick.primaryTtcSeconds, (engine.calculateTtc(engine.getActors().single()) as TtcResult.Available).seconds, 0.001f)
        // One timeline point per 6 ticks.
        assertEquals(listOf(96L), engine.getTtcTimeline().map { it.elapsedMs })
        engine.cancel()
    }

    @Test
    fun theActionWindowOpensAfterObservingAndTheGapIsTimedFromThen() = runTest {
        val engine = ScenarioEngine(junction, level1, backgroundScope, 2500L)
        engine.start()
        // 156 ticks reach 2496 ms, just short of 2500, so the window is still closed. The 157th
        // tick, at 2512 ms, opens it and sets startTime.
        advanceTimeBy(156 * 16L + 1)
        assertFalse(engine.tickFlow.value.actionWindowOpen)

        advanceTimeBy(16L)
        assertTrue(engine.tickFlow.value.actionWindowOpen)
        val trigger = engine.getTriggerState()
        assertTrue(trigger.triggered)
        assertEquals(2512L, trigger.startTime)

        // The gap closes once the car is under 3.5 s away: x > 500 - 3.5 * 83.3.
        advanceTimeBy(3_300L)
        assertTrue(engine.tickFlow.value.primaryTtcSeconds < 3.5f)
        // trigger was read before the advance and still shows the change, so getTriggerState hands
        // back the engine's live object rather than a snapshot.
        assertFalse(trigger.triggered)
        // The gap that was open keeps its start and best TTC for the missed-gap outcome.
        assertEquals(2512L, trigger.startTime)
        assertTrue(trigger.missedGapTtc > 3.5f)
        engine.cancel()
    }

    @Test
    fun xpScalesWithLevelHesitationAndGap() {
        // calculateXp needs no running loop, so GlobalScope is passed and start is never called.
        val engine = ScenarioEngine(junction, level1, kotlinx.coroutines.GlobalScope, 2500L)
        assertEquals(20, engine.calculateXp(5f, 1f))
        assertEquals(10, engine.calculateXp(5f, 0.5f))
        assertEquals(10, engine.calculateXp(0f, 1f))
        // The third difficulty level (index 2) raises the same inputs from 20 XP to 30.
        val level3 = ScenarioEngine(junction, junction.difficultyLevels[2], kotlinx.coroutines.GlobalScope, 2000L)
        assertEquals(30, level3.calculateXp(5f, 1f))
    }
}
