package app.ui.scenario

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.dttireland.R
import kotlin.math.abs
import kotlin.math.max

/** A point of a feedback map, in metres from the junction. */
data class XY(val x: Float, val y: Float)

/** Which series of the TTC chart a line belongs to. */
enum class SeriesAccent { USER, CAR, REACTION }

private val userColor = Color(0xFF42A5F5)
private val carColor = Color(0xFFFFCC00)
private val dangerColor = Color(0xFFE53935)

/**
 * The user's path and the other road user's path around the junction. The conflict zone is
 * [exitX] metres either side of the junction; it turns red when [isUnsafe]. [carInConflict] marks
 * the car where it was when the user acted, [carEnterdFarther] draws the car's path dashed (it would
 * have reached the junction after the user), and [unsafeCarPosSec] marks the car at that time.
 */
@Composable
fun FeedbackMap(
    user: List<XY>,
    car: List<XY>,
    mode: FeedbackMapMode,
    exitX: Double,
    carInConflict: Boolean,
    carEnterdFarther: Boolean,
    unsafeCarPosSec: Double?,
    isUnsafe: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        MapCanvas(user, car) { toPx, unit ->
            val half = (exitX.toFloat() * unit).coerceAtLeast(6f)
            val centre = toPx(XY(0f, 0f))
            drawRect(
                color = (if (isUnsafe) dangerColor else Color(0xFF43A047)).copy(alpha = 0.18f),
                topLeft = Offset(centre.x - half, centre.y - half),
                size = Size(half * 2f, half * 2f),
            )
            if (mode == FeedbackMapMode.CROSSING_SAFETY) drawCrossingBand(centre, half)
            drawSeries(user.map(toPx), userColor, dashed = false)
            drawSeries(car.map(toPx), carColor, dashed = carEnterdFarther)
            if (carInConflict && car.isNotEmpty()) drawCircle(carColor, 7f, toPx(car.last()))
            if (unsafeCarPosSec != null && car.isNotEmpty()) drawCircle(dangerColor, 9f, toPx(car.last()), style = Stroke(3f))
        }
        MapLegend()
    }
}

/** The user's path and a pedestrian's or cyclist's path across it, with the crossing drawn in. */
@Composable
fun CrossingSafetyMap(user: List<XY>, car: List<XY>, vehicleSpeedMps: Float) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        MapCanvas(user, car) { toPx, unit ->
            // The crossing is as wide as one second of the road user's travel, at least 3 m.
            drawCrossingBand(toPx(XY(0f, 0f)), max(3f, vehicleSpeedMps) * unit / 2f)
            drawSeries(user.map(toPx), userColor, dashed = false)
            drawSeries(car.map(toPx), carColor, dashed = false)
        }
        MapLegend()
    }
}

/** A dark map fitting both paths and the junction; [content] draws with the metres-to-pixels mapping and pixels per metre. */
@Composable
private fun MapCanvas(user: List<XY>, car: List<XY>, content: DrawScope.((XY) -> Offset, Float) -> Unit) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF161616))
    ) {
        val all = user + car + XY(0f, 0f)
        val span = max(1f, all.maxOf { max(abs(it.x), abs(it.y)) })
        val unit = (minOf(size.width, size.height) / 2f - 12f) / span
        val toPx: (XY) -> Offset = { Offset(size.width / 2f + it.x * unit, size.height / 2f + it.y * unit) }
        content(toPx, unit)
    }
}

private fun DrawScope.drawCrossingBand(centre: Offset, half: Float) {
    var x = centre.x - half
    while (x < centre.x + half) {
        drawRect(Color.White.copy(alpha = 0.35f), Offset(x, centre.y - half), Size(half / 4f, half * 2f))
        x += half / 2f
    }
}

private fun DrawScope.drawSeries(points: List<Offset>, color: Color, dashed: Boolean) {
    if (points.isEmpty()) return
    val path = Path()
    path.moveTo(points.first().x, points.first().y)
    points.drop(1).forEach { path.lineTo(it.x, it.y) }
    drawPath(
        path, color,
        style = Stroke(3f, cap = StrokeCap.Round, pathEffect = if (dashed) PathEffect.dashPathEffect(floatArrayOf(8f, 6f)) else null),
    )
    drawCircle(color, 5f, points.last())
}

@Composable
private fun MapLegend() {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        LegendDot(userColor, stringResource(R.string.scenario_map_legend_you))
        LegendDot(carColor, stringResource(R.string.scenario_map_legend_other))
        LegendDot(dangerColor, stringResource(R.string.scenario_legend_danger))
    }
}
