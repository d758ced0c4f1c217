package com.app.dttireland.data.model

/**
 * Only userId, displayName and email must be supplied. Every other field defaults to zero, empty,
 * false or null, except notificationsEnabled, which defaults to true. Generated equals compares
 * every field, including the lists and maps.
 */
data class UserProgress(
    val userId: String,
    val displayName: String,
    val email: String,
    val avatarUrl: String? = null,
    val dayStreak: Int = 0,
    val longestStreak: Int = 0,
    val lastActiveDate: String = "",
    val overallReadinessPercent: Int = 0,
    val totalQuestionsAnswered: Int = 0,
    val totalCorrect: Int = 0,
    val categoryProgress: Map<String, Int> =
        emptyMap(),
    val examHistory: List<ExamResult> = emptyList(),
    /** IDs of questions the user has answered incorrectly. */
    val mistakeQuestionIds: List<String> = emptyList(),
    /** Achievement badge IDs the user has earned. */
    val achievements: List<String> = emptyList(),
    /** IDs of questions answered correctly. */
    val correctQuestionIds: List<String> = emptyList(),
    /** Daily snapshot values keyed by date. */
    val dailySnapshots: Map<String, Int> = emptyMap(),
    /** Cumulative XP earned. */
    val totalXp: Int = 0,
    /** XP earned this week. */
    val weeklyXp: Int = 0,
    /** Date of the last weekly XP reset. */
    val weeklyXpResetDate: String = "",
    /** True once the user has achieved a perfect score. */
    val hasPerfectScore: Boolean = false,
    /** Date this user last claimed the daily XP bonus. */
    val lastDailyXpBonusDate: String = "",
    /** True if the user wants notifications. */
    val notificationsEnabled: Boolean = true,
    /** Date of the last completed quiz. */
    val lastQuizCompletedDate: String = ""
)
