/*
 * Setup of one actor before motion: its type, start point, movement deltas, speed, behaviour and
 * loop settings.
 */
package com.app.dttireland.data.model

/**
 * Loop limits default to Float.MAX_VALUE, and reset points default to the actor's own start
 * position.
 */
data class ActorDefinition(
    val id: String,
    val type: ActorType,
    val startPosX: Float,
    val startPosY: Float,
    val moveDx: Float,
    val moveDy: Float,
    val baseSpeedKph: Int,
    val behaviour: ActorBehaviour = ActorBehaviour.CONSTANT,
    val loopAfterX: Float = Float.MAX_VALUE,
    val loopAfterY: Float = Float.MAX_VALUE,
    val loopResetX: Float = startPosX,
    val loopResetY: Float = startPosY,
    val isPrimary: Boolean = true,
    val visibilityMask: Float = 1.0f,
)
