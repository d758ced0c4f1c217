/*
 * Builds the bottom sheet that explains one finished scenario attempt from a single
 * ScenarioUiState, plus a TTC timeline chart and two legend swatches drawn alongside.
 * FeedbackDetailSheet passes the state down: PerformanceSection turns the newest attempt and the
 * outcome into up to three stat cards through PerformanceStat, the map branch converts path points
 * into XY lists for FeedbackMap or CrossingSafetyMap, and AttemptRow renders each recent attempt.
 * TtcTimelineChart stands apart: it takes TTC points and a playhead and draws them on a Canvas,
 * with time scaled to the last point and TTC clamped to 0 to 10 s.
 */
package app.ui.scenario

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.dttireland.R
import com.app.dttireland.data.model.HesitationState
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.data.model.TtcTimelinePoint
import kotlin.math.abs

/**
 * Every value shown comes from state, and onDismiss is the only way out; ModalBottomSheet calls it
 * when the user swipes the sheet down or taps outside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackDetailSheet(
    state: ScenarioUiState,
    onDismiss: () -> Unit
) {
    // The sheet state is remembered across recompositions, so the sheet keeps its position while
    // new state arrives.
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.scenario_feedback_analysis_title),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
            )

            // The stats section is drawn before the map branch and does not wait for the verdict,
            // so stat cards can appear while the map spot still shows a spinner.
            PerformanceSection(state)

            // A spinner stands in for the map until both the user's path and the verdict exist; an
            // empty path with a verdict still shows the spinner. Verdict checks are exact string
            // matches against "UNSAFE".
            if (state.pathPoints.isEmpty() || state.feedbackVerdict == null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp
                    )
                }
            } else if (state.feedbackVerdict == "UNSAFE") {
                // An UNSAFE verdict always gets the crossing-safety mode, whatever feedbackMapMode
                // says, with carEnterdFarther forced to false and the car marker time taken from
                // the last car path point, or null when the car path is empty.
                FeedbackMap(
                    user = state.pathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    car = state.carPathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    mode = FeedbackMapMode.CROSSING_SAFETY,
                    exitX = state.gapAnalysis?.let { abs(it.opposingSpeedMps).toDouble() } ?: 2.0,
                    carInConflict = state.gapAnalysis?.carAtDecision?.let {
                        // True only when the car position at decision has both coordinates; a
                        // missing gap analysis, a missing position or either null coordinate gives
                        // false.
                        it.xMeters != null && it.yMeters != null
                    } ?: false,
                    carEnterdFarther = false,
                    unsafeCarPosSec = state.carPathPoints.lastOrNull()?.let { it.tSec.toDouble() },
                    isUnsafe = true
                )
            } else if (state.feedbackMapMode == FeedbackMapMode.CROSSING_SAFETY) {
                // This branch reads only the two paths and the vehicle speed; nothing from the gap
                // analysis reaches CrossingSafetyMap.
                CrossingSafetyMap(
                    user = state.pathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    car = state.carPathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    vehicleSpeedMps = state.vehicleSpeedMps
                )
            } else {
                // Any other map mode for a verdict other than UNSAFE. exitX is the absolute
                // opposing speed from the gap analysis, so -4.2 m/s gives 4.2, and it is 2.0 when
                // there is no gap analysis.
                FeedbackMap(
                    user = state.pathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    car = state.carPathPoints.map { XY(it.localXMeters, it.localYMeters) },
                    mode = state.feedbackMapMode,
                    exitX = state.gapAnalysis?.let { abs(it.opposingSpeedMps).toDouble() } ?: 2.0,
                    carInConflict = state.gapAnalysis?.carAtDecision?.let {
                        it.xMeters != null && it.yMeters != null
                    } ?: false,
                    carEnterdFarther = state.gapAnalysis?.let { ga ->
                        val uSec = ga.userArrivalSec
                        val cSec = ga.carArrivalSec
                        // True only when both arrival times are known and the car's is strictly
                        // later: user 3.0 s with car 4.5 s gives true, equal times give false, and
                        // a missing time gives null, which the elvis below turns into false.
                        if (uSec != null && cSec != null) cSec > uSec else null
                    } ?: false,
                    unsafeCarPosSec = if (state.feedbackVerdict == "UNSAFE") {
                        state.carPathPoints.lastOrNull()?.let { it.tSec.toDouble() }
                    } else null
                    , isUnsafe = state.feedbackVerdict == "UNSAFE"
                )
            }

            HorizontalDivider(
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                thickness = 0.5.dp
            )

            // The heading and list appear only with at least one attempt; each attempt gets one
            // AttemptRow, in list order.
            if (state.recentAttempts.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.scenario_recent_attempts),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    state.recentAttempts.forEach { attempt ->
                        AttemptRow(attempt)
                    }
                }
            }

            // Advancing takes priority: when it happened the unlocked banner shows and the passes
            // hint in the else branch is skipped.
            if (state.didAdvanceDifficulty) {
                // newDifficultyLevel counts from 1, so level 2 reads index 1. getOrNull gives null
                // for a level past the list, and then the stats line is left out while the
                // unlocked heading still shows.
                val config = state.scenario?.difficultyLevels?.getOrNull(state.newDifficultyLevel - 1)
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = stringResource(R.string.scenario_difficulty_unlocked, state.newDifficultyLevel),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    if (config != null) {
                        Text(
                            text = stringResource(
                                R.string.scenario_level_stats,
                                config.actorSpeedKph,
                                config.ttcSafeThresholdSeconds,
                                config.hesitationWindowSeconds
                            ),
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f)
                            )
                        )
                    }
                }
            } else if (state.passesNeededToAdvance != 2) {
                // Shown only when no level was unlocked and passesNeededToAdvance is anything but
                // 2; a value of 1, for example, shows the banner with 1 filled into the string,
                // while 2 shows nothing.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .padding(10.dp)
                ) {
                    Text(
                        text = stringResource(R.string.scenario_adaptive_passes, state.passesNeededToAdvance),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSecondaryContainer
                        )
                    )
                }
            }
        }
    }
}

/**
 * Lays out one attempt left to right: pass or fail icon, level label, an optional gap figure, then
 * five difficulty dots pushed to the far end. The icon's content description carries the pass or
 * fail text, so its meaning does not rest on the green or red tint alone.
 */
