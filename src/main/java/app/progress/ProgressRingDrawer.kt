/*
 * Draws a 270-degree ring gauge with a filled progress arc and a short tick mark onto a DrawScope.
 * The class is a function from DrawScope to Unit, so it can be passed directly wherever a draw
 * lambda is expected. Each call reads the current progress from the State it holds, so the arc's
 * length follows that state every time the drawing runs. Geometry is recomputed on each call from
 * the scope's size and density, and all three shapes share the same bounds and stroke width.
 */
package app.progress

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class ProgressRingDrawer(
    private val trackColor: Color,
    private val progressColor: Color,
    private val markerColor: Color,
    private val progressState: State<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // The stroke width is 18dp converted with the scope's own density, so the ring keeps the
        // same thickness on any screen.
        val strokeWidthPx = scope.run { 18.dp.toPx() }
        val arcSize = Size(
            scope.size.width - strokeWidthPx,
            scope.size.height - strokeWidthPx,
        )
        // A stroke is centred on its path, so shrinking the bounds by one stroke width and
        // shifting them by half keeps the ring inside the canvas. For example, a 200px canvas with
        // a 36px stroke gives a 164px arc at (18, 18).
        val topLeft = Offset(strokeWidthPx / 2f, strokeWidthPx / 2f)

        // Background track (270° arc)
        scope.drawArc(
            color = trackColor,
            startAngle = 135f,
            sweepAngle = 270f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round),
        )

        // Progress arc
        if (progressState.value > 0f) {
            // Angles run clockwise from three o'clock. A progress of 0.5 sweeps 135 degrees from
            // 135 and ends at 270, which is the top of the ring.
            scope.drawArc(
                color = progressColor,
                startAngle = 135f,
                sweepAngle = 270f * progressState.value,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round),
            )
        }

        // Marker line across the track at a fixed angle
        val arcCenterX = scope.size.width / 2f
        val arcCenterY = scope.size.height / 2f
        // The radius comes from the width alone and matches the middle of the stroke, because the
        // arc bounds were already shrunk by one stroke width.
        val radius = (scope.size.width - strokeWidthPx) / 2f
        // 371.25 degrees points the same way as 11.25 degrees. That lies inside the track, which
        // runs from 135 to 405 degrees.
        val angleRad = Math.toRadians(371.25)
        val cosVal = cos(angleRad).toFloat()
        val sinVal = sin(angleRad).toFloat()

        // The tick runs from 0.55 stroke widths inside the radius to 0.55 outside it. With a 36px
        // stroke that is 19.8px on each side, so it pokes slightly past the 18px half-width of the
        // track.
        val markerLength = strokeWidthPx * 0.55f
        val markerStart = Offset(
            arcCenterX + (radius - markerLength) * cosVal,
            arcCenterY + (radius - markerLength) * sinVal,
        )
        val markerEnd = Offset(
            arcCenterX + (radius + markerLength) * cosVal,
            arcCenterY + (radius + markerLength) * sinVal,
        )
        scope.drawLine(
            color = markerColor,
            start = markerStart,
            end = markerEnd,
            strokeWidth = scope.run { 3.dp.toPx() },
            cap = StrokeCap.Round,
        )
    }
}
