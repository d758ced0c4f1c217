/*
 * Lays out a weekly bar chart under a heading, with one column for each of seven days. Each column
 * stacks an optional percent label, a bar whose height comes from that day's hours, and a day
 * label. The column at selectedIndex uses the full primary colour and bold text, while the other
 * columns use faded or muted colours.
 */
package app.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.dttireland.R

@Composable
fun ColumnScope.WeeklyActivityCardContent(
    percents: List<Int>,
    selectedIndex: Int,
    hours: List<Float>,
    labels: List<String>,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.progress_weekly_heading),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Columns differ in height because their bars do, so bottom alignment keeps the day labels
        // on one line and makes the bars grow upward.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The loop always draws seven columns. Missing percents fall back to 0 and missing
            // labels fall back to empty text, but hours is indexed directly, so it must hold at
            // least seven entries.
            repeat(7) { index ->
                val percent = percents.getOrNull(index) ?: 0
                // A selectedIndex outside 0 to 6 leaves every column unhighlighted.
                val isSelected = index == selectedIndex
                val hour = hours[index]
                // Each hour adds 60dp, with a floor of 2dp so that empty days still show a sliver.
                // For example, 1.5 hours gives 90dp and 0 hours gives 2dp.
                val barHeight = (hour * 60f).coerceAtLeast(2f)
                val barColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    // Unselected bars use the same primary colour at 35 percent opacity, so they
                    // still read as the same series.
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The percent text appears only for positive values, so zero and negative
                    // percents show no label.
                    if (percent > 0) {
                        Text(
                            text = "$percent%",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = if (isSelected) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                fontSize = 9.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            ),
                        )
                    } else {
                        // This spacer replaces the missing percent text, so a day without a label
                        // still keeps a gap above its bar.
                        Spacer(modifier = Modifier.height(14.dp))
                    }
                    // Only the top corners are rounded, which leaves each bar with a flat base
                    // along the bottom line.
                    Box(
                        modifier = Modifier
                            .width(24.dp)
                            .height(barHeight.dp)
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(barColor),
                    )
                    Text(
                        text = labels.getOrNull(index).orEmpty(),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = if (isSelected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        ),
                    )
                }
            }
        }
    }
}
