/*
 * Wraps a start-exam request as a no-argument function; kinds 0 and 1 call the view model
 * directly, and any other kind launches the same call in the view model's coroutine scope.
 */
package app.ui.exam

import androidx.lifecycle.viewModelScope
import com.app.dttireland.ui.exam.ExamViewModel
import kotlinx.coroutines.launch

internal class ExamStartAction(
    private val viewModel: ExamViewModel,
    private val onStart: () -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onStartExamRequested(onStart)
            1 -> viewModel.onStartExamRequested(onStart)
            else -> viewModel.viewModelScope.launch { viewModel.onStartExamRequested(onStart) }
        }
    }
}
