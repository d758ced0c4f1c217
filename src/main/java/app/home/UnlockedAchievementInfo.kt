/*
 * Holds the title and description of one unlocked achievement.
 */
package app.home

data class UnlockedAchievementInfo(
    val title: String,
    val description: String,
)
