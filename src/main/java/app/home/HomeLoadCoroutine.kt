/*
 * Runs one of three home-screen loading jobs, picked by kind: 0 fetches question counts on the IO
 * dispatcher, 1 loads due review stats into the UI state and session cache, and any other value
 * collects user progress. Each non-null progress emission starts three coroutines on the given
 * scope, for streak, daily snapshot and achievements.
 */
package app.home

import android.util.Log
import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeLoadCoroutine(private val viewModel: HomeViewModel, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> warmUpQuestionCounts()
            1 -> loadDueForReview()
            else -> collectUserChanges(scope)
        }
    }

    private suspend fun warmUpQuestionCounts() {
        // The returned counts are discarded, and a failure is caught and logged rather than
        // rethrown.
        runCatching { withContext(Dispatchers.IO) { viewModel.quizRepository.getQuestionCounts() } }
            .onFailure { Log.w("HomeViewModel", "getQuestionCounts cache warmup failed — using fallback: ${it.message}") }
    }

    private suspend fun loadDueForReview() {
        runCatching {
            val today = LocalDate.now().toString()
            viewModel.userRepository.getDueQuestionStats(today, limit = QuizViewModel.SPACED_REVIEW_LIMIT)
        }
            .onSuccess { dueStats ->
                val count = dueStats.size
                val user = viewModel._uiState.value.user
                // The remote threshold is read as a Long and cut to Int, so with a threshold of
                // 10, 12 due questions count as urgent and 9 do not.
                val urgent = count >= viewModel.remoteConfig.remoteConfig
                    .getLong("spaced_rep_due_warning").toInt()
                val recommended = viewModel.computeRecommendation(user, count)
                viewModel._uiState.update { it.copy(
                    dueForReviewCount = count,
                    dueForReviewUrgent = urgent,
                    recommendation = recommended,
                ) }
                // The due IDs go to the session cache after the UI state update, in the order the
                // repository returned them.
                viewModel.sessionCache.dueQuestionIds.value = dueStats.map { it.questionId }
            }
            .onFailure { Log.w("HomeViewModel", "loadDueForReview failed: ${it.message}", it) }
    }

    private suspend fun collectUserChanges(scope: CoroutineScope) {
        viewModel.userRepository.sharedState.collect { progress ->
            progress?.let {
                // The date is read once per emission, so the streak and snapshot jobs share one
                // key even across midnight.
                val dateStr = LocalDate.now().toString()
                // The three coroutines are launched separately on the scope and run independently
                // of this collector.
                scope.launch { HomeProgressCoroutine(viewModel, 0, it, dateStr).run() }
                scope.launch { HomeProgressCoroutine(viewModel, 1, it, dateStr).run() }
                scope.launch { viewModel.processAchievements(it) }
            }
        }
    }
}
