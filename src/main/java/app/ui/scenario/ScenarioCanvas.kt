package app.ui.scenario

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.app.dttireland.R
import com.app.dttireland.data.model.ActorRenderState
import com.app.dttireland.data.model.ActorType
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioType
import com.app.dttireland.data.model.UserActionType
import kotlin.math.min

/**
 * The top-down scene of a scenario. Scene coordinates are logical units in a 1000 by 1000 space
 * (one unit is 0.1 m); every helper takes the canvas scale for each axis.
 */
object ScenarioCanvas {
    val colorSky = Color(0xFF7CB342)
    val colorRoadside = Color(0xFF50565C)
    val colorBarrier = Color(0xFF558B2F)
    val colorWhite = Color(0xFFFFFFFF)
    val colorKerb = Color(0xFFCFD8DC)
    val colorOverlay = Color(0xCCFFFFFF)
    val colorDeepGreen = Color(0xFF1B5E20)
    val colorHedge = Color(0xFF33691E)
    val colorBrick = Color(0xFFB23C17)
    val colorAlert = Color(0xFFE53935)
    private val colorActorCar = Color(0xFF1565C0)
    private val colorCrossing = Color(0xFFFFEB3B)

    /**
     * One frame of [scenario] with its [actors]. [elapsedMs] is the run's clock; the user's car
     * moves through its action as [distanceTravelled] runs from 0 to [timeLimit].
     */
    @Composable
    fun SimCanvas(
        scenario: ScenarioDefinition,
        actors: List<ActorRenderState>,
        elapsedMs: Long,
        distanceTravelled: Long,
        timeLimit: Long,
        modifier: Modifier = Modifier,
    ) {
        val textMeasurer = rememberTextMeasurer()
        val schoolLabel = stringResource(R.string.scenario_school_road_label)
        val speedLabel = stringResource(R.string.scenario_speed_sign_label)
        Canvas(modifier) {
            ScenarioDrawer(
                scenario, textMeasurer, schoolLabel, elapsedMs, scenario.id == "scenario_night_drive",
                distanceTravelled, timeLimit, actors, speedLabel, actors.any { it.id == "school_warden" },
            ).invoke(this)
        }
    }

    /**
     * Position of the user's car, in logical units. It waits short of the junction until the user
     * acts; pulling out, merging and overtaking then carry it through the junction, while stopping,
     * braking and slowing down only let it creep forward.
     */
    fun layoutFor(scenario: ScenarioDefinition, elapsedMs: Long, distance: Long, timeLimit: Long): Pair<Float, Float> {
        val progress = if (timeLimit > 0L) (distance.toFloat() / timeLimit).coerceIn(0f, 1f) else 0f
        val travel = when (scenario.userAction) {
            UserActionType.PULL_OUT, UserActionType.MERGE, UserActionType.OVERTAKE -> 300f
            UserActionType.STOP, UserActionType.BRAKE, UserActionType.SLOW_DOWN -> 40f
        }
        return when {
            // The crossing is walked across the road, so the car comes along the road from the left.
            scenario.type == ScenarioType.PEDESTRIAN_CROSSING ->
                (scenario.junctionX - 250f + travel * progress) to scenario.junctionY + 30f
            // The slip road joins the motorway from the right.
            scenario.userAction == UserActionType.MERGE ->
                (scenario.junctionX + 95f * (1f - progress)) to scenario.junctionY + 200f - travel * progress
            else -> scenario.junctionX to scenario.junctionY + 200f - travel * progress
        }
    }

    /** A road across the scene with a zebra crossing; a school zone adds its road marking. */
    fun drawRoad(ds: DrawScope, sx: Float, sy: Float, schoolZone: Boolean, textMeasurer: TextMeasurer, label: String) {
        ds.drawRect(colorSky, size = ds.size)
        val top = 360f * sy
        val bottom = 480f * sy
        ds.drawRect(colorRoadside, Offset(0f, top), Size(ds.size.width, bottom - top))
        ds.drawLine(colorKerb, Offset(0f, top), Offset(ds.size.width, top), 2.5f * sy)
        ds.drawLine(colorKerb, Offset(0f, bottom), Offset(ds.size.width, bottom), 2.5f * sy)
        // Zebra stripes run along the road, across the pedestrian's path at x 480..560.
        var y = top + 8f * sy
        while (y < bottom - 8f * sy) {
            ds.drawRect(colorWhite, Offset(480f * sx, y), Size(80f * sx, 10f * sy))
            y += 20f * sy
        }
        if (schoolZone) {
            ds.drawLine(colorCrossing, Offset(0f, bottom - 6f * sy), Offset(ds.size.width, bottom - 6f * sy), 3f * sy)
            val layout = textMeasurer.measure(label, TextStyle(color = colorCrossing, fontSize = 12.sp, fontWeight = FontWeight.Bold))
            ds.drawText(layout, topLeft = Offset(250f * sx - layout.size.width / 2f, (top + bottom) / 2f - layout.size.height / 2f))
        }
    }

