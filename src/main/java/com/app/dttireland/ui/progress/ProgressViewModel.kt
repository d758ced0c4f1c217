/*
 * Builds the progress screen's state from four sources: the shared user progress, the practice
 * categories, the premium entitlement and the saved app language. loadProgress combines these
 * sources and passes each set of latest values to ProgressStateBuilder. The builder's result
 * replaces the whole state, and refresh restarts that pipeline.
 */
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.progress.ProgressStateBuilder
import app.progress.ProgressUiState
import app.data.repository.practiceCategories
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import javax.inject.Inject

@HiltViewModel
class ProgressViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val userRepository: UserRepository,
    private val quizRepository: QuizRepository,
    private val entitlementManager: EntitlementManager,
    private val dataStore: DataStore<Preferences>
) : ViewModel() {

    /**
     * This state stays in place until every source has emitted once, because combine waits for a
     * first value from each source before it builds any state.
     */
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
        // Cancelling the previous collection first stops two pipelines from both writing _uiState
        // after a refresh.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // When any of the four sources emits again, the full state is rebuilt from the latest
            // value of each source.
            combine(
                userRepository.sharedState,
                quizRepository.getCategories().map { it.practiceCategories() },
                entitlementManager.isPremium,
                dataStore.data.map { prefs -> prefs[KEY_LANGUAGE] ?: "en" }
            ) { progress, categories, isPremium, language ->
                ProgressStateBuilder(this@ProgressViewModel).build(progress, categories, isPremium, language)
            }
                // A failed load only ends the loading state; the screen keeps what it shows.
                .catch { _uiState.update { it.copy(isLoading = false) } }
                .collect { state ->
                    _uiState.value = state
                }
        }
    }

    /**
     * After a failure, this is the only way the screen gets new data, because catch ends the
     * combined collection.
     */
    fun refresh() = loadProgress()

    companion object {
        // When no language has been saved, the value falls back to "en".
        private val KEY_LANGUAGE = stringPreferencesKey("selected_language")
    }
}
