/*
 * Runs one progress step for a UserProgress and date key: kind 0 processes the streak, and any
 * other kind processes the daily snapshot.
 */
package app.home

import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.home.HomeViewModel

internal class HomeProgressCoroutine(
    private val viewModel: HomeViewModel,
    private val kind: Int,
    private val progress: UserProgress,
    private val dateKey: String,
) {

    suspend fun run() {
        if (kind == 0) viewModel.processStreak(progress, dateKey)
        else viewModel.processDailySnapshot(progress, dateKey)
    }
}
