/*
 * Paints a series of integers into a DrawScope: gridlines first, then a filled area, then the line
 * itself. Points are spaced evenly across the width and scaled against the series maximum.
 */
package app.progress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draws the study series as a line with a fading area fill beneath it, over three faint
 * horizontal gridlines at 25%, 50% and 75% of the height. Values are scaled to the
 * series maximum (at least 1).
 */
class StudyProgressChart(
    val values: List<Int>,
    val fillColor: Color,
    val gridColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // Counts the gaps between points, with a floor of 1 so the division below never divides by
        // zero; 5 values give 4 gaps and a 400px width gives 100px spacing.
        val dashEffect = (if (values.size < 2) 2 else values.size) - 1
        val spacing = width / dashEffect
        val bright = values.maxOrNull() ?: 1
        // Clamping to at least 1 keeps the scale valid for an empty or all-zero series, which then
        // sits on the bottom edge.
        val maxValue = if (bright < 1) 1 else bright
        for (angle in listOf(0.25f, 0.5f, 0.75f)) {
            // Y grows downward, so a fraction of 0.25 puts its gridline 75% of the way down the
            // canvas.
            val y = height * (1f - angle)
            drawScope.drawLine(
                color = gridColor,
                start = Offset(0f, y),
                end = Offset(width, y),
                strokeWidth = with(drawScope) { 1.dp.toPx() },
            )
        }
        val line = Path()
        val fill = Path()
        values.forEachIndexed { i, v ->
            val px = i * spacing
            // The maximum value maps to the top and zero to the bottom; for example, a maximum of
            // 8, a value of 2 and a height of 200 give py = 150.
            val py = height * (1f - (v.toFloat() / maxValue))
            if (i == 0) {
                line.moveTo(px, py)
                // The fill starts on the baseline below the first point, so the area's left edge
                // is vertical.
                fill.moveTo(px, height)
                fill.lineTo(px, py)
            } else {
                line.lineTo(px, py)
                fill.lineTo(px, py)
            }
        }
        // With two or more values, dashEffect * spacing is the last point's x, so this drops to
        // the baseline, and close() runs back along the bottom.
        fill.lineTo(dashEffect * spacing, height)
        fill.close()
        // The area is drawn before the line so the line stays on top; the gradient spans the full
        // height, not just the curve.
        drawScope.drawPath(
            path = fill,
            brush = Brush.verticalGradient(
                listOf(
                    fillColor.copy(alpha = 0.22f),
                    Color.Transparent
                ), startY = 0f, endY = height
            ),
        )
        drawScope.drawPath(
            path = line,
            color = fillColor,
            style = Stroke(width = with(drawScope) { 2.dp.toPx() }, cap = StrokeCap.Round),
        )
    }

}