    /**
     * A straight road running up the scene. The lane markings move with [elapsedMs] so the road
     * appears to pass; merging adds a slip road on the right and overtaking a centre line.
     */
    fun drawUserAction(ds: DrawScope, sx: Float, sy: Float, elapsedMs: Long, action: UserActionType) {
        ds.drawRect(colorSky, size = ds.size)
        val left = 400f * sx
        val right = 580f * sx
        ds.drawRect(colorBarrier, Offset(left - 25f * sx, 0f), Size(25f * sx, ds.size.height))
        ds.drawRect(colorBarrier, Offset(right, 0f), Size(25f * sx, ds.size.height))
        ds.drawRect(colorRoadside, Offset(left, 0f), Size(right - left, ds.size.height))
        when (action) {
            UserActionType.MERGE -> {
                // The slip road runs up beside the motorway and joins it above the middle.
                ds.drawRect(colorRoadside, Offset(right, 330f * sy), Size(90f * sx, ds.size.height - 330f * sy))
                ds.drawLine(colorKerb, Offset(right + 90f * sx, 330f * sy), Offset(right + 90f * sx, ds.size.height), 2.5f * sx)
            }
            UserActionType.OVERTAKE -> Unit
            else -> ds.drawLine(colorKerb, Offset(right, 0f), Offset(right, ds.size.height), 2.5f * sx)
        }
        ds.drawLine(colorKerb, Offset(left, 0f), Offset(left, ds.size.height), 2.5f * sx)
        val centreX = (left + right) / 2f
        val dash = 38f * sy
        val gap = 20f * sy
        var y = ((elapsedMs * 0.3f) % 58f) * sy - dash
        while (y < ds.size.height) {
            ds.drawLine(colorWhite, Offset(centreX, y), Offset(centreX, min(y + dash, ds.size.height)), 2f * sx)
            y += dash + gap
        }
    }

    /** A roundabout on a road across the scene, entered from the road below it. */
    fun drawJunction(ds: DrawScope, sx: Float, sy: Float) {
        ds.drawRect(colorSky, size = ds.size)
        ds.drawRect(colorRoadside, Offset(0f, 390f * sy), Size(ds.size.width, 80f * sy))
        ds.drawRect(colorRoadside, Offset(440f * sx, 430f * sy), Size(120f * sx, ds.size.height - 430f * sy))
        val centre = Offset(500f * sx, 430f * sy)
        ds.drawCircle(colorRoadside, 140f * min(sx, sy), centre)
        ds.drawCircle(colorBarrier, 65f * min(sx, sy), centre)
        ds.drawCircle(colorKerb, 65f * min(sx, sy), centre, style = Stroke(2.5f * sx))
        // Give-way line where the entry road meets the roundabout.
        ds.drawLine(colorWhite, Offset(440f * sx, 580f * sy), Offset(560f * sx, 580f * sy), 3f * sy)
    }

    /** The user's car, seen from above and facing up. Brake lights show when its way is blocked. */
    fun drawPlayerCar(ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, color: Color, alpha: Float, blocked: Boolean, lights: Boolean) {
        drawPlayerCarTwoTone(ds, x, y, sx, sy, color, color, alpha, blocked, lights, false)
    }

