/*
 * Supplies the quiz category list, with each category's mastery percentage taken from the shared
 * user progress and its names in the chosen language, plus an online flag. init starts two
 * independent coroutines that write to one state. loadCategories sets the loading, category and
 * error fields, and observeConnectivity sets only isOnline. Both use update, so neither overwrites
 * the other's fields.
 */
package com.app.dttireland.ui.quiz

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.dttireland.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.progress2.QuizCategoryMapper
import app.quiz.ui.CategoryUiState
import com.app.dttireland.data.connectivity.ConnectivityObserver
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import javax.inject.Inject

@HiltViewModel
class CategoryViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val quizRepository: QuizRepository,
    private val userRepository: UserRepository,
    private val dataStore: DataStore<Preferences>,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    private val _uiState = MutableStateFlow(CategoryUiState(true, emptyList(), null, false))
    val uiState: StateFlow<CategoryUiState> = _uiState.asStateFlow()

    init {
        loadCategories()
        observeConnectivity()
    }

    private fun loadCategories() {
        // When no language has been saved, the value falls back to "en".
        val languageFlow = dataStore.data.map { prefs -> prefs[KEY_LANGUAGE] ?: "en" }
        viewModelScope.launch {
            // Categories are fetched once. Each progress or language change re-emits that same
            // cached list with the stored mastery and names in the app language.
            combine(
                flow {
                    // This runs when the combined flow is collected, so the repository is queried
                    // once per loadCategories call. No list appears until that query returns.
                    emit(quizRepository.getAllCategoriesExceptMock())
                },
                userRepository.sharedState,
                languageFlow
            ) { categories, progress, language ->
                val context = QuizCategoryMapper.localizedContext(appContext, language)
                // Mastery is looked up by category id. A null progress, or an id missing from
                // categoryProgress, gives 0, so a category that was never practised shows 0
                // percent.
                categories.map { category ->
                    QuizCategoryMapper.localizedCategory(
                        category.copy(masteredPercent = progress?.categoryProgress?.get(category.id) ?: 0),
                        context
                    )
                }
            }
            .catch {
                // After an error the combined flow has ended, so later progress or language
                // changes are no longer applied. Any categories already shown stay on screen.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = appContext.getString(R.string.categories_load_failed)
                    )
                }
            }
            .collect { categories ->
                _uiState.update {
                    // A successful emission clears any earlier error message.
                    it.copy(
                        isLoading = false,
                        categories = categories,
                        errorMessage = null
                    )
                }
            }
        }
    }

    private fun observeConnectivity() {
        viewModelScope.launch {
            // This runs for the life of the view model, whether or not the category load
            // succeeded.
            connectivityObserver.isConnected.collect { isConnected ->
                _uiState.update { it.copy(isOnline = isConnected) }
            }
        }
    }

    companion object {
        private val KEY_LANGUAGE = stringPreferencesKey("selected_language")
    }
}
