package app.ui.exam

import app.data.repository.FirebaseUserRepo
import com.app.dttireland.ui.exam.ExamViewModel

internal class UserUpdateJob(
    private val viewModel: ExamViewModel,
    private val key: String,
    private val kind: Int
) {
    suspend operator fun invoke() {
        // Every kind records the same start under key. userRepository must be a FirebaseUserRepo,
        // or the cast throws.
        when (kind) {
            0 -> (viewModel.userRepository as FirebaseUserRepo).recordExamDailyStart(key)
            else -> (viewModel.userRepository as FirebaseUserRepo).recordExamDailyStart(key)
        }
    }
}
