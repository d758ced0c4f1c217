/*
 * Drives QuizViewModel sessions for a signed-in learner and checks both uiState and what is
 * written through the user repository and to the user's Firestore document. Sessions go through
 * started, which calls start and waits for loading to end. Answers go through answer, which picks
 * the correct option or the first wrong one, and stats are read back with storedStats. Persisted
 * values are written asynchronously and polled with waitUntil, while state changes from selecting
 * an answer are asserted straight away. Exam timing is moved forward on the main looper's clock,
 * not in real time.
 */
package com.app.dttireland.ui.quiz

import android.os.Looper
import app.data.repository.UserRepository
import app.progress2.WrongAnswer
import com.app.dttireland.data.model.QuestionStats
import java.io.IOException
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf

/** The rules a quiz session rests on: answers, spaced-repetition stats, flags, XP, the exam timer. */
@RunWith(RobolectricTestRunner::class)
class QuizSessionRulesTest {
    private lateinit var f: QuizAreaFixture

    @Before
    fun setUp() {
        f = QuizAreaFixture().signIn()
    }

    @After
    fun tearDown() = f.close()

    /**
     * currentQuestion is null until loading completes, so every test that needs questions goes
     * through this.
     */
    private fun started(vm: QuizViewModel, categoryId: String): QuizViewModel {
        vm.start(categoryId)
        f.waitUntil("questions of $categoryId") { !vm.uiState.value.isLoading }
        return vm
    }

    private fun answer(vm: QuizViewModel, correct: Boolean) {
        val q = vm.uiState.value.currentQuestion!!
        // The wrong choice is the first option whose id differs from correctOptionId, so a
        // question needs at least two options.
        vm.selectAnswer(if (correct) q.correctOptionId else q.options.first { it.id != q.correctOptionId }.id)
    }

    /**
     * Returns null when nothing is stored for the id; the wrong-answer wait below treats that as
     * "not yet saved".
     */
    private fun storedStats(id: String): QuestionStats? =
        runBlocking { f.users.getQuestionStatsByIds(listOf(id))[id] }

    @Test
    fun aCorrectAnswerStepsTheReviewIntervalAndAWrongOneResetsItToOneDay() {
        val today = LocalDate.now()
        val vm = started(f.quizViewModel(), "road_signs")
        val first = vm.uiState.value.currentQuestion!!
        // The question was last seen on a 3-day interval.
        runBlocking { f.users.saveQuestionStats(QuestionStats(first.id, attemptCount = 1, intervalDays = 3)) }
        // A new view model is started because the first one loaded before these stats existed; the
        // checks on first.id assume the category's first question repeats.
        val reloaded = started(f.quizViewModel(), "road_signs")

        answer(reloaded, correct = true)
        assertTrue(reloaded.uiState.value.isAnswerRevealed)
        assertEquals(1, reloaded.uiState.value.score)
        // A correct answer steps interval 3 to 7, so the next review is today + 7 and attemptCount
        // goes from 1 to 2.
        f.waitUntil("stats saved") { storedStats(first.id)?.intervalDays == 7 }
        val stepped = storedStats(first.id)!!
        assertEquals(today.plusDays(7).toString(), stepped.nextReviewDate)
        assertEquals(today.toString(), stepped.lastAttemptDate)
        assertEquals(2, stepped.attemptCount)

        reloaded.nextQuestion()
        val second = reloaded.uiState.value.currentQuestion!!
        answer(reloaded, correct = false)
        f.waitUntil("wrong answer saved") { storedStats(second.id) != null }
        val reset = storedStats(second.id)!!
        // A wrong answer resets the interval to one day and counts one wrong answer, so the next
        // review is tomorrow.
        assertEquals(1, reset.intervalDays)
        assertEquals(1, reset.wrongCount)
        assertEquals(today.plusDays(1).toString(), reset.nextReviewDate)
        assertEquals(listOf(second.id), reloaded.uiState.value.wrongAnswerIds)
        // The wrong answer is recorded as a mistake.
        f.waitUntil("mistake recorded") {
            runBlocking { f.userDoc().get().await().get("mistakeQuestionIds") as? List<*> }.orEmpty().contains(second.id)
        }
    }

    @Test
    fun aFlagThatCannotBeSavedIsUndone() {
        // Only setFlagged fails; every other UserRepository call goes to the real repository.
        val failing = object : UserRepository by f.users {
            override suspend fun setFlagged(questionId: String, flagged: Boolean, quizRepository: app.data.repository.QuizRepository) {
                throw IOException("offline")
            }
        }
        val vm = started(f.quizViewModel(failing), "road_signs")
        val id = vm.uiState.value.currentQuestion!!.id
        vm.flagCurrentQuestion()
        // Polls for the id to be absent from flaggedInSession, which the undone flag must leave
        // once the save throws.
        f.waitUntil("flag undone") { id !in vm.uiState.value.flaggedInSession }
    }

    @Test
    fun aFlagIsSavedAsABookmark() {
        val vm = started(f.quizViewModel(), "road_signs")
        val id = vm.uiState.value.currentQuestion!!.id
        vm.flagCurrentQuestion()
        f.waitUntil("flag saved") {
            runBlocking { f.userDoc().collection("flaggedQuestions").document(id).get().await().data != null }
        }
        // After a successful save the id stays in the session's flagged set.
        assertTrue(id in vm.uiState.value.flaggedInSession)
    }

