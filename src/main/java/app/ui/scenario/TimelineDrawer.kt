package app.ui.scenario

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.app.dttireland.data.model.TtcTimelinePoint

/**
 * ── Timeline drawer ───────────────────────────────────────────────────────
 * Draws:
 *   • Green / orange / red background zones
 *   • Grid lines and ticks on the TTC axis
 *   • Dashed yellow line at TTC = ttcThreshold
 *   • Green filled area under the curve (semi-transparent)
 *   • Coloured line segments (green/orange/red by TTC value)
 *   • Dashed vertical playhead at current scrubber timestamp
 *   • Dot at the current TTC value on the playhead
 */
class TimelineDrawer(
    private val points: List<TtcTimelinePoint>,
    private val ttcThreshold: Float,
    private val playheadMs: Long,
    private val playheadTtc: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val drawer = scope
        // Throws on an empty list; the floor of 1 ms avoids dividing by zero when the last point
        // is at 0.
        val totalMs = points.last().elapsedMs.coerceAtLeast(1L).toFloat()
        // The wider left padding leaves room for the 4 px axis ticks.
        val padL = 32f; val padR = 10f; val padT = 10f; val padB = 10f
        val graphW = drawer.size.width  - padL - padR
        val graphH = drawer.size.height - padT - padB

        /** Clamp TTC to graph height (cap at 10 s to avoid off-canvas even for very high values). */
        fun clampedOffsetY(ttc: Float) = padT + graphH * (1f - ttc.coerceIn(0f, 10f) / 10f)
        // For example, with totalMs 20000 and ms 5000, x = padL + 0.25 × graphW; times outside the
        // range stick to the edges.
        fun timeToX(ms: Long) = padL + graphW * (ms / totalMs).coerceIn(0f, 1f)

        // ── Background zones ──────────────────────────────────────────────
        // Green: TTC above threshold
        drawer.drawRect(
            color   = Color(0xFF43A047).copy(alpha = 0.07f),
            topLeft = Offset(padL, padT),
            size    = Size(graphW, clampedOffsetY(ttcThreshold) - padT),
        )
        // Orange: TTC between 2 s and threshold
        drawer.drawRect(
            color   = Color(0xFFFF9800).copy(alpha = 0.07f),
            topLeft = Offset(padL, clampedOffsetY(ttcThreshold)),
            size    = Size(graphW, clampedOffsetY(2f) - clampedOffsetY(ttcThreshold)),
        )
        // Red: below 2 s
        drawer.drawRect(
            color   = Color(0xFFE53935).copy(alpha = 0.09f),
            topLeft = Offset(padL, clampedOffsetY(2f)),
            size    = Size(graphW, padT + graphH - clampedOffsetY(2f)),
        )

        // ── Grid lines ────────────────────────────────────────────────────
        for (sec in listOf(0, 2, 4, 6, 8, 10)) {
            // For example, with graphH 180, 4 s maps to 10 + 180 × 0.6 = 118.
            val y = clampedOffsetY(sec.toFloat())
            drawer.drawLine(
                color = Color.White.copy(alpha = if (sec == 0 || sec == 10) 0.15f else 0.08f),
                start = Offset(padL, y), end = Offset(padL + graphW, y), strokeWidth = 1f,
            )
            drawer.drawLine(
                color = Color.White.copy(alpha = 0.3f),
                start = Offset(padL - 4f, y), end = Offset(padL, y),
                strokeWidth = 1f,
            )
        }

        // ── Yellow dashes at the TTC threshold ────────────────────────────
        val warnY   = clampedOffsetY(ttcThreshold)
        val dashLen = 10f
        var x = padL
        // The dashes are 10 px long with 10 px gaps, and the last dash is cut at the right edge of
        // the graph.
        while (x < padL + graphW) {
            drawer.drawLine(Color(0xFFFFCC00).copy(alpha = 0.7f), Offset(x, warnY), Offset(minOf(x + dashLen, padL + graphW), warnY), strokeWidth = 1.5f)
            x += dashLen * 2
        }

        // ── Filled area under curve ───────────────────────────────────────
        if (points.size >= 2) {
            val fill = Path().apply {
                // The path starts and ends on the bottom edge so that closing it fills the area
                // under the curve.
                moveTo(timeToX(points.first().elapsedMs), padT + graphH)
                points.forEach { lineTo(timeToX(it.elapsedMs), clampedOffsetY(it.ttcSeconds)) }
                lineTo(timeToX(points.last().elapsedMs), padT + graphH)
                close()
            }
            drawer.drawPath(fill, color = Color(0xFF43A047).copy(alpha = 0.05f))
        }

        // ── Coloured TTC line ─────────────────────────────────────────────
        for (i in 1..<points.size) {
            // Each segment takes its colour from its end point, so a segment that crosses a
            // boundary shows the later zone's colour.
            val segColor = when {
                points[i].ttcSeconds >= ttcThreshold -> Color(0xFF43A047)
                points[i].ttcSeconds >= 2f           -> Color(0xFFFF9800)
                else                             -> Color(0xFFE53935)
            }
            drawer.drawLine(
                color  = segColor,
                start  = Offset(timeToX(points[i-1].elapsedMs), clampedOffsetY(points[i-1].ttcSeconds)),
                end    = Offset(timeToX(points[i].elapsedMs),   clampedOffsetY(points[i].ttcSeconds)),
                strokeWidth = 2.5f, cap = StrokeCap.Round,
            )
        }

        // ── Playhead (vertical dashed line + dot) ─────────────────────────
        if (playheadMs in 0..points.last().elapsedMs) {
            val px = timeToX(playheadMs)
            // Dashed vertical line
            var dy = padT
            while (dy < padT + graphH) {
                drawer.drawLine(
                    Color.White.copy(alpha = 0.5f),
                    Offset(px, dy), Offset(px, minOf(dy + 5f, padT + graphH)),
                    strokeWidth = 1.5f,
                )
                // The dashes are 5 px long with 6 px gaps.
                dy += 11f
            }
            // Dot at the current TTC value
            drawer.drawCircle(
                color  = Color.White,
                radius = 5.5f,
                center = Offset(px, clampedOffsetY(playheadTtc.coerceAtMost(10f))),
            )
            // Drawn over the white dot so that only a white ring shows around the dark centre.
            drawer.drawCircle(
                color  = Color(0xFF161616),
                radius = 2.5f,
                center = Offset(px, clampedOffsetY(playheadTtc.coerceAtMost(10f))),
            )
        }
    }
}
