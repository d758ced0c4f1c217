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

@HiltViewModel
class AchievementsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(StreakData(true, 0, 0, emptyList(), emptyList()))
    val uiState: StateFlow<StreakData> = _uiState.asStateFlow()

    private var observeJob: Job? = null

    init {
        // Collection starts before evaluation, so the stored state shows while the evaluation is
        // still running.
        observeState()
        evaluateAchievements()
    }

    /**
     * Evaluates achievement milestones once, then re-observes the state so
     * badge changes are reflected within the same screen session.
     */
    private fun evaluateAchievements() {
        viewModelScope.launch {
            // A failed evaluation is ignored, so observation still restarts below.
            runCatching { userRepository.evaluateAchievements() }
            // Re-observe so the UI reflects any newly unlocked badges
            observeState()
        }
    }

    private fun observeState() {
        // Each call replaces the previous collector, so two collectors never write _uiState at the
        // same time.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            userRepository.observeMyState()
                .collect { state -> _uiState.value = state }
        }
    }

    /**
     * Restarts observing the user state.
     */
    fun refresh() = observeState()
}
