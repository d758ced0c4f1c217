/*
 * Turns the user's shared progress into one StreakData for the achievements screen, holding streak
 * figures, this week's study days and achievement progress. A collecting job maps each emission of
 * the repository's shared state into StreakData and writes it to _uiState. On creation the view
 * model starts that job, asks the repository to evaluate achievements, and restarts the job once
 * evaluation ends, whether it succeeded or failed. Each restart cancels the previous job, so at
 * most one collector is live.
 */
package com.app.dttireland.ui.achievements

import app.achievements.StreakData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.UserRepository
import app.progress2.AchievementCatalog
import com.app.dttireland.data.model.Achievement
import com.app.dttireland.data.model.UserProgress
import java.time.LocalDate
import kotlinx.coroutines.flow.map

@HiltViewModel
class AchievementsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * The first value has its first constructor argument true, zero streaks and empty lists; the
     * first mapped emission replaces it with that argument false.
     */
    private val _uiState = MutableStateFlow(StreakData(true, 0, 0, emptyList(), emptyList()))
    val uiState: StateFlow<StreakData> = _uiState.asStateFlow()

    /**
     * Kept so observeState can cancel the running collector before it launches a new one.
     */
    private var observeJob: Job? = null

    init {
        observeState()
        evaluateAchievements()
    }

    /**
     * Evaluates achievement milestones once, then re-observes the state so
     * badge changes are reflected within the same screen session.
     */
    private fun evaluateAchievements() {
        viewModelScope.launch {
            // runCatching absorbs any evaluation failure, so the re-observe below still runs.
            runCatching { userRepository.evaluateAchievements() }
            // Re-observe so the UI reflects any newly unlocked badges
            observeState()
        }
    }

    private fun observeState() {
        // Cancelling first stops refresh and the post-evaluation restart from leaving two
        // collectors writing _uiState at once.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            userRepository.sharedState
                .map { progress ->
                    StreakData(
                        false,
                        progress?.dayStreak ?: 0,
                        progress?.longestStreak ?: 0,
                        studyDaysThisWeek(progress),
                        achievementsOf(progress)
                    )
                }
                .collect { state -> _uiState.value = state }
        }
    }

    /**
     * Restarts observing the user state.
     */
    fun refresh() = observeState()

    /** This week's days (Monday on) that have a readiness snapshot, oldest first. */
    private fun studyDaysThisWeek(progress: UserProgress?): List<String> {
        val today = LocalDate.now()
        // Steps back to Monday: on a Wednesday dayOfWeek.value is 3, so two days are subtracted.
        val monday = today.minusDays((today.dayOfWeek.value - 1).toLong())
        // Keys are compared as strings with LocalDate.toString() output in yyyy-MM-dd form. A null
        // progress or snapshot map gives an empty list.
        return progress?.dailySnapshots?.keys
            ?.filter { day -> day >= monday.toString() && day <= today.toString() }
            ?.sorted()
            ?: emptyList()
    }

    /**
     * The catalog's achievements with each one's progress towards its target and its unlocked flag.
     */
    private fun achievementsOf(progress: UserProgress?): List<Achievement> {
        val unlocked = progress?.achievements?.toSet() ?: emptySet()
        // Progress is capped at each target. For example, 250 answers gives 100 for
        // hundred_questions and 250 for questions_500. accuracy_90 is a truncated percentage, so
        // 45 correct of 50 gives 90. Unknown ids and a null progress give 0.
        return AchievementCatalog.ACHIEVEMENTS.map { achievement ->
            val progressValue = if (progress == null) 0
            else when (achievement.id) {
                "first_quiz" -> minOf(progress.totalQuestionsAnswered, 1)
                "hundred_questions" -> minOf(progress.totalQuestionsAnswered, 100)
                "questions_500" -> minOf(progress.totalQuestionsAnswered, 500)
                "perfect_score" -> if (progress.hasPerfectScore) 1 else 0
                "streak_7" -> minOf(progress.dayStreak, 7)
                "streak_30" -> minOf(progress.dayStreak, 30)
                "category_master" -> progress.categoryProgress.values.maxOrNull() ?: 0
                "first_pass" -> if (progress.examHistory.any { it.passed }) 1 else 0
                "all_categories" -> minOf(progress.categoryProgress.size, 8)
                "accuracy_90" -> if (progress.totalQuestionsAnswered > 0)
                    (progress.totalCorrect.toFloat() / progress.totalQuestionsAnswered * 100).toInt()
                else 0

                else -> 0
            }
            // Every unlocked badge shows lastActiveDate as its unlock date, and locked ones get
            // null.
            achievement.copy(
                isUnlocked = achievement.id in unlocked,
                unlockedDate = if (achievement.id in unlocked) progress?.lastActiveDate else null,
                progressCurrent = progressValue
            )
        }
    }
}
