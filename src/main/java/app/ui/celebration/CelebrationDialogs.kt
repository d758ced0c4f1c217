/*
 * Provides two AlertDialog celebrations, one for an unlocked achievement and one for a streak
 * milestone, both built the same way. Each remembers a scale Animatable starting at 0.4. That same
 * Animatable is passed both to the block a LaunchedEffect runs and to the icon builder. Both
 * dialogs close through onDismiss, either from the confirm button or from a dismiss request such
 * as a tap outside.
 */
package app.ui.celebration

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/**
 * Shown when an achievement is unlocked: the trophy badge springs in above the banner, the
 * achievement's title and its description. Share is offered only when [onShare] is given.
 */
@Composable
fun AchievementCelebrationDialog(
    onDismiss: () -> Unit,
    onShare: (() -> Unit)? = null,
    title: String,
    description: String,
) {
    // Remembered, so the value survives recomposition and starts at 0.4 only when the dialog first
    // enters composition.
    val scale = remember { Animatable(0.4f) }
    // The Unit key runs the block once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit, block = achievementIconScaleIn(scale))
    // When onShare is null, dismissButton is null and only the Done button shows.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = achievementBadgeIcon(scale),
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.achievement_unlocked_banner),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.secondary,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Separates the small banner line from the larger title below it.
                Spacer(Modifier.height(4.dp))
                Text(
                    title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                )
            }
        },
        text = {
            Text(
                description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_done)) }
        },
        dismissButton = onShare?.let { share ->
            { TextButton(onClick = share) { Text(stringResource(R.string.ach_share_cta)) } }
        },
    )
}

/** Shown when the day streak reaches a milestone (7, 14 or 30 days). */
@Composable
fun StreakMilestoneDialog(days: Int, onDismiss: () -> Unit) {
    // Same pattern as the achievement dialog: a fresh Animatable at 0.4 each time the dialog
    // appears, run once by the effect below.
    val scale = remember { Animatable(0.4f) }
    LaunchedEffect(Unit, block = streakIconScaleIn(scale))
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = streakBadgeIcon(scale),
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // days is formatted into both the title and the body strings.
                Text(
                    stringResource(R.string.streak_milestone_title, days),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                )
            }
        },
        text = {
            Text(
                stringResource(R.string.streak_milestone_body, days),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        },
        confirmButton = {
            // The button fills the dialog width apart from 8dp on each side.
            Button(
                onClick = onDismiss,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            ) {
                // This button is the only action. There is no dismiss button, so a dismiss request
                // outside the buttons also closes the dialog through onDismissRequest.
                Text(stringResource(R.string.streak_milestone_cta))
            }
        },
    )
}
