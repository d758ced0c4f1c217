/*
 * Holds the notification settings screen's state as an immutable data class, so each update goes
 * through copy with the changed fields.
 */
package app.notifications.screen

import com.app.dttireland.notifications.NotificationPreferences

data class NotificationSettingsUiState(
    val isLoading: Boolean = false,
    val systemNotificationsGranted: Boolean = false,
    val notificationsEnabled: Boolean = true,
    val errorMessage: String? = null,
    val dailyChallengeHour: Int = NotificationPreferences.DEFAULT_DAILY_CHALLENGE_HOUR,
    val dailyChallengeMinute: Int = NotificationPreferences.DEFAULT_DAILY_CHALLENGE_MINUTE,
    val streakReminderHour: Int = NotificationPreferences.DEFAULT_STREAK_REMINDER_HOUR,
    val streakReminderMinute: Int = NotificationPreferences.DEFAULT_STREAK_REMINDER_MINUTE,
)
