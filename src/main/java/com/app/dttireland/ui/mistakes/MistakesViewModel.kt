/*
 * Builds the mistakes screen state from the user's recorded mistake question ids. On creation it
 * reads the stored language once, then follows the user repository's shared state, turns each new
 * id list into the matching questions from the quiz repository, and passes them through
 * LocalizedQuestionCollector, whose output becomes the shown list. Dismissing removes an item from
 * the shown list at once and then asks the user repository to persist the removal. categoryTitles
 * turns category ids into localized names.
 */
package com.app.dttireland.ui.mistakes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import app.ui.mistakes.LocalizedQuestionCollector
import app.ui.mistakes.MistakeItem
import app.ui.mistakes.MistakesUiState
import com.app.dttireland.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MistakesViewModel @Inject constructor(
    val userRepository: UserRepository,
    val quizRepository: QuizRepository,
    val dataStore: DataStore<Preferences>,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    companion object {
        /**
         * The stored language code; loadMistakes uses "en" when this key has no value.
         */
        private val KEY_LANGUAGE = stringPreferencesKey("selected_language")

        private val CATEGORY_IDS = listOf(
            "road_signs",
            "rules_of_road",
            "traffic_lights",
            "speed_limits",
            "hazard_awareness",
            "vehicle_mechanics",
            "first_aid",
            "environment",
        )
    }

    /**
     * Loading starts as true with no items, so the screen shows loading until the first list or a
     * failure arrives.
     */
    private val _uiState = MutableStateFlow(MistakesUiState(mistakes = emptyList(), isLoading = true))

    /**
     * Holds the UI state for the mistakes screen.
     *
     * Example:
     * ```
     * val states = viewModel.uiState
     * ```
     */
    val uiState: StateFlow<MistakesUiState> = _uiState.asStateFlow()

    init {
        // Starts the single long-lived collection for this ViewModel instance.
        loadMistakes()
    }

    /**
     * Follows the user's mistake ids, loads those questions and shows them localized, with their
     * category titles.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadMistakes() {
        // Tied to viewModelScope, so the collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            // The language is read only once here, so a later change to the stored language does
            // not reach this collection.
            val lang = dataStore.data.first()[KEY_LANGUAGE] ?: "en"
            // Receives each finished list. Every emission clears loading and replaces the whole
            // mistakes list.
            val showMistakes = FlowCollector<List<MistakeItem>> { mistakes ->
                _uiState.update { it.copy(isLoading = false, mistakes = mistakes) }
            }
            // A null shared state counts as no ids. distinctUntilChanged skips emissions with an
            // unchanged id list. mapLatest cancels an unfinished load when the ids change: ids [a,
            // b] followed quickly by [a] drop the first load. An empty list skips loading
            // questions. A failure upstream ends the flow, clears loading and keeps the current
            // items.
            userRepository.sharedState
                .map { it?.mistakeQuestionIds.orEmpty() }
                .distinctUntilChanged()
                .mapLatest { ids ->
                    if (ids.isEmpty()) emptyList()
                    else quizRepository.loadQuestions().filter { it.id in ids }
                }
                .catch { _uiState.update { it.copy(isLoading = false) } }
                .collect(LocalizedQuestionCollector(showMistakes, this@MistakesViewModel, lang))
        }
    }

    /**
     * The map is rebuilt on every read, so each access looks up all eight strings again from the
     * current context.
     */
    val categoryTitles: Map<String, String>
        get() = mapOf(
            "road_signs" to context.getString(R.string.category_name_road_signs),
            "rules_of_road" to context.getString(R.string.category_name_rules_of_road),
            "traffic_lights" to context.getString(R.string.category_name_traffic_lights),
            "speed_limits" to context.getString(R.string.category_name_speed_limits),
            "hazard_awareness" to context.getString(R.string.category_name_hazard_awareness),
            "vehicle_mechanics" to context.getString(R.string.category_name_vehicle_mechanics),
            "first_aid" to context.getString(R.string.category_name_first_aid),
            "environment" to context.getString(R.string.category_name_environment),
        )

    /**
     * Removes [questionId] from the in-memory list immediately, then persists the removal.
     *
     * @param questionId The id of the question to remove.
     */
    fun dismissMistake(questionId: String) {
        // Optimistic UI: remove immediately from the displayed list.
        _uiState.update { state ->
            state.copy(
                mistakes = state.mistakes.filter { it.questionId != questionId }
            )
        }
        // Runs after the optimistic removal. A later emission with the same id list is skipped
        // upstream, so the item stays hidden. A changed list that still holds the id brings it
        // back.
        viewModelScope.launch {
            userRepository.dismissMistake(
                questionId = questionId,
            )
        }
    }

}
