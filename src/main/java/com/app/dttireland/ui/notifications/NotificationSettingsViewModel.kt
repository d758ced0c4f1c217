/*
 * Keeps the notification settings screen's state in step with stored preferences and the reminder
 * scheduler. On creation it copies four things into one state flow: the stored on/off choice, both
 * reminder times and the OS-level permission. Each setter writes the state flow and preferences,
 * then schedules or cancels reminders through the scheduler. The time setters decide whether to
 * reschedule from the stored on/off value, so that value must already be written for a new choice
 * to take effect there.
 */
package com.app.dttireland.ui.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.notifications.NotificationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.notifications.screen.NotificationSettingsUiState
import app.data.repository.UserRepository
import javax.inject.Inject

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationScheduler: NotificationScheduler,
    private val notifPrefs: NotificationPreferences,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /**
     * Mutable backing state that only this class writes; the screen reads the read-only view
     * below.
     */
    private val _uiState = MutableStateFlow(NotificationSettingsUiState())
    val uiState: StateFlow<NotificationSettingsUiState> = _uiState.asStateFlow()

    init {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // Load settings from local preferences for immediate display
            val localEnabled = notifPrefs.notificationsEnabled
            // The app's own switch and the OS permission are kept as separate fields, so the
            // screen can show the switch on while the system still blocks notifications.
            val systemEnabled = checkSystemPermission()

            _uiState.update {
                it.copy(
                    notificationsEnabled = localEnabled,
                    systemNotificationsGranted = systemEnabled,
                    dailyChallengeHour = notifPrefs.dailyChallengeHour,
                    dailyChallengeMinute = notifPrefs.dailyChallengeMinute,
                    streakReminderHour = notifPrefs.streakReminderHour,
                    streakReminderMinute = notifPrefs.streakReminderMinute
                )
            }
        }
    }

    /**
     * Nothing else re-reads the OS permission after the first load, so a change made outside the
     * app shows only once this is called.
     */
    fun refreshSystemPermission() {
        _uiState.update { it.copy(systemNotificationsGranted = checkSystemPermission()) }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        // The UI state changes at once, before the coroutine below persists the choice and
        // schedules.
        _uiState.update { it.copy(notificationsEnabled = enabled) }
        viewModelScope.launch {
            // Persist the choice, then schedule or cancel the reminders
            notifPrefs.notificationsEnabled = enabled
            if (enabled) {
                notificationScheduler.scheduleDailyChallenge()
                notificationScheduler.scheduleStreakReminder()
            } else {
                notificationScheduler.cancelAll()
            }
        }
    }

    /**
     * Sets and persists the daily challenge reminder time, then reschedules it if notifications are enabled.
     */
    fun setDailyChallengeTime(hour: Int, minute: Int) {
        // Persist immediately to local preferences
        notifPrefs.dailyChallengeHour = hour
        // Hour and minute are stored as given, with no range check.
        notifPrefs.dailyChallengeMinute = minute
        
        // Update UI state
        _uiState.update { it.copy(dailyChallengeHour = hour, dailyChallengeMinute = minute) }
        
        // Reschedule with the new time
        if (notifPrefs.notificationsEnabled) {
            // No time is passed to the scheduler; the new time exists only in preferences and UI
            // state at this point. When notifications are off, nothing is scheduled now.
            notificationScheduler.scheduleDailyChallenge()
        }
        
        String.format("Daily challenge time updated to %02d:%02d", hour, minute)
    }

    /**
     * Sets and persists the streak reminder time, then reschedules it if notifications are enabled.
     */
    fun setStreakReminderTime(hour: Int, minute: Int) {
        // Persist immediately to local preferences
        notifPrefs.streakReminderHour = hour
        notifPrefs.streakReminderMinute = minute
        
        // Update UI state
        _uiState.update { it.copy(streakReminderHour = hour, streakReminderMinute = minute) }
        
        // Reschedule with the new time
        if (notifPrefs.notificationsEnabled) {
            // As for the daily challenge, rescheduling happens only while the stored switch is on.
            notificationScheduler.scheduleStreakReminder()
        }
        
        String.format("Streak reminder time updated to %02d:%02d", hour, minute)
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Reads the OS-level setting on each call; loadSettings and refreshSystemPermission both rely
     * on it.
     */
    fun checkSystemPermission(): Boolean =
        NotificationManagerCompat.from(appContext).areNotificationsEnabled()
}
