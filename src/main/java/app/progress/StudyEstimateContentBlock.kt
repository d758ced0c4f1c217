/*
 * Turns one session count into the body lambda of a card column, where the count alone picks which
 * of three string resources is shown and in which color, while the icon, padding and spacer stay
 * the same in every case. The instance holds the count as a read-only value, so showing a
 * different count needs a new instance.
 */
package app.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/**
 * Body of the study estimate card: a schedule icon above a centered line saying the plan
 * is on track, how many more sessions are needed, or that there is no data yet.
 * [content] can be passed as a `content` argument.
 */
class StudyEstimateContentBlock(val sessionsNeeded: Int) {
    /**
     * A lambda with a ColumnScope receiver, so it can fill any slot that expects column content;
     * it reads the sessionsNeeded captured when the instance was built.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null contentDescription makes accessibility services skip the icon, leaving the
            // text below to carry the meaning.
            Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Keeps a fixed 10dp gap between the 32dp icon and the message, whichever branch is
            // shown.
            Spacer(modifier = Modifier.height(10.dp))
            // Branch order matters: zero is tested before the positive case, so the else branch is
            // reached only by negative counts (for example, -1 shows the no-data text).
            when {
                // The on-track message uses the primary color so it stands out from the neutral
                // needed-sessions text.
                sessionsNeeded == 0 ->
                    Text(
                        stringResource(R.string.progress_study_on_track),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                // The count is passed as the format argument of the string resource, so 3 fills
                // its placeholder; this text uses onSurface, and the no-data text uses the muted
                // onSurfaceVariant.
                sessionsNeeded > 0 ->
                    Text(
                        stringResource(R.string.progress_study_sessions_needed, sessionsNeeded),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                else ->
                    Text(
                        stringResource(R.string.progress_study_no_data),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    )
            }
        }
    }

}
