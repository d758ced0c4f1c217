package com.app.dttireland.ui.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkedUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.fileevents.AppDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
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
            try {
                // first() takes a single snapshot; later bookmark changes are not picked up until
                // the ViewModel is recreated.
                val selectedCourse = dataStore.selectedCourse.first()
                val bookmarkedIds  = dataStore.bookmarkedIds.first().toList()

                // The course payload is not loaded when there is nothing to show.
                if (bookmarkedIds.isEmpty()) {
                    _uiState.value = BookmarkedUiState(isLoading = false, questions = emptyList())
                    return@launch
                }

                val payload = quizRepository.loadPayload(selectedCourse)
                // mapNotNull drops ids that are absent from the selected course's payload, and the
                // result keeps the order of bookmarkedIds.
                val map = payload.questions.associateBy { it.id }
                val bookmarked = bookmarkedIds.mapNotNull { map[it] }

                // The partial list is still shown: 5 ids with 4 matches gives 4 questions plus the
                // message.
                _uiState.value = BookmarkedUiState(
                    questions = bookmarked,
                    isLoading = false,
                    error     = if (bookmarkedIds.size != bookmarked.size)
                        "Some questions could not be loaded." else null
                )
            } catch (e: Exception) {
                // e.message may be null, so the error can be absent even though loading failed.
                _uiState.value = BookmarkedUiState(isLoading = false, error = e.message)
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
            // toggleBookmark flips the stored state, so this relies on questionId being
            // bookmarked, which holds for the cards listed here.
            runCatching { dataStore.toggleBookmark(questionId) }
                .onFailure {
                    // Roll back — restore the card and surface the error to the user.
                    _uiState.update { it.copy(questions = previous, error = "Failed to remove bookmark. Please try again.") }
                }
        }
    }
}
