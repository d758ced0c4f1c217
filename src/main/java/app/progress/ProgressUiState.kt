/*
 * Holds everything the progress screen displays, filled in a single pass by ProgressStateBuilder
 * with isLoading already false.
 */
package app.progress

import app.progress2.WeakArea
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.data.model.UserProgress

/**
 * studySessionsNeeded is 0 once readiness reaches 88 and -1 when no estimate exists, and
 * marksToPass never drops below 0.
 */
data class ProgressUiState(
    val isLoading: Boolean,
    val isPremium: Boolean,
    val user: UserProgress?,
    val categories: List<QuizCategory>,
    val weeklyProgress: List<Int>,
    val monthlyProgress: List<Int>,
    val weakAreas: List<WeakArea>,
    val predictedScore: Int,
    val predictedPassed: Boolean,
    val marksToPass: Int,
    val studySessionsNeeded: Int,
    val examHistory: List<ExamResult>,
    val examPassedCount: Int,
    val examTotalCount: Int
)
