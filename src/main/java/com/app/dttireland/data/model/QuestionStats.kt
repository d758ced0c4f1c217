/*
 * Records one question's attempt and wrong-answer counts, review dates stored as strings, and a
 * review interval that starts at one day.
 */
package com.app.dttireland.data.model

data class QuestionStats(
    val questionId: String = "",
    val attemptCount: Int = 0,
    val wrongCount: Int = 0,
    val lastAttemptDate: String = "",
    val nextReviewDate: String = "",
    val intervalDays: Int = 1
) {
    /**
     * The checks run in order, so a question with no attempts is UNSEEN whatever its wrongCount.
     * After that, a wrongCount of 2 gives MIXED and 3 gives HARD.
     */
    val difficultyLevel: DifficultyLevel
        get() = when {
            attemptCount == 0 -> DifficultyLevel.UNSEEN
            wrongCount == 0 -> DifficultyLevel.EASY
            wrongCount <= 2 -> DifficultyLevel.MIXED
            else -> DifficultyLevel.HARD
        }
}
