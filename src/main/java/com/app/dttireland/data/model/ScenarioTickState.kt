package com.app.dttireland.data.model

/**
 * Snapshot of the scenario state for one engine tick.
 */
data class ScenarioTickState(
	val actors:             List<ActorRenderState> = emptyList(),
	val primaryTtcSeconds:  Float                  = 99f,
	val primaryActorSpeedKph: Int                  = 0,
	val elapsedMs:          Long                   = 0L,
	val actionWindowOpen:   Boolean                = false,
)
