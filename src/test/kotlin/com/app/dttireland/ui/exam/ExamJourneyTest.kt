package com.app.dttireland.ui.exam

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.dttireland.DttIrelandApplication
import com.app.dttireland.MainActivity
import com.app.dttireland.R
import com.app.dttireland.dataStore
import com.app.dttireland.ui.signInFreeLearnerAfterOnboarding
import com.google.firebase.firestore.FirebaseFirestore
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The mock exam from the app's start: a signed-in free user opens the exam hub from the bottom
 * bar, sits one exam a day (the second start that day meets the paywall, the next day opens
 * again), and the 45-minute timer warns at 15 and 5 minutes and finishes the exam at 0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExamJourneyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun signedInFreeUserAfterOnboarding() {
        uid = signInFreeLearnerAfterOnboarding(context)
    }

    @After
    fun leaveTheSettingsStoreAsAFreshInstall() {
        scenario?.close()
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    @Test
    fun theLifelineTakesTwoWrongOptionsOffTheQuestion() {
        val questions = firestore.collection("questions").get().result.documents
        fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        fun options() = questions.first { shown(it.getString("text")!!) }
            .let { q -> (q.get("options") as List<*>).map { it as Map<*, *> }.partition { it["id"] == q.getString("correctOptionId") } }
        openTheHubAndStart()
        click(options().first.single()["text"] as String)
        click(text(R.string.quiz_next_cta))

        // From the second question the lifeline is offered; after its ad two wrong options go.
        waitForText(context.getString(R.string.quiz_question_counter, 2, 40))
        val (right, wrong) = options()
        click(text(R.string.quiz_lifeline_chip))
        compose.waitUntil(20_000) { wrong.count { shown(it["text"] as String) } == 1 }
        assertTrue(shown(right.single()["text"] as String))
    }

    @Test
    fun aPremiumLearnerIsOfferedNoLifeline() {
        // Ads are refused to premium users, so the lifeline's ad could not play.
        runBlocking { (context as DttIrelandApplication).adsManager.config.updateTier("premium") }
        openTheHubAndStart()
        click(firestore.collection("questions").get().result.documents.flatMap { q ->
            (q.get("options") as List<*>).map { (it as Map<*, *>)["text"] as String }
        }.first { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() })
        click(text(R.string.quiz_next_cta))
        waitForText(context.getString(R.string.quiz_question_counter, 2, 40))
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText(text(R.string.quiz_lifeline_chip))).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aFreeUserSitsOneExamADayAndSeesTheResult() {
        openTheHubAndStart()

        // Every question answered right, then Finish.
        val correctAnswer = firestore.collection("questions").get().result.documents.associate { doc ->
            val options = doc.get("options") as List<*>
            val correct = options.map { it as Map<*, *> }.first { it["id"] == doc.getString("correctOptionId") }
            doc.getString("text")!! to correct["text"] as String
        }
        for (i in 1..40) {
            waitForText(context.getString(R.string.quiz_question_counter, i, 40))
            val question = correctAnswer.keys.first { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }
            click(correctAnswer.getValue(question))
            click(text(if (i == 40) R.string.quiz_finish_cta else R.string.quiz_next_cta))
        }

        // The result: passed, 40 of 40, each category's share, and the exam with its XP stored.
        waitForText(text(R.string.result_pass_mark))
        compose.onNodeWithText(text(R.string.common_passed)).assertExists()
        compose.waitUntil(10_000) { firestore.collection("users").document(uid).get().result.get("examHistory") != null }
        val user = firestore.collection("users").document(uid).get().result
        // Progress counts the exam's answers.
        assertEquals(40L, user.getLong("totalQuestionsAnswered"))
        assertEquals(40L, user.getLong("totalCorrect"))
        val exam = (user.get("examHistory") as List<*>).single() as Map<*, *>
        assertEquals(40L, (exam["score"] as Number).toLong())
        val breakdown = exam["categoryBreakdown"] as Map<*, *>
        assertEquals(40L, breakdown.values.sumOf { (it as Number).toLong() })
        val names = mapOf(
            "road_signs" to R.string.category_name_road_signs, "rules_of_road" to R.string.category_name_rules_of_road,
            "speed_limits" to R.string.category_name_speed_limits, "hazard_awareness" to R.string.category_name_hazard_awareness,
        )
        assertEquals(names.keys, breakdown.keys)
        breakdown.forEach { (category, correct) ->
            compose.onNodeWithText(text(names.getValue(category as String))).assertExists()
            assertTrue(compose.onAllNodesWithText("$correct/$correct").fetchSemanticsNodes().isNotEmpty())
        }
        // 40 correct × 5, the exam pass bonus 40 and the perfect-score bonus 20.
        assertEquals(260L, user.getLong("totalXp"))
        assertEquals(1, runBlocking { context.dataStore.data.first()[ExamViewModel.KEY_EXAM_COUNT] })

        // A second start the same day: retrying leads back to the hub, where the paywall opens.
        click(text(R.string.result_retry_cta))
        waitForText(text(R.string.paywall_title))
        compose.onNodeWithContentDescription(text(R.string.paywall_close_description)).performClick()
        waitForText(text(R.string.exam_limit_reached))
        compose.onNodeWithText(text(R.string.exam_watch_ad_cta)).assertExists()
        // Home's mock-exam link goes through the hub as well: its start also meets the paywall.
        click(text(R.string.nav_home))
        waitForText(text(R.string.home_link_exam_subtitle))
        compose.onNodeWithText(text(R.string.home_link_exam_subtitle)).performScrollTo().performClick()
        waitForText(text(R.string.exam_limit_reached))
        click(text(R.string.exam_start_cta))
        waitForText(text(R.string.paywall_title))
        assertEquals(1, runBlocking { context.dataStore.data.first()[ExamViewModel.KEY_EXAM_COUNT] })

        // The next day (the stored start is from yesterday) the app opens an exam again.
        scenario?.close()
        runBlocking { context.dataStore.edit { it[ExamViewModel.KEY_EXAM_DATE] = LocalDate.now().minusDays(1).toString() } }
        openTheHubAndStart()
        assertEquals(LocalDate.now().toString(), runBlocking { context.dataStore.data.first()[ExamViewModel.KEY_EXAM_DATE] })
    }

    @Test
    fun theTimerWarnsAt15And5MinutesAndFinishesTheExamAt0() {
        openTheHubAndStart()

        // 45 minutes to go: 29 minutes pass, then second by second to the warning.
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES)
        advanceUntil(text(R.string.exam_timer_warning_title))
        compose.onNodeWithText("15:00").assertExists()
        compose.onNodeWithText(text(R.string.exam_timer_warning_body)).assertExists()
        click(text(R.string.exam_timer_warning_cta))
        waitUntilGone(text(R.string.exam_timer_warning_title))

        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES)
        advanceUntil(text(R.string.exam_timer_warning_title))
        compose.onNodeWithText("05:00").assertExists()
        click(text(R.string.exam_timer_warning_cta))

        // At 0 the exam ends unanswered: the result shows 0 of 40 and the exam is stored.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        waitForText(text(R.string.result_pass_mark))
        compose.onNodeWithText(text(R.string.common_failed)).assertExists()
        compose.onNodeWithText(context.getString(R.string.result_score_total, 40)).assertExists()
        val user = firestore.collection("users").document(uid).get().result
        val exam = (user.get("examHistory") as List<*>).single() as Map<*, *>
        assertEquals(0L, (exam["score"] as Number).toLong())
        assertEquals(40L, (exam["totalQuestions"] as Number).toLong())
    }

    private fun openTheHubAndStart() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        click(text(R.string.nav_exam))
        click(text(R.string.exam_start_cta))
        waitForText(context.getString(R.string.quiz_question_counter, 1, 40))
    }

    /** Moves the main looper's clock a second at a time until [text] shows (at most 2 minutes). */
    private fun advanceUntil(text: String) {
        repeat(120) {
            if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()) return
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.waitForIdle()
        }
        error("\"$text\" did not show within 2 minutes")
    }

    private fun text(id: Int) = context.getString(id)

    private fun click(text: String) {
        waitForText(text)
        compose.waitForIdle()
        compose.onAllNodesWithText(text)[0].performClick()
        compose.waitForIdle()
    }

    private fun waitForText(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun waitUntilGone(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }
    }
}
