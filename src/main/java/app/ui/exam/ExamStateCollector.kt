package app.ui.exam

import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.exam.ExamViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Writes a collected value into the exam hub's state: kind 0 takes the user's profile (its exam
 * history, newest first), any other kind the premium flag.
 */
internal class ExamStateCollector(
    private val viewModel: ExamViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val history = (value as UserProgress?)?.examHistory.orEmpty().sortedByDescending { it.date }
                viewModel._uiState.update { it.copy(isLoading = false, recentResults = history) }
            }
            else -> viewModel._uiState.update { it.copy(isPremium = value as Boolean) }
        }
    }
}
