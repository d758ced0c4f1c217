/*
 * Holds the entire home screen state as one immutable value. The defaults describe the screen
 * before data arrives: loading, no user, online, not premium, nothing due for review and the
 * starter recommendation. Changes are made by copying with new fields.
 */
package app.home

import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.home.HomepageRecommendation

data class HomeUiState(
    val isLoading: Boolean = true,
    val user: UserProgress? = null,
    val recommendedCategory: QuizCategory? = null,
    val studyTip: String = "",
    val weeklyProgress: List<Any?> = emptyList(),
    val newlyUnlockedAchievements: List<Any?> = emptyList(),
    val streakMilestoneToShow: Int? = null,
    val isOnline: Boolean = true,
    val isPremium: Boolean = false,
    val showDailyXpBonusAd: Boolean = false,
    val dueForReviewCount: Int = 0,
    val dueForReviewUrgent: Boolean = false,
    val recommendation: HomepageRecommendation = HomepageRecommendation.StarterPack
)
