/*
 * Renders one of two composable bodies, chosen by kind: with 0, an upsell card whose button runs a
 * callback taken from payload; with any other value, a badges heading and a progress line with a
 * spacer below it. Both branches put count into a formatted string resource. Payload's expected
 * type depends on kind, and only a cast checks it.
 */
package app.quiz.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R

/**
 * Content shared by two screens: [kind] 0 draws the practice upsell card body,
 * any other value draws the achievements grid header.
 */
class ComposeContentLambda(
    val count: Int,
    val kind: Int,
    val payload: Any?,
) {
    /**
     * Emits into whatever layout the caller is composing. The output depends only on kind, count
     * and payload.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                // Payload must be a no-argument function here. Any other type makes the cast throw
                // ClassCastException when this branch composes.
                @Suppress("UNCHECKED_CAST")
                val onUpgrade = payload as () -> Unit
                // The 12dp spacing separates the title row, the body text and the button. The 20dp
                // padding surrounds all three.
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null contentDescription lets accessibility services skip the lock
                        // icon, so the title text next to it carries the meaning.
                        Icon(
                            Icons.Outlined.Lock,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Text(
                            stringResource(R.string.result_upsell_card_title),
                            style =
                                MaterialTheme.typography.titleSmall.copy(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold,
                                ),
                        )
                    }
                    // Count is the only format argument. For example, a count of 40 is passed as
                    // 40 into result_upsell_card_body.
                    Text(
                        stringResource(R.string.result_upsell_card_body, count),
                        style =
                            MaterialTheme.typography.bodySmall.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                    )
                    // Tapping the button runs the onUpgrade callback taken from payload.
                    PrimaryButton(stringResource(R.string.result_upsell_cta), onUpgrade)
                }
            }

            else -> {
                // The vertical padding is zero, so the gap below the header comes only from the
                // Spacer after this Row.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Column {
                        Text(
                            stringResource(R.string.ach_badges_heading),
                            style =
                                MaterialTheme.typography.titleLarge.copy(
                                    fontWeight = FontWeight.Bold,
                                ),
                        )
                        // Payload must be a List here, or the cast throws. Count and the list size
                        // are the first and second format arguments, so 3 earned out of 10 entries
                        // passes 3 and 10.
                        Text(
                            stringResource(
                                R.string.achievement_progress_label,
                                count,
                                (payload as List<*>).size,
                            ),
                            style =
                                MaterialTheme.typography.bodySmall.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                ),
                        )
                    }
                }
                // This spacer sits outside the Row, so the caller's layout places it after the
                // header.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
