/*
 * Records a finished quiz or exam session in the stored user progress. It marks the questions
 * answered, merges their ids into the stored correct set, and recomputes per-category percents and
 * a weighted readiness score on a background dispatcher. It then derives XP from remote-config
 * values, writes total and weekly counters, and logs analytics. Exam sessions also save an
 * ExamResult with a per-category breakdown and may start a rating check after a pass.
 */
package app.quiz.ui

import analytics.CrashReporter
import app.progress2.ActivityStats
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.rating.AppRatingTrigger
import com.app.dttireland.ui.quiz.QuizViewModel
import com.google.firebase.analytics.ParametersBuilder
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun QuizViewModel.persistSessionResults(
    session: QuizUiState,
    questions: List<Question>,
    durationSeconds: Int
) {
    // Any throwable is sent to CrashReporter instead of reaching the caller; writes that already
    // finished, such as markQuestionsAnswered, are not rolled back.
    try {
    crashReporter.log("persistSessionResults: isExam=${session.isExamSession} score=${session.score}/${session.questions.size}")
    //mark questions as answered only when there are any
    if (questions.isNotEmpty()) {
        userRepository.markQuestionsAnswered(questions.map { it.id })
    }

    val repo = userRepository
    // With no stored progress the function ends here, so no XP, analytics or exam result is
    // written.
    val progress: UserProgress = repo.sharedState.first() ?: return

    val allCats = quizRepository.getAllCategoriesExceptMock()
    val countByCategory = allCats.associate { it.id to it.totalQuestions }

    //compute the updated progress fields off the main thread
    val (answeredIds, updatedCategoryProgress, readiness) =
        withContext(Dispatchers.Default) {
            // The session's correct ids join the stored ones; each category's percent is its share
            // of correct ids, and readiness is their average weighted by question count (empty
            // categories left out). For example, 10 questions at 80 and 30 at 40 give 50.
            val correctIds = (questions.map { it.id } + progress.correctQuestionIds).toSet().toList()
            val percents = countByCategory.mapValues { (category, count) -> ActivityStats.categoryPercent(count, category, correctIds) }
            // Categories with zero questions are dropped so they add nothing to the weighted
            // average.
            val nonEmpty = countByCategory.filterValues { it > 0 }
            val weightedTotal = nonEmpty.values.sum()
            // A zero total weight, from no categories or all empty ones, gives readiness 0 instead
            // of dividing by zero.
            Triple(
                correctIds,
                percents,
                if (weightedTotal == 0) 0
                else (nonEmpty.entries.sumOf { (category, count) -> percents.getValue(category) * count }.toFloat() / weightedTotal).toInt().coerceIn(0, 100)
            )
        }

    val totalQuestions = session.questions.size
    val correct = session.score
    // Requiring at least one question keeps an empty session with score 0 from counting as
    // perfect.
    val isPerfect = totalQuestions > 0 && correct == totalQuestions

    //XP settings from remote config; negative bonuses fall back to defaults
    val xpPerCorrect  = remoteConfig.remoteConfig.getLong("xp_per_correct_answer").toInt()
    // The threshold is multiplied by the question count and truncated, so 0.8 with 40 questions
    // needs 32 correct; xpPerCorrect has no fallback for negative values.
    val passThreshold = remoteConfig.remoteConfig.getDouble("exam_pass_threshold_pct")
    val passBonus     = remoteConfig.remoteConfig.getLong("practice_pass_bonus")
        .let { if (it < 0) 10 else it.toInt() }
    val examBonus     = remoteConfig.remoteConfig.getLong("exam_pass_bonus")
        .let { if (it < 0) 40 else it.toInt() }
    val perfectBonus  = remoteConfig.remoteConfig.getLong("perfect_score_bonus")
        .let { if (it < 0) 20 else it.toInt() }

    // Only one of the exam or practice pass bonuses can apply, and the perfect bonus is added on
    // top. With 10 of 10 correct, 5 XP each and default bonuses, a passed practice session earns
    // 50 + 10 + 20 = 80.
    val xpEarned = correct * xpPerCorrect +
        when {
            session.isExamSession && correct >= (totalQuestions * passThreshold).toInt() -> examBonus
            !session.isExamSession && correct >= (totalQuestions * PRACTICE_PASS_FRACTION).toInt() -> passBonus
            else -> 0
        } +
        (if (isPerfect) perfectBonus else 0)

//weekly xp restarts when the stored week start is not this week's Monday
    val today = LocalDate.now()
    val weekStartStr = today.with(DayOfWeek.MONDAY).toString()
    // The stored week start is compared as a Monday ISO date string; on a mismatch weekly XP
    // restarts from 0, and the write below stores the new Monday.
    val weeklyXp = if (progress.weeklyXpResetDate != weekStartStr) 0 else progress.weeklyXp

    // Fields not set here keep the values read from sharedState at the start of this call.
    repo.updateProgress(
        progress.copy(
            correctQuestionIds = answeredIds,
            totalQuestionsAnswered = progress.totalQuestionsAnswered + totalQuestions,
            totalCorrect = progress.totalCorrect + correct,
            categoryProgress = updatedCategoryProgress,
            overallReadinessPercent = readiness,
            totalXp = progress.totalXp + xpEarned,
            weeklyXp = weeklyXp + xpEarned,
            weeklyXpResetDate = weekStartStr,
            hasPerfectScore = progress.hasPerfectScore || isPerfect
        )
    )

//add the earned xp
    if (xpEarned > 0) repo.addXp(xpEarned)

    //analytics
    val passed = correct >= (totalQuestions * passThreshold).toInt()
   // The reported pass flag uses the remote threshold for exams and PRACTICE_PASS_FRACTION
   // otherwise.
   analytics.logQuizCompleted(
        session.sessionCategoryId ,
        totalQuestions,
        correct,
        session.isExamSession,
        if (session.isExamSession) passed else correct >= (totalQuestions * PRACTICE_PASS_FRACTION).toInt(),
        xpEarned
    )
    if (session.isExamSession && passed) {
        // coerceAtLeast(1) guards the division; score_pct is a fraction, e.g. 35 of 40 gives
        // 0.875.
        val scorePct = correct.toFloat() / totalQuestions.coerceAtLeast(1)
        val params = ParametersBuilder()
        params.param("score_pct", scorePct.toDouble())
        params.param("language", analytics.currentLanguage)
        analytics.analytics.logEvent("exam_passed", params.bundle)
    }
    // Review sessions are logged whatever the exam flag is.
    if (session.isReviewSession) {
        val params = ParametersBuilder()
        params.param("questions_reviewed", totalQuestions.toLong())
        params.param("correct_count", correct.toLong())
        params.param("language", analytics.currentLanguage)
        analytics.analytics.logEvent("spaced_rep_reviewed", params.bundle)
    }

    // Practice and review sessions stop here; only exam sessions get a saved result.
    if (!session.isExamSession) return

    //exam breakdown by category
    val breakdown = buildFullCategoryBreakdown(session.questions, session.sessionCorrectIds)
    //creating exam result
    val result = ExamResult(
        id = UUID.randomUUID().toString(),
        date = LocalDate.now().toString(),
        score = correct,
        totalQuestions = totalQuestions,
        passed = correct >= (totalQuestions * passThreshold).toInt(),
        durationSeconds = durationSeconds,
        categoryBreakdown = breakdown.mapValues { it.value.correct }
    )
    //save exam result
    repo.saveExamResult(result)

    // The rating check runs only after a passed exam, once its result has been saved.
    if (passed) appRatingManager.launchRatingCheck(AppRatingTrigger.EXAM_PASS)
    } catch (e: Throwable) { CrashReporter.recordException(e) }
}
