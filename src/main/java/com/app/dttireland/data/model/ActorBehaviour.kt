/*
 * Movement modes an ActorDefinition can use; CONSTANT is its default.
 */
package com.app.dttireland.data.model

enum class ActorBehaviour {
    CONSTANT,
    DECELERATING,
    YIELDING,
}
