/*
 * Loads and saves notification settings, and the dark-mode flag, as suspend functions that work on
 * view models. Loading reads the enabled flag from the Firebase user repository. If that fails, it
 * falls back to the locally cached notifPrefs value. Either way it fills uiState with the OS
 * permission result and the stored reminder times. Saving writes remotely first, then updates the
 * local cache and schedules or cancels notifications, so the cache only holds values the
 * repository accepted.
 */
package app.notifications.screen

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.app.dttireland.getDataStore2
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel
import com.app.dttireland.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.update
import app.data.repository.FirebaseUserRepo

suspend fun loadNotificationSettings(viewModel: NotificationSettingsViewModel) {
    // Check the OS notification permission before loading the stored setting.
    val osGranted = viewModel.checkSystemPermission()
    // osGranted is read outside the try, so both the success and fallback states report it, and an
    // exception from the permission check is not caught here.
    try {
        // If userRepository is not a FirebaseUserRepo, the cast throws ClassCastException, and the
        // catch below handles it the same way as a failed load.
        val repo    = viewModel.userRepository as FirebaseUserRepo
        val enabled = repo.getNotificationsEnabled()
        viewModel._uiState.update {
            it.copy(
                isLoading               = false,
                notificationsEnabled    = enabled,
                systemNotificationsGranted = osGranted,
                dailyChallengeHour      = viewModel.notifPrefs.dailyChallengeHour,
                dailyChallengeMinute    = viewModel.notifPrefs.dailyChallengeMinute,
                streakReminderHour      = viewModel.notifPrefs.streakReminderHour,
                streakReminderMinute    = viewModel.notifPrefs.streakReminderMinute
            )
        }
    } catch (e: Exception) {
        // notifPrefs is only written after a successful remote save, so this fallback is the last
        // value the repository accepted.
        val fallback = viewModel.notifPrefs.notificationsEnabled
        Log.w("NotifSettings", "Firestore load failed — using local cache ($fallback): ${e.message}")
        viewModel._uiState.update {
            it.copy(
                isLoading                  = false,
                notificationsEnabled       = fallback,
                systemNotificationsGranted = osGranted,
                errorMessage               = "Could not load your latest notification setting. Showing last saved value.",
                dailyChallengeHour         = viewModel.notifPrefs.dailyChallengeHour,
                dailyChallengeMinute       = viewModel.notifPrefs.dailyChallengeMinute,
                streakReminderHour         = viewModel.notifPrefs.streakReminderHour,
                streakReminderMinute       = viewModel.notifPrefs.streakReminderMinute
            )
        }
    }
}

suspend fun saveNotificationsEnabled(viewModel: NotificationSettingsViewModel, enabled: Boolean) {
    // On success uiState is left untouched here; only the failure branch changes it.
    try {
        (viewModel.userRepository as FirebaseUserRepo).setNotificationsEnabled(enabled)
        viewModel.notifPrefs.notificationsEnabled = enabled
        // Scheduling errors are caught separately so they cannot reach the outer catch, which
        // would flip the toggle even though the remote save succeeded.
        try {
            if (enabled) viewModel.notificationScheduler.scheduleAll() else viewModel.notificationScheduler.cancelAll()
        } catch (e: Exception) {
            Log.w("NotifSettings", "Scheduling update failed (enabled=$enabled): ${e.message}")
        }
    } catch (e: Exception) {
        // A failed save sets the toggle in uiState back to the opposite of the requested value.
        viewModel._uiState.update {
            it.copy(
                notificationsEnabled    = !enabled,
                errorMessage            = "Failed to save notification preference. Please try again."
            )
        }
    }
}

suspend fun setDarkMode(viewModel: ProfileViewModel, enabled: Boolean) {
    try {
        // A failed write is logged and swallowed, so the caller gets no signal and the stored flag
        // keeps its old value.
        getDataStore2(viewModel.appContext).edit { preferences ->
            preferences[ProfileViewModel.DARK_MODE_KEY] = enabled
        }
    } catch (e: Exception) {
        Log.e("ProfileViewModel", "setDarkMode: DataStore write failed (enabled=$enabled): ${e.message}", e)
    }
}
