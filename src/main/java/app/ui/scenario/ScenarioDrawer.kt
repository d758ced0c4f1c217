/*
 * Paints one frame of a driving scenario onto a Compose canvas: the backdrop chosen by scenario
 * type, an optional night overlay, the player's car and then each actor. Every coordinate is
 * written in a 1000 by 1000 virtual space and multiplied by scaleX or scaleY, so the picture
 * stretches to any canvas size. Some backdrops are drawn here and others are handed to
 * ScenarioCanvas helpers. The constructor captures one frame's state, so a new instance is needed
 * for each change in time, distance or actors.
 */
package app.ui.scenario

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import com.app.dttireland.data.model.ActorRenderState
import com.app.dttireland.data.model.ActorType
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioType
import com.app.dttireland.data.model.UserActionType
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Implements (DrawScope) -> Unit so an instance can be passed directly as a draw lambda; it holds
 * no mutable state and every value it reads comes from the constructor.
 */
class ScenarioDrawer(
    val scenario: ScenarioDefinition,
    val textMeasurer: TextMeasurer,
    val label: String,
    val elapsedTime: Long,
    val nightMode: Boolean,
    val distanceTravelled: Long,
    val timeLimit: Long,
    val actors: List<ActorRenderState>,
    val speedZoneLabel: String,
    val wardenPresent: Boolean,
) : (DrawScope) -> Unit {
    /**
     * Draw order is the layering: backdrop first, then the night darkening, then the player car
     * and actors last, so vehicles and people are never dimmed by the night overlay.
     */
    override fun invoke(drawScope: DrawScope) {
        // Example: a 500 by 800 canvas gives scaleX 0.5 and scaleY 0.8, so the virtual y of 380
        // below lands at 304 pixels.
        val scaleX = drawScope.size.width / 1000f
        val scaleY = drawScope.size.height / 1000f
        // Branches follow the declaration order of ScenarioType
        when (scenario.type.ordinal) {
            0 -> {
                val crossroads = scenario.id == "scenario_crossroads_hazard"
                // This branch draws a horizontal road band from y 380 to 550, crossed by a
                // vertical walkway from x 420 to 580.
                drawScope.drawRect(color = ScenarioCanvas.colorSky, size = drawScope.size)
                val shoulderTop = 380f * scaleY
                val shoulderBottom = 550f * scaleY
                drawScope.drawRect(
                    color = ScenarioCanvas.colorRoadside,
                    topLeft = Offset(0f, shoulderTop),
                    size = Size(drawScope.size.width, shoulderBottom - shoulderTop),
                )
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(0f, shoulderTop - 18f * scaleY),
                    size = Size(drawScope.size.width, 18f * scaleY),
                )
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(0f, shoulderBottom),
                    size = Size(drawScope.size.width, 18f * scaleY),
                )
                val centreY = 465f * scaleY
                val dashLength = 38f * scaleX
                val gap = 20f * scaleX
                var x = 0f
                // Dashes repeat every 58 units (38 drawn, 20 gap); at scale 1 the last dash starts
                // at 986, and min trims it to end at 1000 instead of running past the edge.
                while (x < drawScope.size.width) {
                    drawScope.drawLine(
                        ScenarioCanvas.colorWhite,
                        Offset(x, centreY),
                        Offset(min(x + dashLength, drawScope.size.width), centreY),
                        strokeWidth = 2f * scaleY,
                    )
                    x += dashLength + gap
                }
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(0f, shoulderTop), Offset(drawScope.size.width, shoulderTop), 2.5f * scaleY)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(0f, shoulderBottom), Offset(drawScope.size.width, shoulderBottom), 2.5f * scaleY)
                val leftWalk = 420f * scaleX
                val rightWalk = 580f * scaleX
                // The walkway is painted after the lower barrier, so it covers that barrier
                // between x 420 and 580 and leaves an opening into the road.
                drawScope.drawRect(
                    color = ScenarioCanvas.colorRoadside,
                    topLeft = Offset(leftWalk, shoulderBottom),
                    size = Size(rightWalk - leftWalk, drawScope.size.height - shoulderBottom),
                )
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(leftWalk, shoulderBottom), Offset(leftWalk, drawScope.size.height), 2.5f * scaleX)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(rightWalk, shoulderBottom), Offset(rightWalk, drawScope.size.height), 2.5f * scaleX)
                // Only the crossroads scenario extends the walkway above the road, which likewise
                // paints over the upper barrier where it meets the band.
                if (crossroads) {
                    drawScope.drawRect(
                        color = ScenarioCanvas.colorRoadside,
                        topLeft = Offset(leftWalk, 0f),
                        size = Size(rightWalk - leftWalk, shoulderTop),
                    )
                    drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(leftWalk, 0f), Offset(leftWalk, shoulderTop), 2.5f * scaleX)
                    drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(rightWalk, 0f), Offset(rightWalk, shoulderTop), 2.5f * scaleX)
                }
                val centre = Path().apply {
                    moveTo(leftWalk, shoulderTop)
                    lineTo(rightWalk, shoulderTop)
                    lineTo(rightWalk, shoulderBottom)
                    lineTo(leftWalk, shoulderBottom)
                    close()
                }
                // This outline marks the square where the walkway crosses the road band.
                drawScope.drawPath(centre, Color(0xFFFFCC00).copy(alpha = 0.25f), style = Stroke(width = 2f * scaleX))
                // This line runs along the bottom of the crossing square, where the lower walkway
                // meets the road.
                drawScope.drawLine(ScenarioCanvas.colorWhite.copy(alpha = 0.8f), Offset(leftWalk, shoulderBottom), Offset(rightWalk, shoulderBottom), 3f * scaleY)
                val arrowCenterX = 500f * scaleX
                // The arrow's tip sits 60 units below the road and its head base 130 units below,
                // so it points up toward the road; the shaft then runs 40 units further down and
                // is 0.35 of the head's half-width on each side.
                val arrowTop = 60f * scaleY + shoulderBottom
                val headBase = 130f * scaleY + shoulderBottom
                val arrowSize = 16f * scaleX
                val shaft = arrowSize * 0.35f
                val shaftBottom = 40f * scaleY + headBase
                drawScope.drawPath(
                    Path().apply {
                        moveTo(arrowCenterX, arrowTop)
                        lineTo(arrowCenterX - arrowSize, headBase)
                        lineTo(arrowCenterX - shaft, headBase)
                        lineTo(arrowCenterX - shaft, shaftBottom)
                        lineTo(arrowCenterX + shaft, shaftBottom)
                        lineTo(arrowCenterX + shaft, headBase)
                        lineTo(arrowCenterX + arrowSize, headBase)
                        close()
                    },
                    ScenarioCanvas.colorOverlay,
                )
            }
            1 -> {
                ScenarioCanvas.drawRoad(drawScope, scaleX, scaleY, scenario.id == "scenario_school_zone", textMeasurer, label)
            }
            2 -> {
                ScenarioCanvas.drawUserAction(drawScope, scaleX, scaleY, elapsedTime, scenario.userAction)
            }
            3 -> {
                // This branch always shows the brake action, whatever scenario.userAction holds,
                // and then marks scenario.junctionY.
                ScenarioCanvas.drawUserAction(drawScope, scaleX, scaleY, elapsedTime, UserActionType.BRAKE)
                val lineY = scenario.junctionY * scaleY
                val startX = 400f * scaleX
                val endX = 580f * scaleX
                val segment = 12f * scaleX
                var x = startX
                // Dashes and gaps are both 12 units; from 400 to 580 this gives eight dashes, and
                // the last one, starting at 568, ends exactly at 580.
                while (x < endX) {
                    drawScope.drawLine(
                        Color(0xFFFF9800).copy(alpha = 0.65f),
                        Offset(x, lineY),
                        Offset(min(x + segment, endX), lineY),
                        2.5f * scaleY,
                    )
                    x += segment * 2f
                }
            }
            4 -> ScenarioCanvas.drawJunction(drawScope, scaleX, scaleY)
            // This branch draws a vertical road from x 460 to 580, with a wider bay from x 410 to
            // 570 and y 440 to 560 cut into both sides.
            5 -> {
                drawScope.drawRect(color = ScenarioCanvas.colorSky, size = drawScope.size)
                val bayLeft = 410f * scaleX
                val bayTop = 440f * scaleY
                val bayRight = 570f * scaleX
                val bayBottom = 560f * scaleY
                drawScope.drawRect(
                    color = ScenarioCanvas.colorRoadside,
                    topLeft = Offset(bayLeft, bayTop),
                    size = Size(bayRight - bayLeft, bayBottom - bayTop),
                )
                val roadLeft = 460f * scaleX
                val roadRight = 520f * scaleX
                drawScope.drawRect(
                    color = ScenarioCanvas.colorRoadside,
                    topLeft = Offset(roadLeft, 0f),
                    size = Size(roadRight - roadLeft, drawScope.size.height),
                )
                val kerbWidth = 2.5f * scaleX
                // The road's side kerbs stop at the bay's top and bottom edges, and the short
                // horizontal kerbs join the road edge to the bay edge, so the outline stays open
                // where the bay meets the road.
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadLeft, 0f), Offset(roadLeft, bayTop), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadLeft, bayBottom), Offset(roadLeft, drawScope.size.height), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadRight, 0f), Offset(roadRight, bayTop), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadRight, bayBottom), Offset(roadRight, drawScope.size.height), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(bayLeft, bayTop), Offset(bayLeft, bayBottom), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(bayRight, bayTop), Offset(bayRight, bayBottom), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadLeft, bayTop), Offset(bayLeft, bayTop), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadRight, bayTop), Offset(bayRight, bayTop), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadLeft, bayBottom), Offset(bayLeft, bayBottom), kerbWidth)
                drawScope.drawLine(ScenarioCanvas.colorKerb, Offset(roadRight, bayBottom), Offset(bayRight, bayBottom), kerbWidth)
                // The verges sit just outside the road (left from 435, right from 520) and are
                // drawn only above and below the bay, leaving its sides clear.
                val vergeWidth = 25f * scaleX
                val leftVerge = roadLeft - vergeWidth
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(leftVerge, 0f),
                    size = Size(vergeWidth, bayTop),
                )
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(leftVerge, bayBottom),
                    size = Size(vergeWidth, drawScope.size.height - bayBottom),
                )
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(roadRight, 0f),
                    size = Size(vergeWidth, bayTop),
                )
                drawScope.drawRect(
                    color = ScenarioCanvas.colorBarrier,
                    topLeft = Offset(roadRight, bayBottom),
                    size = Size(vergeWidth, drawScope.size.height - bayBottom),
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (nightMode) {
            // With no size given, the rectangle covers the whole canvas, darkening everything
            // drawn so far.
            drawScope.drawRect(color = Color.Black.copy(alpha = 0.78f))
            val centre = drawScope.size.width / 2f
            // The glow circles are centred horizontally at 88% of the height. Their radii are 25%
            // and 45% of the width, and the oval spans x 18% to 82% and y 35% to 88%, so its lower
            // edge meets the circles' centre.
            val bottom = drawScope.size.height * 0.88f
            drawScope.drawCircle(Color(0xFFFFFFE0).copy(alpha = 0.22f), drawScope.size.width * 0.25f, Offset(centre, bottom))
            drawScope.drawCircle(Color.White.copy(alpha = 0.1f), drawScope.size.width * 0.45f, Offset(centre, bottom))
            drawScope.drawOval(
                color = Color(0xFFFFFFE8).copy(alpha = 0.13f),
                topLeft = Offset(drawScope.size.width * 0.18f, drawScope.size.height * 0.35f),
                size = Size(drawScope.size.width * 0.64f, drawScope.size.height * 0.53f),
            )
        }
        // layoutFor returns the player's position in virtual units as a pair, which is scaled here
        // like every other coordinate.
        val layout = ScenarioCanvas.layoutFor(scenario, elapsedTime, distanceTravelled, timeLimit)
        val x = layout.first * scaleX
        val y = layout.second * scaleY
        // The player is treated as blocked once any distance has been covered, but only in the
        // pedestrian crossing and narrow road types.
        val crossingBlocked = distanceTravelled > 0L && (scenario.type == ScenarioType.PEDESTRIAN_CROSSING || scenario.type == ScenarioType.NARROW_ROAD)
        // The one-colour car is used for every pedestrian crossing, and for the T-junction and
        // roundabout only after 600 and 1200 units of distance; all other cases use the two-tone
        // car.
        if (scenario.type == ScenarioType.PEDESTRIAN_CROSSING || (scenario.type == ScenarioType.T_JUNCTION && distanceTravelled >= 600L) || (scenario.type == ScenarioType.ROUNDABOUT && distanceTravelled >= 1200L)) {
            ScenarioCanvas.drawPlayerCar(drawScope, x, y, scaleX, scaleY, ScenarioCanvas.colorDeepGreen, 1f, crossingBlocked, true)
        } else {
            ScenarioCanvas.drawPlayerCarTwoTone(drawScope, x, y, scaleX, scaleY, ScenarioCanvas.colorDeepGreen, ScenarioCanvas.colorHedge, 1f, crossingBlocked, true, false)
        }
        // Cars and motorcycles are highlighted only in T-junction and roundabout scenarios.
        val highlightActor = scenario.type == ScenarioType.T_JUNCTION || scenario.type == ScenarioType.ROUNDABOUT
        actors.forEach { actor ->
            if (scenario.type == ScenarioType.ROUNDABOUT && actor.posX > 374f && actor.posX < 626f) {
                // In a roundabout, an actor with posX strictly between 374 and 626 is moved onto
                // the upper half of a circle of radius 100 around (500, 430). For example, posX
                // 500 gives progress 0.5 and an angle of 1.5π, which places it at (500, 330), the
                // top of the arc.
                val progress = (actor.posX - 374f) / 252f
                val angle = Math.PI + progress * Math.PI
                ScenarioCanvas.drawActorVehicle(drawScope, (500f + 100f * cos(angle).toFloat()) * scaleX, (430f + 100f * sin(angle).toFloat()) * scaleY, scaleX, scaleY, actor, true, false)
                // Skipping the type-specific drawing means any actor type on the arc is drawn as a
                // highlighted vehicle.
                return@forEach
            }
            val positionX = actor.posX * scaleX
            val positionY = actor.posY * scaleY
            when (actor.type) {
                ActorType.CAR -> {
                    if (scenario.type == ScenarioType.SPEED_ZONE) {
                        // In a speed zone, each car is drawn with the shared speedZoneLabel, and
                        // the actor's own fields are not passed on.
                        ScenarioCanvas.drawLabelledCar(drawScope, positionX, positionY, scaleX, scaleY, textMeasurer, speedZoneLabel)
                    } else {
                        ScenarioCanvas.drawActorVehicle(drawScope, positionX, positionY, scaleX, scaleY, actor, highlightActor, scenario.type == ScenarioType.NARROW_ROAD)
                    }
                }
                // Every pedestrian receives the same wardenPresent flag; only the colour depends
                // on whether its id is "school_warden".
                ActorType.PEDESTRIAN -> ScenarioCanvas.drawPedestrian(drawScope, positionX, positionY, scaleX, scaleY, wardenPresent, if (actor.id == "school_warden") ScenarioCanvas.colorBrick else ScenarioCanvas.colorAlert)
                // At night the "night_cyclist" is either fully shown once posY reaches 380 or
                // hidden above it; every other cyclist uses its visibilityMask clamped to the
                // range 0 to 1.
                ActorType.CYCLIST -> ScenarioCanvas.drawCyclist(drawScope, positionX, positionY, scaleX, scaleY, if (nightMode && actor.id == "night_cyclist") if (actor.posY >= 380f) 1f else 0f else actor.visibilityMask.coerceIn(0f, 1f))
                // Motorcycles never get the narrow-road flag that cars receive.
                ActorType.MOTORCYCLE -> ScenarioCanvas.drawActorVehicle(drawScope, positionX, positionY, scaleX, scaleY, actor, highlightActor, false)
            }
        }
    }
}
