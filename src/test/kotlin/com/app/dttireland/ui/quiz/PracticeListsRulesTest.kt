/*
 * Checks the practice lists and the exam gate for a freshly signed-in learner. Each test builds a
 * view model from the shared fixture and polls its uiState through the fixture's looper-driving
 * wait. It then asserts on that state and, where a change should persist, on the user's Firestore
 * document. Failure paths come from delegating a real repository with Kotlin's `by` and overriding
 * one suspend call to throw.
 */
package com.app.dttireland.ui.quiz

import androidx.datastore.preferences.core.edit
import app.data.repository.QuizRepository
import com.app.dttireland.ui.exam.ExamViewModel
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules behind the category list, mistakes, bookmarks and the free daily exam limit. */
@RunWith(RobolectricTestRunner::class)
class PracticeListsRulesTest {
    /**
     * Rebuilt before each test and closed after it, so no learner, flag or settings state carries
     * from one test to the next.
     */
    private lateinit var f: QuizAreaFixture

    @Before
    fun setUp() {
        f = QuizAreaFixture().signIn()
    }

    @After
    fun tearDown() = f.close()

    @Test
    fun theCategoryListLeavesOutTheMockExam() {
        val vm = f.categoryViewModel()
        // The categories load asynchronously, so reading them before isLoading clears would see an
        // empty list.
        f.waitUntil("categories") { !vm.uiState.value.isLoading }
        val ids = vm.uiState.value.categories.map { it.id }
        // Compared as sets so the result does not depend on load order; only the four practice ids
        // are expected, with no exam entry.
        assertEquals(setOf("road_signs", "rules_of_road", "speed_limits", "hazard_awareness"), ids.toSet())
        assertEquals(null, vm.uiState.value.errorMessage)
    }

    @Test
    fun aMistakeIsListedWithItsCategoryAndCanBeDismissed() {
        // The wrong answer is stored before the view model exists, so the mistake must come from
        // its initial load.
        runBlocking { f.users.addWrongAnswer("q_speed_limits_02") }
        val vm = f.mistakesViewModel()
        f.waitUntil("mistake listed") { vm.uiState.value.mistakes.isNotEmpty() }
        val item = vm.uiState.value.mistakes.single()
        assertEquals("q_speed_limits_02", item.questionId)
        assertEquals("speed_limits", item.categoryId)
        // The expected title is resolved from string resources, so the check follows the app's own
        // category name.
        assertEquals(f.app.getString(com.app.dttireland.R.string.category_name_speed_limits), item.categoryTitle)

        // The list is asserted empty with no wait, so dismissal updates uiState at once; the
        // stored list is cleared later, hence the poll below.
        vm.dismissMistake(item.questionId)
        assertTrue(vm.uiState.value.mistakes.isEmpty())
        f.waitUntil("mistake removed from the user") {
            (runBlocking { f.userDoc().get().await().get("mistakeQuestionIds") } as? List<*>).orEmpty().isEmpty()
        }
    }

    @Test
    fun aBookmarkThatCannotBeRemovedComesBack() {
        runBlocking { f.quiz.setFlagged("q_rules_of_road_03", true) }
        // Every QuizRepository call goes to the real repository except setFlagged, which throws,
        // so loading works and only the removal fails.
        val failing = object : QuizRepository by f.quiz {
            override suspend fun setFlagged(questionId: String, flagged: Boolean) = throw IOException("offline")
        }
        val vm = f.bookmarkedViewModel(failing)
        f.waitUntil("bookmarks loaded") { vm.uiState.value.questions.isNotEmpty() }
        vm.removeBookmark("q_rules_of_road_03")
        // The error marks the failed removal as handled; by then the row must be back in the list.
        f.waitUntil("bookmark back") { vm.uiState.value.error != null }
        assertEquals(listOf("q_rules_of_road_03"), vm.uiState.value.questions.map { it.id })
    }

    @Test
    fun aRemovedBookmarkIsUnflagged() {
        runBlocking { f.quiz.setFlagged("q_rules_of_road_03", true) }
        val vm = f.bookmarkedViewModel()
        f.waitUntil("bookmarks loaded") { vm.uiState.value.questions.isNotEmpty() }
        vm.removeBookmark("q_rules_of_road_03")
        assertTrue(vm.uiState.value.questions.isEmpty())
        f.waitUntil("flag removed") {
            runBlocking {
                f.userDoc().collection("flaggedQuestions").document("q_rules_of_road_03").get().await().data == null
            }
        }
        assertEquals(null, vm.uiState.value.error)
    }

    /**
     * Reports whether the start callback ran; waiting for either the callback or the paywall lets
     * a refusal return false instead of timing out.
     */
    private fun requestExam(vm: ExamViewModel): Boolean {
        var started = false
        vm.onStartExamRequested { started = true }
        f.waitUntil("start decided") { started || vm.uiState.value.showPaywall }
        return started
    }

    @Test
    fun aFreeUserGetsOneExamADayThenThePaywall() {
        val vm = f.examViewModel()
        // canStartExam means something only after the daily-limit check has finished loading.
        f.waitUntil("limit checked") { !vm.uiState.value.isLoading }
        assertTrue(requestExam(vm))
        // One started exam uses up the free allowance for the day.
        assertFalse(vm.uiState.value.canStartExam)

        assertFalse(requestExam(vm))
        assertTrue(vm.uiState.value.showPaywall)
        vm.dismissPaywall()

        // The next day the count starts again.
        runBlocking {
            // Backdating the stored exam date to yesterday makes checkDailyLimit, which runs next,
            // treat today as a fresh day.
            f.dataStore.edit { it[ExamViewModel.KEY_EXAM_DATE] = LocalDate.now().minusDays(1).toString() }
            vm.checkDailyLimit()
        }
        assertTrue(vm.uiState.value.canStartExam)
        assertTrue(requestExam(vm))
    }

    @Test
    fun theExtraExamAdStartsAnExamAndNoAdLeadsToThePaywall() {
        val vm = f.examViewModel()
        var started = 0
        // The rewarded callback starts an exam straight away: the counter is already 1 when the
        // call returns.
        vm.onExtraExamRewarded { started++ }
        assertEquals(1, started)
        vm.onExtraExamAdUnavailable()
        assertTrue(vm.uiState.value.showPaywall)
    }

    @Test
    fun aPremiumUserStartsEveryExam() {
        // The tier is set before the view model is built; isPremium is still polled because the
        // view model observes it asynchronously.
        runBlocking { f.entitlement.updateTier("premium") }
        val vm = f.examViewModel()
        f.waitUntil("premium seen") { vm.uiState.value.isPremium }
        // Three requests in a row all start, well past the single free exam.
        repeat(3) { assertTrue(requestExam(vm)) }
    }
}
