/*
 * Renders a quiz result summary in Compose: a large score with its total, an accuracy line, a
 * progress bar and an optional pass-mark label. The values are fixed when QuizResultContent is
 * constructed, and the object is then called like a function, since invoke is an operator taking a
 * ColumnScope. The passed flag sets the score's color, accuracy drives both the text and the bar's
 * fill, and showPassMark alone decides whether the label is composed.
 */
package app.quiz.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.celebration.DttProgressBar
import com.app.dttireland.R

/**
 * Accuracy is read both as a displayed number and as a percentage for the bar, so the two agree
 * only when it is on a 0 to 100 scale.
 */
class QuizResultContent(
    val accuracy: Int,
    val passed: Boolean,
    val showPassMark: Boolean,
    val score: Int,
    val total: Int,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // The outer column keeps the score block and the bar block 20dp apart and centres them
        // horizontally.
        Column(
            modifier = Modifier.padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Bottom alignment lines up the score and the smaller total along their lower
                // edges, and the total's 10dp bottom padding lifts it above that edge.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        text = score.toString(),
                        style =
                            MaterialTheme.typography.displayLarge.copy(
                                color =
                                    if (passed) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.error
                                    },
                                fontWeight = FontWeight.ExtraBold,
                            ),
                    )
                    Spacer(Modifier.width(6.dp))
                    // The total is formatted through a string resource that takes one argument, so
                    // its wording and separator come from the resource, not the code.
                    Text(
                        text =
                            stringResource(
                                R.string.result_score_total,
                                total,
                            ),
                        style =
                            MaterialTheme.typography.headlineMedium.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.Medium,
                            ),
                        modifier = Modifier.padding(bottom = 10.dp),
                    )
                }
                Text(
                    text =
                        stringResource(
                            R.string.result_accuracy,
                            accuracy,
                        ),
                    style =
                        MaterialTheme.typography.bodyLarge.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Float division turns accuracy into a fraction, so 75 gives 0.75 and 33 gives
                // 0.33; integer division would give 0 for both.
                DttProgressBar(
                    progress = accuracy / 100f,
                    height = 12.dp,
                )
                if (showPassMark) {
                    // End alignment places the label at the right edge only because fillMaxWidth
                    // makes the text span the column.
                    Text(
                        text = stringResource(R.string.result_pass_mark),
                        style =
                            MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                        textAlign = TextAlign.End,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
