/*
 * Shows and edits notification preferences backed by NotificationSettingsViewModel. The screen
 * renders its uiState and sends every change back through the view model's setters. The only local
 * state is which reminder time, if any, the time-picker dialog is editing; a time reaches the view
 * model only when the dialog is confirmed. The system permission is re-read on every resume, and
 * the permission banner, the reminders switch and the gap warning all depend on it or on the
 * chosen times. TimeSettingRow and NotificationTypeRow are the row layouts the cards are made of.
 */
package app.notifications.screen

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.celebration.DttTopBar
import com.app.dttireland.R
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel
import kotlin.math.abs

/**
 * A null picker means no dialog is open. A value names which of the two stored times the dialog
 * reads and writes.
 */
private enum class PickerTarget { DailyChallenge, StreakReminder }

/**
 * Route settings/notifications: the reminders switch, the daily challenge and streak reminder
 * times, and the OS permission state. [onRequestPermission] asks for POST_NOTIFICATIONS; it runs
 * when reminders are switched on while the OS blocks them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSettingsScreen(
    onBack: () -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NotificationSettingsViewModel = hiltViewModel()
) {
    // Collection pauses below STARTED, so the screen only recomposes from view-model updates while
    // it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var picker by remember { mutableStateOf<PickerTarget?>(null) }

    // The user can change the permission in the system settings while the screen is away.
    LifecycleResumeEffect(viewModel) {
        viewModel.refreshSystemPermission()
        onPauseOrDispose { }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        DttTopBar(
            title = stringResource(R.string.notif_settings_title),
            showBack = true,
            onBack = onBack
        )
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The banner stays while the OS blocks notifications, whatever the in-app switch says.
            if (!uiState.systemNotificationsGranted) {
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.notif_permission_off),
                        modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 14.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                    // The intent opens this app's page of the system notification settings.
                    // FLAG_ACTIVITY_NEW_TASK lets it start even when the context is not an
                    // Activity.
                    OutlinedButton(
                        onClick = {
                            context.startActivity(
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        },
                        modifier = Modifier.padding(14.dp),
                        content = openSettingsButtonContent
                    )
                }
            }

            Card(shape = RoundedCornerShape(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.notif_enable_title), style = MaterialTheme.typography.titleMedium)
                        Text(
                            stringResource(R.string.notif_enable_desc),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    // The preference is saved first, then the permission is requested only when
                    // switching on while the OS blocks notifications. Switching off never asks.
                    // The check uses the uiState of this composition, before the save is
                    // reflected.
                    Switch(
                        checked = uiState.notificationsEnabled,
                        onCheckedChange = { enabled ->
                            viewModel.setNotificationsEnabled(enabled)
                            if (enabled && !uiState.systemNotificationsGranted) onRequestPermission()
                        }
                    )
                }
            }

            Card(shape = RoundedCornerShape(16.dp)) {
                // Both rows take enabled from the reminders switch. While it is off their clicks
                // are ignored, so the picker cannot open.
                TimeSettingRow(
                    icon = Icons.Outlined.EmojiEvents,
                    title = stringResource(R.string.notif_type_challenge_title),
                    description = formatTime(uiState.dailyChallengeHour, uiState.dailyChallengeMinute),
                    enabled = uiState.notificationsEnabled,
                    selected = picker == PickerTarget.DailyChallenge,
                    onClick = { picker = PickerTarget.DailyChallenge }
                )
                TimeSettingRow(
                    icon = Icons.Outlined.LocalFireDepartment,
                    title = stringResource(R.string.notif_type_streak_title),
                    description = formatTime(uiState.streakReminderHour, uiState.streakReminderMinute),
                    enabled = uiState.notificationsEnabled,
                    selected = picker == PickerTarget.StreakReminder,
                    onClick = { picker = PickerTarget.StreakReminder }
                )
            }

            // Two reminders closer than the minimum gap: the later one would be skipped that day.
            val gapMinutes = abs(
                (uiState.dailyChallengeHour * 60 + uiState.dailyChallengeMinute) -
                    (uiState.streakReminderHour * 60 + uiState.streakReminderMinute)
            )
            // The gap is in minutes and is converted to milliseconds in Long before comparing with
            // MIN_GAP_MS. Example: 19:00 and 19:20 give |1140 − 1160| = 20 minutes, or 1,200,000
            // ms. Times either side of midnight are measured the long way round: 23:50 and 00:10
            // give 1420 minutes.
            if (uiState.notificationsEnabled && gapMinutes * 60_000L < NotificationPreferences.MIN_GAP_MS) {
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                    shape = RoundedCornerShape(16.dp),
                    content = scheduleGapHint
                )
            }

            Card(shape = RoundedCornerShape(16.dp)) {
                Column(modifier = Modifier.padding(vertical = 8.dp), content = notificationTypeList)
            }

            Card(
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                shape = RoundedCornerShape(16.dp),
                content = footerHint
            )
        }
    }

    // The picker lives in this let block, so closing the dialog drops its state. The next open
    // starts again from the stored time.
    picker?.let { target ->
        val daily = target == PickerTarget.DailyChallenge
        // The 24-hour clock matches the HH:mm text formatTime shows in the rows.
        val state = rememberTimePickerState(
            initialHour = if (daily) uiState.dailyChallengeHour else uiState.streakReminderHour,
            initialMinute = if (daily) uiState.dailyChallengeMinute else uiState.streakReminderMinute,
            is24Hour = true
        )
        // Only confirm writes the time, through the setter matching the target. Dismiss, or a tap
        // outside, just closes the dialog and keeps the stored value.
        AlertDialog(
            onDismissRequest = { picker = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (daily) viewModel.setDailyChallengeTime(state.hour, state.minute)
                        else viewModel.setStreakReminderTime(state.hour, state.minute)
                        picker = null
                    },
                    content = TimePickerLambdas.confirmText
                )
            },
            dismissButton = { TextButton(onClick = { picker = null }, content = TimePickerLambdas.dismissText) },
            text = { TimePicker(state = state) }
        )
    }

    // Shown while uiState.errorMessage is non-null. Both the OK button and dismissal call
    // viewModel.clearError.
    uiState.errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text(stringResource(R.string.common_ok)) } },
            title = { Text(stringResource(R.string.notif_error_title)) },
            text = { Text(message) }
        )
    }
}

/**
 * Pads both fields to two digits: hour 7 and minute 5 give "07:05".
 */
private fun formatTime(hour: Int, minute: Int): String = "%02d:%02d".format(hour, minute)

/** One reminder time: tapping it (while reminders are on) opens the time picker. */
@Composable
fun TimeSettingRow(
    icon: ImageVector,
    title: String,
    description: String,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The background marks the row whose time the open dialog is editing. The clickable's enabled
    // flag blocks taps while reminders are off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the time text share one tint, so both grey out together when the row is
        // disabled.
        val tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(description, style = MaterialTheme.typography.titleMedium, color = tint)
    }
}

/** One kind of notification in the list of what the user gets; critical ones show in the primary colour. */
@Composable
fun NotificationTypeRow(
    icon: ImageVector,
    title: String,
    description: String,
    isCritical: Boolean
) {
    // Top alignment keeps the icon level with the title when the description wraps onto more
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A critical type gets the primary colour on its icon only. The title and description look
        // the same for every type.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (isCritical) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        )
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
