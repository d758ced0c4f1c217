/*
 * Feeds one flow into an ExamStateCollector: kind 0 follows the repository's shared state, and any
 * other kind follows the premium flag.
 */
package app.ui.exam

import com.app.dttireland.ui.exam.ExamViewModel

internal class ExamUserObserver(
    private val viewModel: ExamViewModel,
    private val kind: Int
) {
    suspend operator fun invoke() {
        when (kind) {
            // Suspends for as long as the flow keeps emitting.
            0 -> viewModel.userRepository.sharedState.collect(ExamStateCollector(viewModel, 0))
            else -> viewModel.entitlementManager.isPremium.collect(ExamStateCollector(viewModel, 1))
        }
    }
}