@Composable
fun AttemptRow(attempt: ScenarioAttempt) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (attempt.passed) Icons.Outlined.CheckCircle else Icons.Outlined.Cancel,
            contentDescription = if (attempt.passed) {
                stringResource(R.string.scenario_attempt_passed)
            } else {
                stringResource(R.string.scenario_attempt_failed)
            },
            modifier = Modifier.size(18.dp),
            tint = if (attempt.passed) Color(0xFF43A047) else Color(0xFFE53935)
        )
        Text(
            text = stringResource(R.string.scenario_attempt_level, attempt.difficultyLevel),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium
            )
        )
        // The gap figure appears only for passed attempts with a margin strictly between 0 and 99
        // s. A margin of 2.46 prints as 2.5, formatted with the device's default locale, so the
        // decimal separator can differ.
        if (attempt.passed && attempt.safetyMarginTtc > 0f && attempt.safetyMarginTtc < 99f) {
            Text(
                text = stringResource(
                    R.string.scenario_stats_gap_at_action,
                    "%.1f".format(attempt.safetyMarginTtc)
                ),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }
        // The weighted spacer takes all leftover width, which pins the dots to the row's end
        // whether or not the gap figure is shown.
        Spacer(Modifier.weight(1f))
        // Difficulty dots
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The first difficultyLevel dots get the primary color: level 3 fills dots 0, 1 and 2
            // and leaves two faint ones. A level above 5 fills all five, and 0 or less fills none.
            repeat(5) { i ->
                Box(
                    modifier = Modifier
                        .size(6.dp, 3.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(
                            if (i < attempt.difficultyLevel) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
                        )
                )
            }
        }
    }
}

/**
 * Stacks up to three stat cards: reaction time from the newest attempt, the TTC gap when the user
 * acted, and a hesitation label. Each card is left out when its value is missing or out of range,
 * so the column can be empty.
 */
