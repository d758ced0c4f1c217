package com.app.dttireland.ui.scenario

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.actor.ScenarioCatalog
import com.app.dttireland.MainActivity
import com.app.dttireland.R
import com.app.dttireland.dataStore
import com.app.dttireland.ui.signInFreeLearnerAfterOnboarding
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Scenarios from the app's start: a signed-in free user opens the map from Practice, passes the ad
 * gate, plays the T-junction in time or too late, sees the recap and the feedback, and the attempt,
 * mastery and XP are stored; a premium tier scenario leads to the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScenarioJourneyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private val junction = ScenarioCatalog.firstTier.first { it.id == "scenario_t_junction_basic" }

    @Before
    fun signedInAfterOnboarding() {
        uid = signInFreeLearnerAfterOnboarding(context)
    }

    @After
    fun leaveTheSettingsStoreAsAFreshInstall() {
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    @Test
    fun playingInTimeIsSafeAndStoresMasteryXpAndTheAdGrant() {
        openTheMapAndPassTheAdGate()

        start()
        click(text(junction.actionLabelKey))
        waitForText(text(R.string.scenario_legend_safe))
        waitForText(text(junction.feedbackSafeKey))

        val mastery = doc("users/$uid/scenario_mastery/${junction.id}")
        assertEquals("BRONZE", mastery["masteryLevel"])
        assertEquals(1L, mastery["totalAttempts"])
        val xp = (doc("users/$uid")["totalXp"] as Long).toInt()
        val daily = ScenarioCatalog.currentScenarioId(false, false) == junction.id
        assertEquals(if (daily) (junction.xpBase * 1.5f).toInt() else junction.xpBase, xp)
        compose.onNodeWithText(context.getString(R.string.scenario_recap_xp, xp)).assertExists()

        // The feedback sheet: the stats of this run and the attempt just stored.
        click(text(R.string.scenario_feedback_analysis_title))
        waitForText(text(R.string.scenario_label_decisive))
        waitForText(text(R.string.scenario_recent_attempts))

        // "Remember my choice" stored a grant for 24 hours from the reward.
        val until = runBlocking { context.dataStore.data.first()[ScenarioMapViewModel.KEY_AD_GRANTED_UNTIL] }!!
        val expected = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
        assertTrue(until in expected - 60_000L..expected)
    }

    @Test
    fun aSecondPassInARowShowsTheUnlockedLevelInTheFeedback() {
        // One pass at level 1 is stored: this run's pass is the second in a row.
        firestore.collection("users").document(uid).collection("scenario_mastery").document(junction.id).set(mapOf(
            "scenarioId" to junction.id, "masteryLevel" to "BRONZE", "consecutivePasses" to 1L, "totalAttempts" to 1L))
        openTheMapAndPassTheAdGate()

        start()
        click(text(junction.actionLabelKey))
        waitForText(text(junction.feedbackSafeKey))
        click(text(R.string.scenario_feedback_analysis_title))
        waitForText(context.getString(R.string.scenario_difficulty_unlocked, 2))
        val level2 = junction.difficultyLevels[1]
        waitForText(context.getString(R.string.scenario_level_stats,
            level2.actorSpeedKph, level2.ttcSafeThresholdSeconds, level2.hesitationWindowSeconds))
    }

    @Test
    fun actingTooLateCrashesAndStoresTheFailedAttempt() {
        openTheMapAndPassTheAdGate()

        start()
        waitForText(text(junction.actionLabelKey))
        // The HUD counts the gap down; under a second the car is in the junction.
        val hudUnderASecond = text(junction.hudMetricKey) + " · 0."
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasText(hudUnderASecond, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText(text(junction.actionLabelKey))[0].performClick()
        waitForText(text(R.string.scenario_label_crashed))
        waitForText(text(junction.feedbackCrashKey))

        val mastery = doc("users/$uid/scenario_mastery/${junction.id}")
        assertEquals("UNLOCKED", mastery["masteryLevel"])
        assertEquals(1L, mastery["consecutiveFails"])
        assertEquals(0L, doc("users/$uid")["totalXp"])
        val attempt = firestore.collection("users").document(uid).collection("scenario_attempts").get().result.documents.single()
        assertEquals("CRASHED", attempt.getString("hesitationState"))
    }

    @Test
    fun aPremiumTierScenarioLeadsAFreeUserToThePaywall() {
        // Every foundation scenario passed: the intermediate tier is open on the map, but premium.
        ScenarioCatalog.firstTier.forEach {
            firestore.collection("users").document(uid).collection("scenario_mastery").document(it.id)
                .set(mapOf("scenarioId" to it.id, "masteryLevel" to "BRONZE", "totalAttempts" to 1L))
        }
        openTheMap()
        // The masteries have arrived once the foundation cards carry their bronze tick.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("✓", substring = true)).fetchSemanticsNodes().size == 4 }
        compose.waitForIdle()
        val roundabout = ScenarioCatalog.secondTier.first()
        compose.onNodeWithText(text(roundabout.titleKey)).performScrollTo().performClick()
        waitForText(text(R.string.paywall_title))
    }

    private fun openTheMap() {
        ActivityScenario.launch(MainActivity::class.java)
        click(text(R.string.nav_practice))
        click(text(R.string.home_pathway_scenarios_title))
        waitForText(text(R.string.scenario_map_title))
    }

    private fun openTheMapAndPassTheAdGate() {
        openTheMap()
        click(text(junction.titleKey))
        // The ad gate: the scenario's title over the watch-ad and premium choices.
        waitForText(text(R.string.scenario_ad_gate_subtitle))
        // "Remember my choice" is on unless the user turns it off.
        compose.onNode(isToggleable()).assertIsOn()
        click(text(R.string.scenario_ad_gate_watch_ad_cta))
        // The stand-in ad completes and the reward opens the scenario's intro.
        waitForText(text(R.string.scenario_intro_start))
    }

    private fun start() = click(text(R.string.scenario_intro_start))

    private fun text(id: Int) = context.getString(id)

    private fun click(text: String) {
        waitForText(text)
        // Let sheets and screens finish moving in before the tap.
        compose.waitForIdle()
        compose.onAllNodesWithText(text)[0].performClick()
    }

    private fun waitForText(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun doc(path: String): Map<String, Any?> {
        val parts = path.split("/")
        var ref = firestore.collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        return ref.get().result.data ?: emptyMap()
    }
}
