package app.notifications.screen

/**
 * Each reminder time is split into separate hour and minute Ints.
 */
data class NotificationSettingsUiState(
    val isLoading: Boolean,
    val systemNotificationsGranted: Boolean,
    val notificationsEnabled: Boolean,
    val errorMessage: String?,
    val dailyChallengeHour: Int,
    val dailyChallengeMinute: Int,
    val streakReminderHour: Int,
    val streakReminderMinute: Int,
)
