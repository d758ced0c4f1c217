/*
 * Position and display flags for drawing one actor.
 */
package com.app.dttireland.data.model

import androidx.compose.runtime.Immutable

@Immutable
data class ActorRenderState(
    val id: String,
    val type: ActorType,
    val posX: Float,
    val posY: Float,
    val visibilityMask: Float = 1f,
    val isBraking: Boolean = false,
)
