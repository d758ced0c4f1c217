package app.quiz.ui

import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuestionStats
import com.app.dttireland.ui.quiz.LifelineAvailability
import com.app.dttireland.ui.quiz.QuizViewModel

// Immutable snapshot of everything the UI needs to render.
// Any mutation creates a new copy via _uiState.update { it.copy(...) }.
data class QuizUiState(
    val isLoading: Boolean = true,

    // --- Core quiz state ---
    val questions: List<Question> = emptyList(),
    val currentIndex: Int = 0,
    val selectedOptionId: String? = null,   // null = no answer selected yet
    val isAnswerRevealed: Boolean = false,
    val score: Int = 0,
    val isFinished: Boolean = false,

    // --- Session state ---
    val errorMessage: String? = null,
    val sessionCategoryId: String = "",
    val sessionCorrectIds: List<String> = emptyList(), // question IDs answered correctly
    val sessionStartTimeMs: Long = 0L,
    val isExamSession: Boolean = false,
    val remainingSeconds: Int = QuizViewModel.EXAM_DURATION_SECONDS,
    val showTimerWarning: Boolean = false,
    val wrongAnswerIds: List<String> = emptyList(),
    // wrongAnswerMap: questionId -> chosen wrong optionId
    val wrongAnswerMap: Map<String, String> = emptyMap(),
    // Set of question IDs flagged during the current session.
    val flaggedInSession: Set<String> = emptySet(),
    val questionStats: Map<String, QuestionStats> = emptyMap(),
    val isReviewSession: Boolean = false,
    val showLifelineChip: Boolean = false,
    val lifelineUsed: Boolean = false,
    val lifelineAvailability: LifelineAvailability = LifelineAvailability.Unavailable,
    val examAnswerSelected: Boolean = false
) {
    // null once the index runs past the list (or the list is empty).
    val currentQuestion: Question?
        get() = questions.getOrNull(currentIndex)
}
