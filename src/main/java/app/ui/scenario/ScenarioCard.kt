/*
 * Draws one scenario tile as a column: an optional daily-challenge row, a header row with the
 * scenario's type icon and either a lock or a mastery badge, then the title, five difficulty bars,
 * an optional trend label and a best-TTC line. Everything is derived from the passed
 * ScenarioMapItem plus the separate locked flag and mastery level, and the card holds no state of
 * its own. Missing mastery data is read as difficulty 1, no trend and no best time.
 */
package app.ui.scenario

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Traffic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.app.dttireland.R
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioType

@Composable
internal fun ScenarioCard(state: ScenarioMapItem, locked: Boolean, masteryLevel: MasteryLevel) {
    val scenario = state.scenario
    // Mastery may be null for a scenario with no recorded progress, so every read below falls back
    // to a default.
    val mastery = state.mastery

    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Daily Challenge badge — appears above the type icon when active and not locked
        if (state.isDailyChallenge && !locked) {
            // Only reached for unlocked daily-challenge cards, so a locked card shows neither the
            // completed label nor the active badge.
            if (state.isDailyChallengeCompleted) {
                // "Completed" state after today's challenge is done
                Text(
                    text = stringResource(R.string.scenario_daily_complete_label),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color(0xFF43A047),
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            } else {
                // Active Daily Challenge badge
                val primary = MaterialTheme.colorScheme.primary
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The star has no content description because the label next to it carries the
                    // meaning.
                    Icon(
                        Icons.Outlined.Star,
                        null,
                        Modifier.size(12.dp),
                        tint = primary,
                    )
                    // The weight lets this label take only the width left after the star and the
                    // bonus chip, so a long translation is cut with an ellipsis instead of pushing
                    // the chip out of the row.
                    Text(
                        text = stringResource(R.string.scenario_daily_challenge_label),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = primary,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Bonus chip
                    Text(
                        text = stringResource(R.string.scenario_daily_challenge_bonus),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(primary.copy(alpha = 0.12f))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = primary,
                            fontWeight = FontWeight.Bold,
                        ),
                        maxLines = 1,
                    )
                }
            }
        }

        // SpaceBetween pins the type icon to the left edge and the lock or badge to the right.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.primaryContainer),
                Alignment.Center,
            ) {
                // The when has no else branch, so as an expression it must cover every
                // ScenarioType value; a new type needs an icon here before this compiles.
                Icon(
                    imageVector = when (scenario.type) {
                        ScenarioType.T_JUNCTION -> Icons.Outlined.Traffic
                        ScenarioType.PEDESTRIAN_CROSSING -> Icons.Outlined.Person
                        ScenarioType.STRAIGHT_ROAD -> Icons.Outlined.DirectionsCar
                        ScenarioType.SPEED_ZONE -> Icons.Outlined.Speed
                        ScenarioType.ROUNDABOUT -> Icons.Outlined.EmojiEvents
                        ScenarioType.NARROW_ROAD -> Icons.Outlined.Landscape
                    },
                    null,
                    Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
            if (locked) {
                // Unlike the decorative icons, the lock gets a content description so screen
                // readers announce the locked state.
                Icon(
                    Icons.Outlined.Lock,
                    stringResource(R.string.mastery_locked),
                    Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                // The mastery badge only shows on unlocked cards and takes the lock's slot at the
                // right end of the row.
                MasteryBadgeSmall(masteryLevel)
            }
        }
        // titleKey is used directly as a string resource id.
        Text(
            text = stringResource(scenario.titleKey),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            maxLines = 2,
        )

        // Difficulty dots (1–5 filled, remaining muted)
        val difficultyLevel = mastery?.currentDifficulty ?: 1
        Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Top) {
            // Bar i is filled while i is below the difficulty, so a difficulty of 3 fills bars 0
            // to 2 and mutes 3 and 4. With no mastery the default of 1 fills one bar, a value of 5
            // or more fills all five, and 0 or less fills none.
            repeat(5) { i ->
                Box(
                    Modifier
                        .size(width = 8.dp, height = 4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(
                            if (i < difficultyLevel)
                                MaterialTheme.colorScheme.primary
                            else
                                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
                        )
                )
            }
        }

        // Trend label once the scenario has at least 3 attempts
        if ((mastery?.totalAttempts ?: 0) >= 3) {
            // This branch needs at least three attempts, so mastery is non-null whenever it runs.
            val avg = mastery?.averageHesitationScore ?: 0f
            // Higher averages rank better. For example, 0.7 or more reads as improving in green,
            // 0.5 falls in the 0.45 to 0.7 band as consistent, and 0.3 reads as needs work in
            // orange.
            val (trendLabel, trendColor) = when {
                avg >= 0.7f -> stringResource(R.string.scenario_trend_improving) to Color(0xFF43A047)
                avg >= 0.45f -> stringResource(R.string.scenario_trend_consistent) to MaterialTheme.colorScheme.onSurfaceVariant
                else -> stringResource(R.string.scenario_trend_needs_work) to Color(0xFFFF9800)
            }
            Text(
                trendLabel,
                style = MaterialTheme.typography.labelSmall.copy(color = trendColor, fontWeight = FontWeight.Medium),
            )
        }

        // Best TTC, or "not attempted" when unlocked and no TTC yet
        val bestTtc = mastery?.bestTtc ?: 0f
        // A best time of zero or less counts as none. The value is formatted to one decimal in the
        // default locale, so 2.36 shows as 2.4 and may use a comma separator.
        if (bestTtc > 0f) {
            Text(
                stringResource(R.string.scenario_best_ttc, "%.1f".format(bestTtc)),
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
        } else if (!locked) {
            // A locked card with no best time shows neither line, leaving the lock icon as the
            // only status.
            Text(
                stringResource(R.string.scenario_not_attempted),
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)),
            )
        }
    }
}