    /** The user's car with a roof of [roofColor]; [indicator] lights the right indicator. */
    fun drawPlayerCarTwoTone(
        ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, color: Color, roofColor: Color,
        alpha: Float, blocked: Boolean, lights: Boolean, indicator: Boolean,
    ) {
        val w = 44f * sx
        val h = 76f * sy
        val corner = CornerRadius(8f * sx, 8f * sy)
        ds.drawRoundRect(color, Offset(x - w / 2f, y - h / 2f), Size(w, h), corner, alpha = alpha)
        ds.drawRoundRect(roofColor, Offset(x - w / 2f + 5f * sx, y - h / 6f), Size(w - 10f * sx, h / 2.5f), corner, alpha = alpha)
        ds.drawRect(colorOverlay, Offset(x - w / 2f + 6f * sx, y - h / 2f + 10f * sy), Size(w - 12f * sx, 10f * sy), alpha = alpha)
        if (lights) {
            ds.drawCircle(Color(0xFFFFF59D), 4f * sx, Offset(x - w / 2f + 7f * sx, y - h / 2f + 3f * sy), alpha = alpha)
            ds.drawCircle(Color(0xFFFFF59D), 4f * sx, Offset(x + w / 2f - 7f * sx, y - h / 2f + 3f * sy), alpha = alpha)
        }
        val rear = if (blocked) colorAlert else colorAlert.copy(alpha = 0.4f)
        ds.drawRect(rear, Offset(x - w / 2f + 3f * sx, y + h / 2f - 5f * sy), Size(10f * sx, 4f * sy), alpha = alpha)
        ds.drawRect(rear, Offset(x + w / 2f - 13f * sx, y + h / 2f - 5f * sy), Size(10f * sx, 4f * sy), alpha = alpha)
        if (indicator) ds.drawCircle(Color(0xFFFFA000), 4f * sx, Offset(x + w / 2f, y - h / 2f + 8f * sy), alpha = alpha)
    }

    /**
     * Another vehicle. [crossing] vehicles travel across the scene (drawn lying down, with a
     * highlight ring); others travel up or down it. [narrow] draws it slimmer for a narrow road.
     */
    fun drawActorVehicle(ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, actor: ActorRenderState, crossing: Boolean, narrow: Boolean) {
        val long = if (actor.type == ActorType.MOTORCYCLE) 44f else 76f
        val wide = if (actor.type == ActorType.MOTORCYCLE) 18f else if (narrow) 36f else 44f
        val w = (if (crossing) long else wide) * sx
        val h = (if (crossing) wide else long) * sy
        if (crossing) ds.drawCircle(colorCrossing.copy(alpha = 0.25f), (long * 0.75f) * sx, Offset(x, y))
        ds.drawRoundRect(colorActorCar, Offset(x - w / 2f, y - h / 2f), Size(w, h), CornerRadius(8f * sx, 8f * sy), alpha = actor.visibilityMask.coerceIn(0f, 1f))
        if (actor.isBraking) ds.drawCircle(colorAlert, 6f * sx, Offset(x, y), alpha = actor.visibilityMask.coerceIn(0f, 1f))
    }

    /** A road sign carrying [label], as the speed zone's sign. */
    fun drawLabelledCar(ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, textMeasurer: TextMeasurer, label: String) {
        val r = 30f * min(sx, sy)
        ds.drawLine(colorKerb, Offset(x + 110f * sx, y), Offset(x + 110f * sx, y + 60f * sy), 4f * sx)
        ds.drawCircle(colorWhite, r, Offset(x + 110f * sx, y))
        ds.drawCircle(colorAlert, r, Offset(x + 110f * sx, y), style = Stroke(6f * min(sx, sy)))
        val layout = textMeasurer.measure(label, TextStyle(color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.Bold))
        ds.drawText(layout, topLeft = Offset(x + 110f * sx - layout.size.width / 2f, y - layout.size.height / 2f))
    }

    /** A person on foot; with a warden present the warden (brick colour) holds up a stop sign. */
    fun drawPedestrian(ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, wardenPresent: Boolean, color: Color) {
        ds.drawCircle(color, 13f * min(sx, sy), Offset(x, y))
        ds.drawCircle(Color(0xFFFFCC80), 7f * min(sx, sy), Offset(x, y - 4f * sy))
        if (wardenPresent && color == colorBrick) {
            ds.drawLine(colorKerb, Offset(x + 14f * sx, y), Offset(x + 14f * sx, y - 36f * sy), 3f * sx)
            ds.drawCircle(colorAlert, 10f * min(sx, sy), Offset(x + 14f * sx, y - 40f * sy))
        }
    }

    /** A cyclist riding up or down the scene, drawn at [alpha] (0 hides an unlit cyclist at night). */
    fun drawCyclist(ds: DrawScope, x: Float, y: Float, sx: Float, sy: Float, alpha: Float) {
        ds.drawLine(Color(0xFF263238), Offset(x, y - 26f * sy), Offset(x, y + 26f * sy), 5f * sx, alpha = alpha)
        ds.drawCircle(Color(0xFFFF7043), 11f * min(sx, sy), Offset(x, y), alpha = alpha)
        ds.drawCircle(Color(0xFFFFCC80), 6f * min(sx, sy), Offset(x, y - 3f * sy), alpha = alpha)
    }
}
