package app.quiz.ui

import com.app.dttireland.data.model.QuizCategory

/** State of the practice category list. */
data class CategoryUiState(
    val isLoading: Boolean,
    val categories: List<QuizCategory>,
    val errorMessage: String?,
    val isOnline: Boolean,
)
