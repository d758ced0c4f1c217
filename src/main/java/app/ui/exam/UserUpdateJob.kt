/*
 * Records a daily exam start in the user repository under the given key; the call suspends until
 * the repository returns.
 */
package app.ui.exam

import com.app.dttireland.ui.exam.ExamViewModel

internal class UserUpdateJob(
    private val viewModel: ExamViewModel,
    private val key: String,
    private val kind: Int
) {
    suspend operator fun invoke() {
        // Every kind records the same start under key.
        when (kind) {
            0 -> viewModel.userRepository.recordExamDailyStart(key)
            else -> viewModel.userRepository.recordExamDailyStart(key)
        }
    }
}
