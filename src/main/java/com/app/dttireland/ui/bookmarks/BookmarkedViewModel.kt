package com.app.dttireland.ui.bookmarks

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkedUiState
import app.util.QuizHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import app.fileevents.AppDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.repository.QuizRepository

@HiltViewModel
class BookmarkedViewModel @Inject constructor(
    private val quizRepository: QuizRepository,
    private val dataStore: AppDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(BookmarkedUiState(error = null, isLoading = true, questions = emptyList()))
    val uiState: StateFlow<BookmarkedUiState> = _uiState.asStateFlow()

    init {
        loadBookmarks()
    }

    private fun loadBookmarks() {
        viewModelScope.launch {
            // The language is read once; the list follows later flag changes. Bookmarks are the
            // questions the user flagged.
            val lang = dataStore.data.first()[KEY_LANGUAGE] ?: "en"
            quizRepository.getFlaggedQuestions()
                .map { questions -> questions.map { QuizHelpers.localizeQuestion(it, lang) } }
                .catch { e ->
                    // e.message may be null, so the error can be absent even though loading failed.
                    _uiState.value = BookmarkedUiState(isLoading = false, error = e.message)
                }
                .collect { bookmarked ->
                    _uiState.value = BookmarkedUiState(questions = bookmarked, isLoading = false)
                }
        }
    }

    fun removeBookmark(questionId: String) {
        // Optimistic UI update: remove immediately so the card disappears without
        // waiting for the DataStore write to complete. Roll back on failure.
        val previous = _uiState.value.questions
        _uiState.update { state ->
            state.copy(questions = state.questions.filter { it.id != questionId })
        }
        viewModelScope.launch {
            runCatching { quizRepository.setFlagged(questionId, false) }
                .onFailure {
                    // Roll back — restore the card and surface the error to the user.
                    _uiState.update { it.copy(questions = previous, error = "Failed to remove bookmark. Please try again.") }
                }
        }
    }

    companion object {
        private val KEY_LANGUAGE = stringPreferencesKey("selected_language")
    }
}
