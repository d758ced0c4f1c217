package com.app.dttireland.ui.progress

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.EntitlementManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.progress.ProgressUiState
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import javax.inject.Inject

@HiltViewModel
class ProgressViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val userRepository: UserRepository,
    private val quizRepository: QuizRepository,
    private val entitlementManager: EntitlementManager,
    private val dataStore: DataStore<Preferences>
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ProgressUiState(
            true, false, null, emptyList(), emptyList(), emptyList(), emptyList(),
            0, false, 35, -1, emptyList(), 0, 0
        )
    )
    val uiState: StateFlow<ProgressUiState> = _uiState.asStateFlow()

    // Cancelled whenever the progress is loaded again.
    private var loadJob: Job? = null

    init {
        loadProgress()
    }

    private fun loadProgress() {
        // Without this, every refresh would add another collector that keeps writing the same
        // state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // combine emits only after all four flows have emitted once, so isLoading stays true
            // until then.
            combine(
                userRepository.getUserProgressFlow(),
                quizRepository.getAllResultsFlow(),
                entitlementManager.isPremium,
                dataStore.data
            ) { progress, allResults, isPremium, prefs ->
                val passPercentage = _uiState.value.passMarkPercent
                val language = prefs[KEY_LANGUAGE] ?: "en"

                // Takes the first five entries in the order the repository returns them.
                val recentResults = allResults.take(5)
                val passCount = allResults.count {
                    // Integer percent, truncated: 17 of 20 gives 85. A result with zero questions
                    // counts as 0.
                    val mark = if (it.totalQuestions > 0) (it.score * 100 / it.totalQuestions) else 0
                    mark >= passPercentage
                }
                // -1 means no attempts, so it is not confused with a 0% pass rate. For example, 3
                // passes in 4 attempts gives 75.
                val passRate = if (allResults.isEmpty()) -1 else passCount * 100 / allResults.size
                val masteryScore = if (allResults.isEmpty()) {
                    -1
                } else {
                    // Streak of 4 gives 40. From 10 upward it is capped at 100. A null progress
                    // counts as streak 0.
                    minOf((progress?.topicStreak ?: 0) * 10, 100)
                }

                // Copies the current value, so fields not set here keep whatever they already
                // hold.
                _uiState.value.copy(
                    isLoading = false,
                    selectedLanguage = language,
                    last7DaysResults = recentResults,
                    allResults = allResults,
                    attemptCount = allResults.size,
                    isPremium = isPremium,
                    passRate = passRate,
                    masteryScore = masteryScore
                )
            }.collect { state ->
                _uiState.value = state
            }
        }
    }

    fun refresh() = loadProgress()

    companion object {
        private val KEY_LANGUAGE = stringPreferencesKey("selected_language")
    }
}