@Composable
fun PerformanceSection(state: ScenarioUiState) {
    val outcome = state.outcome
    val latestAttempt = state.recentAttempts.firstOrNull()
    // The attempts are newest first, so the reaction time comes from the first one. With no
    // attempts it is 0, which hides the reaction stat.
    val reactionMs = latestAttempt?.reactionTimeMs ?: 0L
    // Milliseconds to seconds as a Float, e.g. 4500 ms becomes 4.5.
    val reactionSec = reactionMs / 1_000f

    // Only Safe and Dangerous outcomes carry a gap at the moment of action; every other outcome,
    // and a null one, leaves it null and hides the gap card.
    val gapAtAction = when (outcome) {
        is ScenarioOutcome.Safe -> outcome.ttcAtAction
        is ScenarioOutcome.Dangerous -> outcome.ttcAtAction
        else -> null
    }

    // Safe and Dangerous pass on their own hesitation state, Crashed and MissedGap map to fixed
    // states, and a null outcome yields NONE, which hides the hesitation card.
    val hesitationState = when (outcome) {
        is ScenarioOutcome.Safe -> outcome.hesitationState
        is ScenarioOutcome.Dangerous -> outcome.hesitationState
        is ScenarioOutcome.Crashed -> HesitationState.CRASHED
        is ScenarioOutcome.MissedGap -> HesitationState.MISSED_GAP
        null -> HesitationState.NONE
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Reaction Time Stat
        if (reactionMs > 0L) {
            val reactionValue = stringResource(R.string.scenario_stats_reaction, "%.1f".format(reactionSec))
            // Upper bounds are inclusive: 3.0 s reads fast, 3.1 s moderate, 6.0 s still moderate,
            // 10.0 s slow, and anything above 10 very slow.
            val reactionDesc = when {
                reactionSec <= 3.0f -> stringResource(R.string.scenario_reaction_fast)
                reactionSec <= 6.0f -> stringResource(R.string.scenario_reaction_moderate)
                reactionSec <= 10.0f -> stringResource(R.string.scenario_reaction_slow)
                else -> stringResource(R.string.scenario_reaction_very_slow)
            }
            PerformanceStat(
                value = reactionValue,
                description = reactionDesc,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Safety Gap Stat
        if (gapAtAction != null && gapAtAction > 0f && gapAtAction < 99f) {
            // Same open range as in AttemptRow: values at or below 0 or at or above 99 give no
            // card. Color and text use different cut points: 4.2 s is green and excellent, 3.5 s
            // green and good, 2.4 s orange and borderline, 1.8 s red and too close.
            val gapStr = "%.1f".format(gapAtAction)
            val gapColor = when {
                gapAtAction >= 3f -> Color(0xFF43A047)
                gapAtAction >= 2f -> Color(0xFFFF9800)
                else -> Color(0xFFE53935)
            }
            val gapValue = stringResource(R.string.scenario_stats_gap_at_action, gapStr)
            val gapDesc = when {
                gapAtAction >= 4f -> stringResource(R.string.scenario_gap_excellent)
                gapAtAction >= 3f -> stringResource(R.string.scenario_gap_good)
                gapAtAction >= 2f -> stringResource(R.string.scenario_gap_borderline)
                else -> stringResource(R.string.scenario_gap_too_close)
            }
            PerformanceStat(value = gapValue, description = gapDesc, color = gapColor)
        }

        // Hesitation Label Stat
        if (hesitationState != HesitationState.NONE) {
            // Label, description and color are chosen from the same state; HESITANT and MISSED_GAP
            // share orange, DANGEROUS and CRASHED share red.
            val label = when (hesitationState) {
                HesitationState.DECISIVE -> stringResource(R.string.scenario_label_decisive)
                HesitationState.HESITANT -> stringResource(R.string.scenario_label_hesitant)
                HesitationState.MISSED_GAP -> stringResource(R.string.scenario_label_missed_gap)
                HesitationState.DANGEROUS -> stringResource(R.string.scenario_label_dangerous)
                HesitationState.CRASHED -> stringResource(R.string.scenario_label_crashed)
                HesitationState.NONE -> stringResource(R.string.common_em_dash)
            }
            val description = when (hesitationState) {
                HesitationState.DECISIVE -> stringResource(R.string.scenario_desc_decisive)
                HesitationState.HESITANT -> stringResource(R.string.scenario_desc_hesitant)
                HesitationState.MISSED_GAP -> stringResource(R.string.scenario_desc_missed_gap)
                HesitationState.DANGEROUS -> stringResource(R.string.scenario_desc_dangerous)
                HesitationState.CRASHED -> stringResource(R.string.scenario_desc_crashed)
                HesitationState.NONE -> ""
            }
            val color = when (hesitationState) {
                HesitationState.DECISIVE -> Color(0xFF43A047)
                HesitationState.HESITANT -> Color(0xFFFF9800)
                HesitationState.MISSED_GAP -> Color(0xFFFF9800)
                HesitationState.DANGEROUS -> Color(0xFFE53935)
                HesitationState.CRASHED -> Color(0xFFE53935)
                HesitationState.NONE -> Color.Gray
            }
            PerformanceStat(value = label, description = description, color = color)
        }
    }
}

/**
 * One full-width rounded card: the value line in the caller's color above a description in the
 * theme's muted text color, so stacked cards line up edge to edge.
 */
@Composable
fun PerformanceStat(
    value: String,
    description: String,
    color: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.labelMedium.copy(
                color = color,
                fontWeight = FontWeight.SemiBold
            )
        )
        Text(
            text = description,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}

/**
 * A legend entry with an 8 dp swatch; RoundedCornerShape(50) rounds each corner by 50 percent,
 * which turns the square box into a circle.
 */
@Composable
fun LegendDot(color: Color, label: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(8.dp).clip(RoundedCornerShape(50)).background(color))
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}

/**
 * A legend entry whose swatch is a 16 by 2 dp solid bar instead of a dot.
 */
@Composable
fun LegendDash(color: Color, label: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.width(16.dp).height(2.dp).background(color))
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}

