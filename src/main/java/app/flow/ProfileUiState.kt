package app.flow

import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.scenario.DrivingGrade

/**
 * Immutable screen state; user, error and drivingGrade are null when absent.
 */
data class ProfileUiState(
    val isLoading: Boolean = true,
    val userName: String = "",
    val userEmail: String = "",
    val user: UserProgress? = null,
    val isSignedOut: Boolean = false,
    val deleteSuccess: Boolean = false,
    val error: String? = null,
    val drivingGrade: DrivingGrade? = null
)
