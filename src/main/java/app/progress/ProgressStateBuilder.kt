/*
 * Turns a user's stored progress and the category list into one ProgressUiState for the progress
 * screen. build localizes each category with its mastered percent. It picks up to three weak areas
 * by matching mistake question ids against a per-category prefix. It predicts an exam score out of
 * 40 from overall readiness, and estimates how many sessions remain to reach 88% readiness from
 * rises in the last 30 days of activity counts. A null progress is read as zero readiness with no
 * history, snapshots or mistakes.
 */
package app.progress

import app.progress2.ActivityStats
import app.progress2.QuizCategoryMapper
import app.progress2.WeakArea
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.progress.ProgressViewModel
import java.time.LocalDate

class ProgressStateBuilder(private val viewModel: ProgressViewModel) {
    fun build(
        progress: UserProgress?,
        categoryList: List<QuizCategory>,
        isPremium: Boolean,
        locale: String
    ): ProgressUiState {
        val localizedBaseContext =
            QuizCategoryMapper.localizedContext(viewModel.appContext, locale)
        val categories = categoryList.map { category ->
            val catProgress = progress?.categoryProgress?.get(category.id) ?: 0
            QuizCategoryMapper.localizedCategory(
                category.copy(masteredPercent = catProgress),
                localizedBaseContext
            )
        }

        // Weak areas are only worked out when there is at least one mistake, and categories with
        // zero questions are skipped so the percent never divides by zero.
        val weakAreas = progress?.mistakeQuestionIds?.takeIf { it.isNotEmpty() }?.let { mistakeIds ->
            categories
                .filter { it.totalQuestions > 0 }
                .map { cat ->
                    val prefix = "q_${cat.id}_"
                    // The match uses contains, so the prefix may sit anywhere in the id. For
                    // example, 5 matching mistakes in a 20-question category give 25%.
                    val matchCount = mistakeIds.count { id -> id.contains(prefix) }
                    WeakArea(
                        percent = (matchCount.toFloat() / cat.totalQuestions * 100).toInt().coerceIn(0, 100),
                        count = matchCount,
                        categoryId = cat.id,
                        categoryName = cat.title
                    )
                }
                .filter { weakArea -> weakArea.count > 0 }
                .sortedByDescending { weakArea -> weakArea.count }
                .take(3)
        } ?: emptyList()

        val examHistory = progress?.examHistory?.sortedBy { examResult -> examResult.date } ?: emptyList()
        val readiness = progress?.overallReadinessPercent ?: 0
        // Readiness 75 gives 0.75 × 40 = 30, which is below the pass mark of 35 and leaves
        // marksToPass at 5.
        val predictedScore = (readiness / 100.0f * 40.0f).toInt().coerceIn(0, 40)
        val snapshots = progress?.dailySnapshots ?: emptyMap()
        val today = LocalDate.now()

        // Estimate the sessions needed to reach 88% readiness from the average day-to-day gain
        val sessionsNeeded = if (readiness >= 88) {
            0
        } else {
            val remaining = 88 - readiness
            val monthData = ActivityStats.last30DaysCounts(snapshots, today)
            // Only rises from a nonzero day count are kept. Counts 4, 6, 0, 3, 5 give gains of 2
            // and 2, because 0→3 is skipped. That averages to 2, so readiness 60 needs 28 / 2 = 14
            // sessions.
            val diffs = monthData.zipWithNext{ previous, next -> previous to next }
                .filter { pair -> pair.first > 0 && pair.second > pair.first }
                .map { pair -> (pair.second - pair.first).toFloat() }
            // -1 means no estimate can be made because the month shows no qualifying rise.
            if (diffs.isEmpty()) {
                -1
            } else {
                val avgDailyGain = diffs.average()
                // The result is floored at 1, so any readiness below 88 never reports 0 sessions.
                if (avgDailyGain <= 0.0) -1 else maxOf((remaining / avgDailyGain).toInt(), 1)
            }
        }

        return ProgressUiState(
            isLoading = false,
            isPremium = isPremium,
            user = progress,
            categories = categories,
            weeklyProgress = ActivityStats.thisWeekCounts(snapshots),
            monthlyProgress = ActivityStats.last30DaysCounts(snapshots, LocalDate.now()),
            weakAreas = weakAreas,
            predictedScore = predictedScore,
            predictedPassed = predictedScore >= 35,
            marksToPass = maxOf(35 - predictedScore, 0),
            studySessionsNeeded = sessionsNeeded,
            examHistory = examHistory,
            examPassedCount = examHistory.count { examResult -> examResult.passed },
            examTotalCount = examHistory.size
        )
    }
}