    @Test
    fun aPerfectPracticeEarnsXpPerAnswerPlusPassAndPerfectBonuses() {
        val vm = started(f.quizViewModel(), "road_signs")
        // The expected XP scales with however many questions the category loads.
        val total = vm.uiState.value.questions.size
        repeat(total) {
            answer(vm, correct = true)
            vm.nextQuestion()
        }
        // The nextQuestion after the last answer ends the session.
        assertTrue(vm.uiState.value.isFinished)
        // Remote Config defaults: 5 XP per correct answer, practice pass bonus 10, perfect bonus 20.
        val expected = total * 5L + 10 + 20
        f.waitUntil("XP saved") { runBlocking { f.userDoc().get().await().getLong("totalXp") } == expected }
        // The perfect flag (mastery and readiness follow the shipped counts home's start loads:
        // PracticeJourneyTest).
        assertEquals(true, runBlocking { f.userDoc().get().await() }.getBoolean("hasPerfectScore"))
    }

    @Test
    fun theLifelineIsUsedOnceAndItsTimeStored() {
        // The id "exam" starts an exam session rather than a practice one.
        val vm = started(f.quizViewModel(), "exam")
        vm.useLifeline()
        // lifelineUsed is set at once; only the timestamp is written later.
        assertTrue(vm.uiState.value.lifelineUsed)
        f.waitUntil("lifeline time saved") { runBlocking { f.userDoc().get().await().getLong("lastLifelineUsedMs") } != null }
    }

    @Test
    fun theExamTimerWarnsAtFifteenAndFiveMinutesAndFinishesTheExamAtZero() {
        val vm = started(f.quizViewModel(), "exam")
        val s = vm.uiState.value
        assertTrue(s.isExamSession)
        // 40 questions against 45 minutes, which is 2700 seconds.
        assertEquals(40, s.questions.size)
        assertEquals(45 * 60, s.remainingSeconds)
        // An exam answer is locked, not revealed.
        answer(vm, correct = false)
        assertTrue(vm.uiState.value.examAnswerSelected)
        assertFalse(vm.uiState.value.isAnswerRevealed)

        // idleFor moves the paused looper's clock forward and runs the timer ticks due in that
        // span, so no real waiting occurs.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMinutes(30))
        // 2700 − 1800 = 900 seconds left after 30 minutes, the first warning point.
        assertEquals(15 * 60, vm.uiState.value.remainingSeconds)
        assertTrue(vm.uiState.value.showTimerWarning)
        vm.dismissTimerWarning()

        // Nine more minutes leave 360 seconds; the dismissed warning stays off above five minutes.
        looper.idleFor(Duration.ofMinutes(9))
        assertFalse(vm.uiState.value.showTimerWarning)
        looper.idleFor(Duration.ofMinutes(1))
        // One more minute reaches 300 seconds, the second warning.
        assertEquals(5 * 60, vm.uiState.value.remainingSeconds)
        assertTrue(vm.uiState.value.showTimerWarning)

        looper.idleFor(Duration.ofMinutes(5))
        // The last five minutes reach zero, and zero finishes the exam with no further call.
        assertEquals(0, vm.uiState.value.remainingSeconds)
        assertTrue(vm.uiState.value.isFinished)
        // The finished exam's wrong answer and breakdown are handed to the result screen, and the
        // exam is saved to the history.
        @Suppress("UNCHECKED_CAST")
        val wrong = f.progressState.progress.value as List<WrongAnswer>
        // Only the one answered question counts; the 39 unanswered ones are not in this list.
        assertEquals(1, wrong.size)
        f.waitUntil("exam saved") {
            (runBlocking { f.userDoc().get().await().get("examHistory") } as? List<*>).orEmpty().size == 1
        }
    }

    @Test
    fun spacedReviewOffersTheQuestionsDueToday() {
        val today = LocalDate.now()
        val vm = started(f.quizViewModel(), "road_signs")
        // Destructuring needs the category to load at least two questions.
        val (due, later) = vm.uiState.value.questions.take(2)
        runBlocking {
            // One question is due today and the other three days later; only today's is expected
            // in the review.
            f.users.saveQuestionStats(QuestionStats(due.id, attemptCount = 1, nextReviewDate = today.toString()))
            f.users.saveQuestionStats(QuestionStats(later.id, attemptCount = 1, nextReviewDate = today.plusDays(3).toString()))
        }
        // "spaced_review" builds its questions from the stored stats rather than from a category.
        val review = started(f.quizViewModel(), "spaced_review")
        assertTrue(review.uiState.value.isReviewSession)
        assertEquals(listOf(due.id), review.uiState.value.questions.map { it.id })
    }

    @Test
    fun spacedReviewWithNothingDueSaysSo() {
        val review = started(f.quizViewModel(), "spaced_review")
        // With no stats stored there is nothing due, and the session sets this error instead of
        // running empty.
        assertTrue(review.uiState.value.questions.isEmpty())
        assertEquals(f.app.getString(com.app.dttireland.R.string.review_no_questions_error), review.uiState.value.errorMessage)
    }
}
