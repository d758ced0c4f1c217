/*
 * Plays one scenario from start to recap through ScenarioViewModel and checks the outcome, the XP,
 * and what is written to Firestore. Each test signs a new user up and seeds a user document with
 * zero XP. play builds the ViewModel with the scenario id in its SavedStateHandle and walks it
 * through INTRO, startPlay and ACTIVE, in that order. actWhen waits for a tick state to meet a
 * condition and then acts, and waitFor pumps the main looper until RECAP. doc reads the stored
 * documents back.
 */
package com.app.dttireland.ui.scenario

import analytics.AnalyticsTracker
import analytics.CrashReporter
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.actor.ScenarioCatalog
import app.data.repository.FirebaseScenarioRepository
import app.data.repository.FirebaseUserRepo
import app.data.repository.RepositoryMarker
import app.rating.AppRatingManager
import app.ui.scenario.ScenarioUiState
import com.app.dttireland.data.model.HesitationState
import com.app.dttireland.data.model.ScenarioOutcome
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Scoring of a scenario run through ScenarioViewModel, with what it stores for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScenarioScoringTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    private val junctionId = "scenario_t_junction_basic"
    /**
     * Today's challenge id as the catalog reports it for these two false flags; the tests either
     * avoid it or play it.
     */
    private val dailyId = ScenarioCatalog.currentScenarioId(false, false)

    @Before
    fun signIn() {
        auth.createUserWithEmailAndPassword("driver@example.com", "secret123")
        uid = auth.currentUser!!.uid
        // The seeded zero lets each test compare the stored totalXp with the XP of this one run.
        firestore.collection("users").document(uid).set(mapOf("totalXp" to 0L))
        idle()
    }

    @Test
    fun actingAsTheGapOpensIsSafeAndDecisiveAndStoresAttemptMasteryAndXp() {
        // A first-tier scenario that is not today's challenge, acted on as soon as the window opens.
        val id = listOf(junctionId, "scenario_pedestrian_crossing").first { it != dailyId }
        val vm = play(id)
        // A condition that is true at once acts on the first ACTIVE state.
        vm.actWhen { true }
        val state = vm.waitFor { it.phase == ScenarioPhase.RECAP }

        val outcome = state.outcome as ScenarioOutcome.Safe
        assertEquals(HesitationState.DECISIVE, outcome.hesitationState)
        assertEquals(1f, outcome.hesitationScore)
        assertEquals(ScenarioCatalog.getAllScenarios().first { it.id == id }.xpBase, outcome.xpEarned)
        assertEquals(outcome.xpEarned, state.xpEarned)

        val mastery = doc("users/$uid/scenario_mastery/$id")
        assertEquals("BRONZE", mastery["masteryLevel"])
        assertEquals(1L, mastery["totalAttempts"])
        val attempts = firestore.collection("users").document(uid).collection("scenario_attempts").get().result.documents
        assertEquals(1, attempts.size)
        assertEquals(true, attempts.single().getBoolean("passed"))
        // Started at 0, so the stored total equals this run's XP.
        assertEquals(state.xpEarned.toLong(), doc("users/$uid")["totalXp"])
        assertEquals(1, state.recentAttempts.size)
    }

    @Test
    fun theDailyChallengeEarnsHalfAsMuchXpAgain() {
        val vm = play(dailyId)
        vm.actWhen { true }
        val state = vm.waitFor { it.phase == ScenarioPhase.RECAP }

        assertTrue(state.isDailyChallenge)
        val outcome = state.outcome as ScenarioOutcome.Safe
        assertTrue(outcome.xpEarned > 0)
        // Daily XP is the outcome's XP times 1.5, truncated; for example 25 × 1.5 = 37.5 gives 37.
        assertEquals((outcome.xpEarned * 1.5f).toInt(), state.xpEarned)
        assertEquals(state.xpEarned.toLong(), doc("users/$uid")["totalXp"])
        val events = FirebaseAnalytics.getInstance(context).events.map { it.name }
        assertTrue(events.containsAll(listOf("scenario_completed", "daily_challenge_completed")))
    }

    @Test
    fun actingTwoSecondsIntoTheGapIsHesitant() {
        // Level 1 of the junction: decisive within 1.5 s, the score falls to 0.5 at 3 s.
        val vm = play(junctionId)
        // The elapsed time at the moment play became ACTIVE, used as the start of the gap.
        val openedAt = vm.uiState.value.tickState.elapsedMs
        vm.actWhen { it.tickState.elapsedMs >= openedAt + 2000 }
        val outcome = vm.waitFor { it.phase == ScenarioPhase.RECAP }.outcome as ScenarioOutcome.Safe

        assertEquals(HesitationState.HESITANT, outcome.hesitationState)
        // Two seconds is 0.5 s past the decisive limit, out of the 1.5 s over which the score
        // falls by 0.5, so the expected score is 1 − (0.5 / 1.5) × 0.5 ≈ 0.833. The 0.03 tolerance
        // allows for acting on a tick slightly past 2000 ms.
        assertEquals(1f - (0.5f / 1.5f) * 0.5f, outcome.hesitationScore, 0.03f)
    }

    @Test
    fun actingUnderTheSafeGapIsDangerousAndEarnsNothing() {
        val vm = play(junctionId)
        // Under the 3.5 s safe gap, before the car reaches the junction's conflict zone.
        vm.actWhen { it.tickState.primaryTtcSeconds in 2.5f..3.0f }
        val state = vm.waitFor { it.phase == ScenarioPhase.RECAP }

        assertTrue(state.outcome is ScenarioOutcome.Dangerous)
        assertEquals(0, state.xpEarned)
        val mastery = doc("users/$uid/scenario_mastery/$junctionId")
        // A dangerous run leaves mastery UNLOCKED, counts one consecutive fail and adds no XP.
        assertEquals("UNLOCKED", mastery["masteryLevel"])
        assertEquals(1L, mastery["consecutiveFails"])
        assertEquals(0L, doc("users/$uid")["totalXp"])
    }

    @Test
    fun actingWithTheCarInTheJunctionIsACrash() {
        val vm = play(junctionId)
        // A time to collision under 1 s means the car is already in the conflict zone.
        vm.actWhen { it.tickState.primaryTtcSeconds < 1f }
        val state = vm.waitFor { it.phase == ScenarioPhase.RECAP }

        assertEquals(ScenarioOutcome.Crashed(30), state.outcome)
        // A crash gives the UNSAFE verdict.
        assertEquals("UNSAFE", state.feedbackVerdict)
    }

    private fun play(id: String): ScenarioViewModel {
        val vm = ScenarioViewModel(
            FirebaseScenarioRepository(firestore, auth),
            FirebaseUserRepo(auth, firestore, CoroutineScope(Dispatchers.Main)),
            AnalyticsTracker(FirebaseAnalytics.getInstance(context)),
            CrashReporter(),
            object : RepositoryMarker {},
            AppRatingManager(context),
            SavedStateHandle(mapOf("scenarioId" to id)),
        )
        // startPlay is called only once the intro is showing, and the returned ViewModel is
        // already ACTIVE, so callers' conditions run against live ticks.
        vm.waitFor { it.phase == ScenarioPhase.INTRO }
        vm.startPlay(false)
        vm.waitFor { it.phase == ScenarioPhase.ACTIVE }
        return vm
    }

    private fun ScenarioViewModel.actWhen(condition: (ScenarioUiState) -> Boolean) {
        waitFor { condition(it) }
        // Acts on the first state that meets the condition, so the action falls within one 16 ms
        // step of it.
        onUserAction()
    }

    /** Runs the main looper 16 ms at a time until [condition] holds (the acting phase waits on the wall clock). */
    private fun ScenarioViewModel.waitFor(condition: (ScenarioUiState) -> Boolean): ScenarioUiState {
        // 20 seconds in nanoseconds, on the monotonic clock.
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!condition(uiState.value)) {
            // Fails with the phase it was stuck in, instead of looping forever.
            check(System.nanoTime() < deadline) { "gave up in ${uiState.value.phase}" }
            // Real time has to pass only in ACTING; in other phases pumping the looper is enough.
            if (uiState.value.phase == ScenarioPhase.ACTING) Thread.sleep(16)
            idle(16)
        }
        return uiState.value
    }

    /**
     * With the default of 0 this runs only main-looper tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun doc(path: String): Map<String, Any?> {
        // The path alternates collection and document: "users/u1/scenario_mastery/x" becomes users
        // → u1 → scenario_mastery → x, so it needs an even number of parts.
        val parts = path.split("/")
        var ref = firestore.collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        // A missing document gives an empty map, so its fields read as null.
        return ref.get().result.data ?: emptyMap()
    }
}
