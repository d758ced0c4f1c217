/*
 * Brings the local count of today's exams up to the server's count for non-premium users, then
 * re-runs the daily-limit check. Counts are keyed by the ISO date from LocalDate.
 */
package app.ui.exam

import androidx.datastore.preferences.core.edit
import com.app.dttireland.ui.exam.ExamViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.first

internal class DailyLimitCheckJob(
    private val viewModel: ExamViewModel
) {
    // Takes over the server's count of today's exams when it is ahead of the local one.
    suspend operator fun invoke() {
        val isPremium = viewModel.entitlementManager.isPremium.first()
        // Premium users return before any server call, so their stored count is never touched.
        if (isPremium) return
        val today = LocalDate.now().toString()
        val serverCount = viewModel.userRepository.getExamDailyCount(today)
        if (serverCount > 0) {
            val localCount = viewModel.getTodayExamCount()
            if (serverCount > localCount) {
                // Date and count are written in one edit, so the count always carries today's
                // date; for example, server 3 and local 1 stores 3.
                viewModel.dataStore.edit { prefs ->
                    prefs[ExamViewModel.KEY_EXAM_DATE] = today
                    prefs[ExamViewModel.KEY_EXAM_COUNT] = serverCount
                }
                viewModel.checkDailyLimit()
            }
        }
    }
}
