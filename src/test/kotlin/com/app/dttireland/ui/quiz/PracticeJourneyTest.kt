/*
 * Runs whole practice journeys in MainActivity through its Compose UI, after the @Before hook
 * signs in a free learner who has passed onboarding. Tests take real question ids, texts and
 * correct options from bank, which the app's quiz repository loads from the same Firestore
 * instance. Each test may seed user documents, then calls openPractice and drives the UI with
 * click, choose and waitForText, and it checks stored state through doc and eventually. After
 * every test the activity is closed and the app's settings store is cleared, so the next launch
 * starts fresh.
 */
package com.app.dttireland.ui.quiz

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.repository.FirebaseQuizRepository
import com.app.dttireland.DttIrelandApplication
import com.app.dttireland.MainActivity
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.app.dttireland.dataStore
import com.app.dttireland.ui.signInFreeLearnerAfterOnboarding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Practice from the app's start for a signed-in learner: a category quiz with a right, a wrong and a
 * flagged answer ends in the result and the review of the wrong answer; a mistake starts a quiz in
 * its category and is dismissed; a bookmark is removed; the spaced review offers the questions due.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PracticeJourneyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    // The shipped question bank, as the app's repository reads it from the seeded store.
    private val bank: List<Question> by lazy { runBlocking { FirebaseQuizRepository(firestore, auth).loadQuestions() } }
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun signedInAfterOnboarding() {
        // The returned id is kept for seeding documents and for doc paths.
        uid = signInFreeLearnerAfterOnboarding(context)
    }

    @After
    fun leaveTheSettingsStoreAsAFreshInstall() {
        scenario?.close()
        // Clearing the app's settings store means the next test's launch finds no settings left by
        // this one.
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    @Test
    fun aFreeLearnersResultShowsTheBanner() {
        // One road signs question due today, so the spaced review offers exactly one question.
        val due = bank.first { it.categoryId == "road_signs" }
        firestore.collection("users").document(uid).collection("questionStats").document(due.id)
            .set(mapOf("questionId" to due.id, "nextReviewDate" to LocalDate.now().toString(), "attemptCount" to 1L, "intervalDays" to 1L))
        openPractice()
        // The banner the activity loaded for the free learner is on no screen until the result.
        val banner = (context as DttIrelandApplication).adsManager.bannerView!!
        assertTrue(!banner.isShown)
        click(text(R.string.home_pathway_review_title))
        // Choosing the correct option gives a score of 1 out of 1.
        choose(due.options.first { it.id == due.correctOptionId }.text)
        click(text(R.string.quiz_finish_cta))
        waitForText(context.getString(R.string.result_score_total, 1))
        // The banner is visible only once the result is on screen.
        assertTrue(banner.isShown)
    }

    @Test
    fun backFromARetriedQuizLeavesItForThePracticeList() {
        val questions = bank.filter { it.categoryId == "speed_limits" }
        openPractice()
        // The category list scrolls, so the category is brought into view through the scrollable
        // node before it is clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(R.string.category_name_speed_limits)))
        click(text(R.string.category_name_speed_limits))
        click(text(R.string.category_start_cta))
        questions.indices.forEach { i ->
            waitForText(context.getString(R.string.quiz_question_counter, i + 1, questions.size))
            // Questions can come in any order, so the one on screen is found by its text, and its
            // first option is chosen whether it is right or wrong.
            choose(questions.first { shown(it.text) }.options.first().text)
            click(text(if (i == questions.lastIndex) R.string.quiz_finish_cta else R.string.quiz_next_cta))
        }

        // Try again, then Back: the practice list with the category chosen, not the last result.
        click(text(R.string.result_retry_cta))
        // Retry restarts at question 1 with the same count.
        waitForText(context.getString(R.string.quiz_question_counter, 1, questions.size))
        // The Back description can match more than one node; requiring a click action picks the
        // button.
        compose.onNode(hasContentDescription(text(R.string.common_back)) and hasClickAction()).performClick()
        waitForText(text(R.string.category_start_cta))
        compose.waitForIdle()
        // The retry action from the result is gone, so Back did not return to the result.
        assertTrue(!shown(text(R.string.result_retry_cta)))
    }

    @Test
    fun aCategoryQuizEndsInTheResultAndTheReviewOfTheWrongAnswer() {
        val questions = bank.filter { it.categoryId == "road_signs" }
        openPractice()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(R.string.category_name_road_signs)))
        click(text(R.string.category_name_road_signs))
        click(text(R.string.category_start_cta))

        // Both are set inside the loop at indices 0 and 1, so the category needs at least two
        // questions or reading them later throws.
        lateinit var flagged: Question
        lateinit var wrong: Question
        questions.indices.forEach { i ->
            waitForText(context.getString(R.string.quiz_question_counter, i + 1, questions.size))
            val q = questions.first { shown(it.text) }
            // Question 1 is flagged and answered right, question 2 is answered wrong, and the rest
            // are answered right.
            when (i) {
                0 -> {
                    flagged = q
                    compose.onNode(hasContentDescription(text(R.string.quiz_action_flag_cd))).performClick()
                    choose(q.options.first { it.id == q.correctOptionId }.text)
                }
                1 -> {
                    wrong = q
                    choose(q.options.first { it.id != q.correctOptionId }.text)
                }
                else -> choose(q.options.first { it.id == q.correctOptionId }.text)
            }
            // The answer is checked at once and explained.
            waitForText(q.explanation)
            // The last question offers Finish, all the others offer Next.
            click(text(if (i == questions.lastIndex) R.string.quiz_finish_cta else R.string.quiz_next_cta))
        }

        // All but one right: a pass.
        val score = questions.size - 1
        waitForText(text(R.string.common_passed))
        waitForText(score.toString())
        waitForText(context.getString(R.string.result_score_total, questions.size))
        // Integer division rounds down: 10 right out of 11 shows 90%, not 91%.
        waitForText(context.getString(R.string.result_accuracy, score * 100 / questions.size))

        click(text(R.string.result_review_cta))
        waitForText(text(R.string.review_title))
        click(wrong.text)
        // The answer picked at question 2 was the first non-correct option, so the same choice
        // recomputed here is what the review shows.
        val chosen = wrong.options.first { it.id != wrong.correctOptionId }.text
        waitForText(context.getString(R.string.review_your_answer_label, chosen))
        // The correct answer is labelled with the correct-option description, a colon and the
        // option text.
        waitForText("${text(R.string.quiz_option_correct_cd)}: ${wrong.options.first { it.id == wrong.correctOptionId }.text}")
        // Only the wrong answer is reviewed.
        assertTrue(compose.onAllNodesWithText(flagged.text).fetchSemanticsNodes().isEmpty())

        // Stored: the wrong answer as a mistake due again tomorrow, the flag as a bookmark.
        assertEquals(listOf(wrong.id), doc("users/$uid")["mistakeQuestionIds"])
        // A wrong answer comes due again tomorrow.
        assertEquals(LocalDate.now().plusDays(1).toString(), doc("users/$uid/questionStats/${wrong.id}")["nextReviewDate"])
        // doc returns an empty map for a missing document, so a non-empty map shows the bookmark
        // was stored.
        assertTrue(doc("users/$uid/flaggedQuestions/${flagged.id}").isNotEmpty())

        // Progress counts the session: 11 answered at 90% accuracy, and road signs has moved.
        compose.onNode(hasContentDescription(text(R.string.common_back)) and hasClickAction()).performClick()
        click(text(R.string.result_home_cta))
        click(text(R.string.nav_progress))
        waitForText(text(R.string.progress_stat_answered))
        // The answered count equals the number of questions in this session.
        waitForText(questions.size.toString())
        waitForText("${score * 100 / questions.size}%")
        // The stored road signs percentage is read, so the screen check matches whatever value the
        // app computed.
        val roadSigns = (doc("users/$uid")["categoryProgress"] as Map<*, *>)["road_signs"] as Number
        assertTrue(roadSigns.toInt() > 0)
        waitForText("$roadSigns%")
        // Answering unlocks First Steps, which can then be shared.
        click(text(R.string.nav_profile))
        // Opens the achievements list from the profile tab.
        click(text(R.string.profile_achievements))
        waitForText(text(R.string.ach_title_first_quiz))
        waitForText(text(R.string.ach_share_cta))
    }

    @Test
    fun aCategoryAnsweredAllRightIsMasteredOnItsCardAndInProgress() {
        // Answers stored from earlier sessions: road signs 10, rules of the road 9, speed limits 1.
        val earlier = listOf("road_signs" to 10, "rules_of_road" to 9, "speed_limits" to 1)
            .flatMap { (category, n) -> bank.filter { it.categoryId == category }.take(n).map { it.id } }
        // set replaces the whole user document with just these correct ids and zero XP.
        firestore.collection("users").document(uid)
            .set(mapOf("userId" to uid, "totalXp" to 0L, "correctQuestionIds" to earlier))
        val questions = bank.filter { it.categoryId == "hazard_awareness" }
        openPractice()
        // Starts the hazard awareness quiz from its pathway card.
        click(text(R.string.home_pathway_hazard_title))
        questions.indices.forEach { i ->
            waitForText(context.getString(R.string.quiz_question_counter, i + 1, questions.size))
            val q = questions.first { shown(it.text) }
            choose(q.options.first { it.id == q.correctOptionId }.text)
            click(text(if (i == questions.lastIndex) R.string.quiz_finish_cta else R.string.quiz_next_cta))
        }

        // Out of 11 shipped questions each: 100, 90, 81 and 9. Home suggests the weakest topic, and
        // readiness is weighted over the four practice categories only: 280 × 11 / 44 = 70.
        click(text(R.string.result_home_cta))
        // Speed limits at 9% is the weakest topic, so the starter recommendation names it.
        waitForText(context.getString(R.string.home_rec_starter_title, text(R.string.category_name_speed_limits)))
        waitForText(context.getString(R.string.home_readiness_chip, 70))

        click(text(R.string.nav_practice))
        // Scrolls until a 100% card is on screen; only hazard awareness is complete.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("100%"))
        // Eleven questions in the category, through the plural form chosen for 11.
        waitForText(context.resources.getQuantityString(R.plurals.category_question_count, 11, 11))

        click(text(R.string.nav_progress))
        waitForText("100%")
        waitForText(context.getString(R.string.progress_category_total_questions, 11))
        // The mock exam is not a practice category, so progress lists no row for it.
        assertTrue(!shown("Mock exam"))
    }

    @Test
    fun aMistakeStartsAQuizInItsCategoryAndCanBeDismissed() {
        val mistake = bank.first { it.id == "q_speed_limits_02" }
        // Replaces the user document, so this speed limits question is the only stored mistake.
        firestore.collection("users").document(uid)
            .set(mapOf("userId" to uid, "totalXp" to 0L, "mistakeQuestionIds" to listOf(mistake.id)))
        openPractice()
        click(text(R.string.home_pathway_weak_title))
        waitForText(mistake.text)
        // The mistake row shows its count, a middle dot and the category name.
        waitForText("1 · ${text(R.string.category_name_speed_limits)}")

        // Practising it opens a quiz in the mistake's category.
        click(text(R.string.mistakes_practise_cta))
        val speedLimits = bank.filter { it.categoryId == "speed_limits" }
        waitForText(context.getString(R.string.quiz_question_counter, 1, speedLimits.size))
        // Any speed limits question can come first, so the check accepts any of them.
        assertTrue(speedLimits.any { shown(it.text) })

        compose.onNode(hasContentDescription(text(R.string.common_back)) and hasClickAction()).performClick()
        waitForText(mistake.text)
        compose.onNode(hasContentDescription(text(R.string.mistakes_dismiss_cd))).performClick()
        waitForText(text(R.string.mistakes_empty_title))
        // The stored list empties after the UI has updated, so it is polled until it is empty.
        eventually { (doc("users/$uid")["mistakeQuestionIds"] as List<*>).isEmpty() }
    }

    @Test
    fun aBookmarkIsListedAndCanBeRemoved() {
        val bookmarked = bank.first { it.id == "q_rules_of_road_03" }
        // Flags the question through the same repository call the app uses, before the activity
        // launches.
        runBlocking { FirebaseQuizRepository(firestore, auth).setFlagged(bookmarked.id, true) }
        openPractice()
        click(text(R.string.home_pathway_flagged_title))
        waitForText(bookmarked.text)
        waitForText(text(R.string.category_name_rules_of_road))

        compose.onNode(hasContentDescription(text(R.string.bookmarks_remove_cd))).performClick()
        waitForText(text(R.string.bookmarks_empty_title))
        // Removing the bookmark deletes its document, which doc then reads as an empty map.
        eventually { doc("users/$uid/flaggedQuestions/${bookmarked.id}").isEmpty() }
    }

    @Test
    fun spacedReviewOffersTheQuestionsDueToday() {
        val today = LocalDate.now()
        // Destructuring needs at least three hazard awareness questions; take(3) keeps the first
        // three in bank order.
        val (dueA, dueB, later) = bank.filter { it.categoryId == "hazard_awareness" }.take(3)
        val stats = firestore.collection("users").document(uid).collection("questionStats")
        // dueA is due today, dueB is two days overdue and later is due in three days.
        listOf(dueA to today, dueB to today.minusDays(2), later to today.plusDays(3)).forEach { (q, date) ->
            stats.document(q.id).set(mapOf("questionId" to q.id, "nextReviewDate" to date.toString(), "attemptCount" to 1L, "intervalDays" to 1L))
        }
        openPractice()
        click(text(R.string.home_pathway_review_title))

        // The two due questions, not the later one; right answers push them back.
        repeat(2) { i ->
            waitForText(context.getString(R.string.quiz_question_counter, i + 1, 2))
            val q = listOf(dueA, dueB).first { shown(it.text) }
            choose(q.options.first { it.id == q.correctOptionId }.text)
            // The second question offers Finish, the first offers Next.
            click(text(if (i == 1) R.string.quiz_finish_cta else R.string.quiz_next_cta))
        }
        waitForText(context.getString(R.string.result_score_total, 2))
        // The question not yet due never appears in the session.
        assertTrue(compose.onAllNodesWithText(later.text).fetchSemanticsNodes().isEmpty())
        // Right answers move both review dates away from today.
        eventually {
            listOf(dueA, dueB).all { doc("users/$uid/questionStats/${it.id}")["nextReviewDate"] != today.toString() }
        }
        // dueB has also moved off its overdue date.
        assertNotEquals(today.minusDays(2).toString(), doc("users/$uid/questionStats/${dueB.id}")["nextReviewDate"])

        // A free learner's result offers Premium; with no store here the paywall says so.
        click(text(R.string.result_upsell_cta))
        // With no billing store available here, the paywall shows its unavailable message.
        waitForText(text(R.string.paywall_unavailable))
    }

    /**
     * Launches the app, opens the practice tab and waits for the category list title; call it
     * after seeding so the first load sees the data.
     */
    private fun openPractice() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        click(text(R.string.nav_practice))
        waitForText(text(R.string.category_title))
    }

    private fun text(id: Int) = context.getString(id)

    /**
     * True if any node has this text; unlike onNodeWithText it never throws when several nodes
     * match.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Allows up to 20 seconds for launches and loads before throwing a timeout.
     */
    private fun waitForText(text: String) {
        compose.waitUntil(20_000) { shown(text) }
    }

    /** Taps the answer option with this text. */
    private fun choose(option: String) = click(option)

    /**
     * Clicks the first clickable node with this text; the click-action filter skips plain labels
     * that share the text.
     */
    private fun click(text: String) {
        waitForText(text)
        // Waiting for the text and then for idle means the search below runs on a settled screen.
        compose.waitForIdle()
        val target = hasText(text) and hasClickAction()
        // Only what sits in a scrolling column can be scrolled to (not the bottom bar).
        if (compose.onAllNodes(target and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
            // Scrolls the first match into view inside its scrolling ancestor before the click.
            compose.onAllNodes(target)[0].performScrollTo()
        }
        compose.onAllNodes(target)[0].performClick()
        compose.waitForIdle()
    }

    /** Waits in real time for the stand-in store to be written from the app's coroutines. */
    private fun eventually(condition: () -> Boolean) {
        // Polls the condition for up to 10 seconds and throws a timeout if it never holds.
        compose.waitUntil(10_000) { condition() }
    }

    /**
     * Walks a slash path of alternating collection and document names: users/u/questionStats/q
     * gives collection users, document u, then collection questionStats, document q.
     */
    private fun doc(path: String): Map<String, Any?> {
        val parts = path.split("/")
        var ref = firestore.collection(parts[0]).document(parts[1])
        // Each step of 2 pairs a collection with the document after it, so the path needs an even
        // number of parts.
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        // result reads the task's value directly, so the read must already be complete; a missing
        // document gives an empty map.
        return ref.get().result.data ?: emptyMap()
    }
}
