/*
 * Supplies fixed Compose content blocks for the notification settings screen. Each is held in a
 * top-level val typed as a composable lambda with a RowScope or ColumnScope receiver, so callers
 * pass it straight into the slots of buttons, dialogs and columns. The two hint rows share one
 * layout and differ only in text and colors, so a caller can swap one for the other. The type list
 * renders four NotificationTypeRow calls in a fixed order, and TimePickerLambdas exposes the
 * private done and cancel labels under dialog-oriented names. All text comes from string
 * resources, so it follows the device locale.
 */
package app.notifications.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.School
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/**
 * Kept private and reached only through TimePickerLambdas.dismissText; the RowScope receiver lets
 * it sit in a button's content slot.
 */
private val cancelButtonText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_cancel),
            modifier = Modifier,
        )
    }

/**
 * Reached only through TimePickerLambdas.confirmText; because the lambda is a single stored value,
 * every use shares the same instance.
 */
private val doneButtonText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_done),
            modifier = Modifier,
        )
    }

/**
 * Warning variant of the hint row. It matches the footer layout in footerHint except for the
 * error-toned colors.
 */
internal val scheduleGapHint: @Composable ColumnScope.() -> Unit =
    {
        val icon =
            androidx.compose.material.icons.Icons.Outlined.Schedule
        Row(
            modifier =
                Modifier
                    .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the hint text beside it.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.error,
            )
            // Top alignment in the Row keeps the 18dp icon level with the first line when this
            // text wraps.
            Text(
                text = stringResource(R.string.notif_schedule_gap_hint),
                modifier = Modifier,
                style =
                    MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onErrorContainer,
                    ),
            )
        }
    }

/**
 * Same padding, spacing and icon size as scheduleGapHint, so switching between the two does not shift the
 * layout. Only the colors and text differ.
 */
internal val footerHint: @Composable ColumnScope.() -> Unit =
    {
        val icon =
            androidx.compose.material.icons.Icons.Outlined.Schedule
        Row(
            modifier =
                Modifier
                    .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Same Schedule icon as scheduleGapHint; the secondary tint, rather than error, is
            // what marks this as the neutral footer.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.secondary,
            )
            Text(
                text = stringResource(R.string.notif_footer),
                modifier = Modifier,
                style =
                    MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
            )
        }
    }

/**
 * Button content rather than a whole button, so the caller owns the click handling; it places a
 * 16dp icon, a 6dp gap, then the label, in the enclosing Row's order, and the AutoMirrored icon
 * flips in right-to-left layouts.
 */
internal val openSettingsButtonContent: @Composable RowScope.() -> Unit =
    {
        val icon =
            androidx.compose.material.icons.Icons.AutoMirrored.Outlined
                .OpenInNew
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(R.string.notif_open_settings_button),
            modifier = Modifier,
        )
    }

/**
 * The inner Column stacks the rows top to bottom in the order they are written here: streak,
 * challenge, spaced, study; reordering these blocks reorders the screen.
 */
internal val notificationTypeList: @Composable ColumnScope.() -> Unit =
    {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val streakIcon =
                androidx.compose.material.icons.Icons.Outlined.LocalFireDepartment
            val streakTitle = stringResource(R.string.notif_type_streak_title)
            val streakDescription = stringResource(R.string.notif_type_streak_desc)
            // The streak, challenge and spaced rows pass true, and only the study row at the end
            // passes false, so changing which types count as critical means editing these four
            // flags.
            val streakCritical = true
            NotificationTypeRow(
                icon = streakIcon,
                title = streakTitle,
                description = streakDescription,
                isCritical = streakCritical,
            )
            val challengeIcon =
                androidx.compose.material.icons.Icons.Outlined.EmojiEvents
            val challengeTitle = stringResource(R.string.notif_type_challenge_title)
            val challengeDescription = stringResource(R.string.notif_type_challenge_desc)
            val challengeCritical = true
            NotificationTypeRow(
                icon = challengeIcon,
                title = challengeTitle,
                description = challengeDescription,
                isCritical = challengeCritical,
            )
            val spacedIcon =
                androidx.compose.material.icons.Icons.Outlined.School
            val spacedTitle = stringResource(R.string.notif_type_spaced_title)
            val spacedDescription = stringResource(R.string.notif_type_spaced_desc)
            val spacedCritical = true
            NotificationTypeRow(
                icon = spacedIcon,
                title = spacedTitle,
                description = spacedDescription,
                isCritical = spacedCritical,
            )
            val studyIcon =
                androidx.compose.material.icons.Icons.Outlined.Campaign
            val studyTitle = stringResource(R.string.notif_type_study_title)
            val studyDescription = stringResource(R.string.notif_type_study_desc)
            val studyCritical = false
            NotificationTypeRow(
                icon = studyIcon,
                title = studyTitle,
                description = studyDescription,
                isCritical = studyCritical,
            )
        }
    }

/** The time picker dialog's button texts. */
object TimePickerLambdas {
    /**
     * Confirm maps to the done label and dismiss to cancel; swapping these two assignments would
     * swap the labels the dialog shows.
     */
    val confirmText: @Composable RowScope.() -> Unit = doneButtonText
    val dismissText: @Composable RowScope.() -> Unit = cancelButtonText
}
