/*
 * Exercises FirebaseUserRepo and FirebaseQuizRepository against Firestore and Auth as the test
 * runtime provides them, with a new learner signed up in @Before. Writes go through the
 * repositories. They are read back either with a direct document get or, for flows, through
 * latest, which collects on the test's scope and pumps the main looper until a value meets a
 * condition. The tests cover the weekly XP reset, the progress flow, the order of due review
 * questions, flagging, per-day exam counts and the shipped question content. The scope is
 * cancelled in @After so no collector outlives its test.
 */
package app.data.repository

import android.app.Application
import android.os.Looper
import com.app.dttireland.data.model.QuestionStats
import com.app.dttireland.data.model.UserProgress
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the learning jobs rest on, through the real repositories on the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {
    /**
     * SupervisorJob keeps one failed collector from cancelling the others; Unconfined starts each
     * collection at once on the launching thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore
    private lateinit var users: FirebaseUserRepo
    private lateinit var quiz: FirebaseQuizRepository
    private lateinit var uid: String

    @Before
    fun signIn() = runBlocking {
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        users = FirebaseUserRepo(auth, firestore, scope)
        quiz = FirebaseQuizRepository(firestore, auth)
        // getOrThrow fails the setup if sign-up returns a failure, so every test starts signed in
        // and uid can be read.
        users.emailSignUp("learner@example.com", "password1", "Learner").getOrThrow()
        uid = auth.currentUser!!.uid
    }

    @After
    fun stop() = scope.cancel()

    private fun userDoc() = firestore.collection("users").document(uid)

    /** Collects [flow] and returns the latest value once [done] holds for it. */
    private fun <T> latest(flow: Flow<T>, done: (T) -> Boolean): T {
        // NONE tells "nothing emitted yet" apart from a flow that emits null, as the nullable
        // progress flow can.
        var last: Any? = NONE
        val job = scope.launch { flow.collect { last = it } }
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            // Values that arrive on the main looper are only delivered while Robolectric idles it
            // here.
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            val value = last as T
            // The cast is unchecked, so value is only used once last is known to hold a real
            // emission.
            if (last !== NONE && done(value)) { job.cancel(); return value }
            // Fails after 5 seconds and shows the last value seen, or NONE if nothing came.
            check(System.currentTimeMillis() < deadline) { "no matching value; last: $last" }
            Thread.sleep(10)
        }
    }

    @Test
    fun weeklyXpStartsOverInANewWeekWhileTotalXpKeepsGrowing() = runBlocking {
        val thisMonday = LocalDate.now().with(DayOfWeek.MONDAY)
        // Starts with 500 total XP, 120 weekly XP and last week's Monday as the reset date.
        userDoc().update(mapOf<String, Any>(
            "totalXp" to 500, "weeklyXp" to 120,
            "weeklyXpResetDate" to thisMonday.minusWeeks(1).toString()
        )).await()

        // The stored reset date is before this Monday, so weekly XP starts over: the 120 is
        // dropped and 10 added, giving 10. Total goes from 500 to 510, and the reset date moves to
        // this Monday.
        users.addXp(10)
        var doc = userDoc().get().await()
        assertEquals(510L, doc.getLong("totalXp"))
        assertEquals(10L, doc.getLong("weeklyXp"))
        assertEquals(thisMonday.toString(), doc.getString("weeklyXpResetDate"))

        // This is the same week now, so exam XP adds to both totals: 510 + 15 = 525 total and 10 +
        // 15 = 25 weekly.
        users.applyExamXp(15)
        doc = userDoc().get().await()
        assertEquals(525L, doc.getLong("totalXp"))
        assertEquals(25L, doc.getLong("weeklyXp"))
    }

    @Test
    fun progressFlowFollowsTheStreakWrittenForTheUser() {
        val today = LocalDate.now().toString()
        // The values 4, 9 and today come back below as dayStreak, longestStreak and
        // lastActiveDate.
        runBlocking { streakUpdate(users, uid, 4, 9, today) }

        // An earlier emission may come before the write, so latest waits for the value with
        // dayStreak 4.
        val progress: UserProgress? = latest(users.sharedState) { it?.dayStreak == 4 }
        assertEquals(9, progress!!.longestStreak)
        assertEquals(today, progress.lastActiveDate)
        assertEquals("Learner", progress.displayName)
    }

    @Test
    fun dueQuestionsAreTheOverdueOnesMostMissedFirst() = runBlocking {
        val today = LocalDate.now()
        fun stats(id: String, next: LocalDate?, wrong: Int, attempts: Int) = QuestionStats(
            questionId = id, attemptCount = attempts, wrongCount = wrong,
            lastAttemptDate = today.minusDays(3).toString(), nextReviewDate = next?.toString() ?: "", intervalDays = 1
        )
        // Of the six stats, later is not yet due and never has no review date; the other four are
        // due today or overdue.
        users.saveQuestionStats(stats("later", today.plusDays(2), 5, 5))
        users.saveQuestionStats(stats("today_easy", today, 0, 4))
        users.saveQuestionStats(stats("today_hard", today, 3, 4))
        users.saveQuestionStats(stats("today_hard_new", today, 3, 3))
        users.saveQuestionStats(stats("overdue", today.minusDays(1), 0, 1))
        users.saveQuestionStats(stats("never", null, 0, 0))

        val due = users.getDueQuestionStats(today.toString(), 3).map { it.questionId }
        // Traced order: overdue, from yesterday, comes first despite no misses. Among the three
        // due today, today_hard_new with 3 of 3 wrong comes before today_hard with 3 of 4.
        // today_easy, with none wrong, falls past the limit of 3.
        assertEquals(listOf("overdue", "today_hard_new", "today_hard"), due)
        // With room for 10, only the four due questions come back; later and never stay out.
        assertEquals(4, users.getDueQuestionStats(today.toString(), 10).size)
    }

    @Test
    fun aFlaggedQuestionIsListedUntilUnflagged() {
        // setFlagged takes quiz, and both the quiz's flagged questions and the user's flagged ids
        // follow the change.
        runBlocking { users.setFlagged("q_road_signs_01", true, quiz) }

        val flagged = latest(quiz.getFlaggedQuestions()) { it.isNotEmpty() }
        assertEquals(listOf("q_road_signs_01"), flagged.map { it.id })
        assertEquals(listOf("q_road_signs_01"), latest(users.flaggedQuestionIds) { it.isNotEmpty() })

        runBlocking { users.setFlagged("q_road_signs_01", false, quiz) }
        assertTrue(latest(quiz.getFlaggedQuestions()) { it.isEmpty() }.isEmpty())
        assertTrue(latest(users.flaggedQuestionIds) { it.isEmpty() }.isEmpty())
    }

    @Test
    fun examStartsAreCountedPerDay() = runBlocking {
        val today = LocalDate.now().toString()
        val yesterday = LocalDate.now().minusDays(1).toString()
        assertEquals(0, users.getExamDailyCount(today))

        // Two starts on one date count as 2, and the other date stays at 0.
        users.recordExamDailyStart(yesterday)
        users.recordExamDailyStart(yesterday)
        assertEquals(2, users.getExamDailyCount(yesterday))
        assertEquals(0, users.getExamDailyCount(today))

        // A start today brings yesterday's count to 0, so only the count for the latest date is
        // kept.
        users.recordExamDailyStart(today)
        assertEquals(1, users.getExamDailyCount(today))
        assertEquals(0, users.getExamDailyCount(yesterday))
    }

    @Test
    fun theShippedContentServesACategoryQuizAndAFullExam() {
        // The categories arrive through a snapshot listener on the main looper, so they are
        // collected rather than awaited in runBlocking on this thread.
        val categories = latest(flow { emit(quiz.getAllCategoriesExceptMock()) }) { true }
        assertTrue(categories.size >= 3)
        // The mock exam category is left out of this list.
        assertTrue(categories.none { it.id == MOCK_EXAM_CATEGORY_ID })
        val counts = runBlocking { quiz.getQuestionCounts() }
        for (category in categories) {
            val questions = latest(quiz.getQuestions(category.id)) { true }
            assertTrue(questions.size >= 10)
            // Each category's count from getQuestionCounts must match the number of questions
            // served, and each question's correct option id must be one of its options.
            assertEquals(counts[category.id], questions.size)
            assertTrue(questions.all { q -> q.options.any { it.id == q.correctOptionId } })
        }
        val exam = latest(quiz.getExamQuestions()) { true }
        // The exam holds 40 questions, and the set of ids shows that none is repeated.
        assertEquals(40, exam.size)
        assertEquals(40, exam.map { it.id }.toSet().size)
    }

    private companion object {
        /**
         * latest compares against this sentinel by identity.
         */
        val NONE = Any()
    }
}
