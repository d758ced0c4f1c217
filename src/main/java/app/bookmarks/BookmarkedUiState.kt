package app.bookmarks

import com.app.dttireland.data.model.Question

/** Bookmarked (flagged) questions; error is shown above whatever list could be loaded. */
data class BookmarkedUiState(
    val questions: List<Question> = emptyList(),
    val error: String? = null,
    val isLoading: Boolean = false,
)
