package app.home

import android.util.Log
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.data.repository.QuestionCountsFetch
import app.flow.ActionCollector
import com.app.dttireland.ui.home.HomeViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigFetcher

/**
 * kind picks the load: 0 warms question counts, 1 loads due-for-review stats, any other value
 * collects user changes.
 */
internal class HomeLoadCoroutine(private val viewModel: HomeViewModel, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> warmUpQuestionCounts()
            1 -> loadDueForReview()
            else -> collectUserChanges(scope)
        }
    }

    private suspend fun warmUpQuestionCounts() {
        // A failure is only logged, so home loading carries on without the warm-up.
        runCatching { withContext(Dispatchers.IO, QuestionCountsFetch(viewModel.quizRepository as FirebaseQuizRepository, null)) }
            .onFailure { Log.w("HomeViewModel", "getQuestionCounts cache warmup failed — using fallback: ${it.message}") }
    }

    private suspend fun loadDueForReview() {
        runCatching {
            // ISO date (yyyy-MM-dd) in the device's default time zone, matching the string form
            // used for the daily bonus.
            val today = LocalDate.now().toString()
            viewModel.userRepository.getDueQuestionStats(today, limit = 20)
        }
            .onSuccess { dueStats ->
                val count = dueStats.size
                val user = viewModel._uiState.value.user
                // Urgent once the due count reaches the remote threshold: threshold 5 with 5 due
                // gives true, with 4 gives false.
                val urgent = count >= (viewModel.remoteConfig as RemoteConfigFetcher).firebaseRemoteConfig
                    .getLong("spaced_rep_due_warning").toInt()
                val recommended = viewModel.computeRecommendation(user, count)
                viewModel._uiState.update { it.copy(
                    dueForReviewCount = count,
                    dueForReviewUrgent = urgent,
                    recommendedCategory = recommended,
                ) }
                // Only the question IDs are kept in the session cache.
                viewModel.sessionCache.dueQuestionIds.value = dueStats.map { it.questionId }
            }
            .onFailure { Log.w("HomeViewModel", "loadDueForReview failed: ${it.message}", it) }
    }

    private suspend fun collectUserChanges(scope: CoroutineScope) {
        (viewModel.userRepository as FirebaseUserRepo).currentUserFlow.collect(ActionCollector(6, scope, viewModel))
    }
}
