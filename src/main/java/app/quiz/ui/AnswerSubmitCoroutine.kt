package app.quiz.ui

import com.app.dttireland.data.model.Question
import com.app.dttireland.ui.quiz.QuizViewModel
import kotlinx.coroutines.flow.update

// Persists the flag state of a question; if that fails, the given
// flagged set is restored in the UI state.
internal suspend fun answerSubmitCoroutine(
    quizViewModel: QuizViewModel,
    question: Question,
    isExamSession: Boolean,
    flaggedInSession: Set<String>
) {
    // Exceptions from setFlagged are caught here and never reach the caller.
    val result = runCatching {
        quizViewModel.quizRepository.setFlagged(question.id, isExamSession)
    }
    // Success leaves the UI state untouched; only a thrown exception restores the given flagged
    // set.
    if (result.exceptionOrNull() != null) {
        quizViewModel._uiState.update { it.copy(flaggedInSession = flaggedInSession) }
    }
}
