/*
 * Actor kinds, used as the type in both ActorDefinition and ActorRenderState.
 */
package com.app.dttireland.data.model

enum class ActorType {
    CAR,
    PEDESTRIAN,
    CYCLIST,
    MOTORCYCLE,
}
