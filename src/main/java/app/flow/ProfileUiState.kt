package app.flow

import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.scenario.DrivingGrade

/**
 * Immutable screen state; user and errorMessage are null when absent.
 */
data class ProfileUiState(
    val isLoading: Boolean,
    val user: UserProgress?,
    val isSignedOut: Boolean,
    val isDeleted: Boolean,
    val errorMessage: String?,
    val drivingGrade: DrivingGrade
)
