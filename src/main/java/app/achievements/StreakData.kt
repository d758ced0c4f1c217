package app.achievements

import com.app.dttireland.data.model.Achievement

/**
 * The achievements screen's state: the day streak, the days studied this week (yyyy-MM-dd, one per
 * day with a readiness snapshot) and the ten achievements with their progress and unlocked flags.
 */
data class StreakData(
    val isLoading: Boolean,
    val streak: Int,
    val longestStreak: Int,
    val progress: List<String>,
    val achievements: List<Achievement>,
)