/**
 * Shared by the chart box and the Canvas inside it, so the drawing fills the clipped box exactly.
 */
private const val CHART_HEIGHT_DP = 180

/**
 * Plots TTC seconds against elapsed time on a dark Canvas, with a red dashed line at ttcThreshold,
 * a fixed 2 s reference line and an optional playhead. With no points it shows a centered em dash
 * instead, so points.last() is only reached for a non-empty list.
 */
@Composable
fun TtcTimelineChart(
    points: List<TtcTimelinePoint>,
    playheadMs: Long,
    playheadTtc: Float,
    ttcThreshold: Float
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(CHART_HEIGHT_DP.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF161616)),
        contentAlignment = Alignment.TopStart
    ) {
        if (points.isEmpty()) {
            Text(
                text = stringResource(R.string.common_em_dash),
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = Color.White.copy(alpha = 0.3f)
                )
            )
        } else {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CHART_HEIGHT_DP.dp)
            ) {
                drawRect(color = Color(0xFF161616))

                // Pixel margins around the plot area, 32 on the left for TTC labels and 20 at the
                // bottom for time labels; a 300 by 180 px canvas leaves a 260 by 150 px plot.
                // timeToX and offsetY write 32 and 10 as literals rather than reading leftPx and
                // topPx, so a margin change must be made in both places.
                val leftPx = 32f
                val rightPadPx = 8f
                val topPx = 10f
                val bottomPx = 20f
                val chartW = size.width - leftPx - rightPadPx
                val chartH = size.height - topPx - bottomPx

                // The time axis ends at the last point's time, not at the largest time in the
                // list. coerceAtLeast(1) keeps the division in timeToX finite when
                // that time is 0, for example when the only point sits at t = 0.
                val endMs = points.last().elapsedMs
                // With the last point at 4000 ms and chartW 260, a time of 2000 ms maps to x =
                // 2000 / 4000 * 260 + 32 = 162.
                val spanMs = endMs.coerceAtLeast(1L).toFloat()

                // Time axis starts at 0 ms on the left edge of the plot area (x = 32).
                fun timeToX(ms: Long): Float = ms / spanMs * chartW + 32f
                // TTC values are clamped to 0..10 s; 10 s sits at the top of the plot area.
                fun offsetY(v: Float): Float =
                    10f + chartH - (v.coerceIn(0f, 10f) / 10f) * chartH

                // Grid lines (subtle white)
                val gridColor = Color.White.copy(alpha = 0.08f)
                // With chartH 150, offsetY(0) is 160 at the bottom, offsetY(5) is 85 and
                // offsetY(10) is 10 at the top; a value of 12 s clamps to 10 and draws at the top,
                // and this clamp also applies to the threshold line and the playhead dot.
                listOf(0f, 2.5f, 5f, 7.5f, 10f).forEach { v ->
                    val y = offsetY(v)
                    drawLine(gridColor, Offset(leftPx, y), Offset(leftPx + chartW, y), 0.5f)
                }

                // Y axis labels
                listOf(0, 3, 6, 10).forEach { v ->
                    val y = offsetY(v.toFloat())
                    // The 0 s label's baseline sits 2 px above its line so it stays clear of the
                    // time labels below; the others have their baseline 8 px below their line.
                    val labelOffset = if (v == 0) -2f else 8f
                    // Text goes through the platform canvas with an android.graphics.Paint, whose
                    // textSize is in raw pixels, so these labels do not follow the user's font
                    // scale.
                    drawContext.canvas.nativeCanvas.drawText(
                        "${v}s", 2f, y + labelOffset,
                        Paint().apply {
                            color = 0x55FFFFFF.toInt()
                            textSize = 9f
                        }
                    )
                }

                // X axis labels
                listOf(0f, 0.5f, 1f).forEach { frac ->
                    val ms = (spanMs * frac).toLong()
                    // Labels sit at the start, middle and end of the span; a 4000 ms span gives
                    // 0.0s, 2.0s and 4.0s.
                    val x = leftPx + frac * chartW
                    val label = "%.1fs".format(ms / 1_000f)
                    // The middle label moves 12 px left and the end label 24 px left, so the end
                    // label does not start at the plot's right edge, where only 8 px of canvas
                    // remain.
                    val textLabelOffset = if (frac == 0f) 0f else if (frac == 1f) -24f else -12f
                    drawContext.canvas.nativeCanvas.drawText(
                        label, x + textLabelOffset, size.height - 3f,
                        Paint().apply {
                            color = 0x44FFFFFF.toInt()
                            textSize = 8f
                        }
                    )
                }

                // Threshold line
                drawLine(
                    Color(0xFFE53935).copy(alpha = 0.5f),
                    Offset(leftPx, offsetY(ttcThreshold)),
                    Offset(leftPx + chartW, offsetY(ttcThreshold)),
                    1f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 3f))
                )

                // TTC paths
                fun plotPath(color: Color, accent: SeriesAccent) {
                    // The path starts with moveTo at the first point and joins each later point
                    // with lineTo in list order, so a point whose time is earlier than the one
                    // before it makes the line double back.
                    val path = Path()
                    var started = false
                    points.forEach { pt ->
                        val x = timeToX(pt.elapsedMs)
                        val y = offsetY(pt.ttcSeconds)
                        if (!started) { path.moveTo(x, y); started = true }
                        else path.lineTo(x, y)
                    }
                    // A 2 px stroke with round caps; the path is only stroked, never closed or
                    // filled.
                    drawPath(path, color, style = Stroke(2f, cap = StrokeCap.Round))
                }
                // Both series draw the same TTC line; the red one is drawn last, over the yellow.
                plotPath(Color(0xFFFFCC00), SeriesAccent.CAR)
                plotPath(Color(0xFFE53935), SeriesAccent.REACTION)

                // Playhead line
                if (playheadMs > 0L) {
                    // A playhead at 0 ms or less draws nothing. timeToX does not clamp, so a
                    // playhead later than the last point's time lands right of the plot area.
                    val px = timeToX(playheadMs)
                    drawLine(
                        Color.White.copy(alpha = 0.7f),
                        Offset(px, topPx), Offset(px, topPx + chartH), 1.5f
                    )
                    // Playhead dot on the TTC curve
                    drawCircle(Color(0xFFFFCC00), 5f, Offset(px, offsetY(playheadTtc)))
                    // The 2.5 px black dot over the 5 px yellow one leaves a yellow ring centered
                    // on the playhead's TTC.
                    drawCircle(Color.Black, 2.5f, Offset(px, offsetY(playheadTtc)))
                }

                // 2-seconds-reaction-time dashed threshold line (visual reference)
                drawLine(
                    Color(0xFFFFCC00).copy(alpha = 0.3f),
                    Offset(leftPx, offsetY(2f)),
                    Offset(leftPx + chartW, offsetY(2f)),
                    1f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f))
                )

                // The caption's baseline sits 2 px above the 2 s reference line, starting 2 px
                // into the plot area, in a translucent yellow matching the line.
                drawContext.canvas.nativeCanvas.drawText(
                    "2s reaction time", leftPx + 2f, offsetY(2f) - 2f,
                    Paint().apply { color = 0x44FFCC00; textSize = 8f }
                )
            }
        }
    }
}
