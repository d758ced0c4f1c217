/*
 * Represents how a finished scenario ended as one of four closed cases; because the class is
 * sealed, a when over it can cover Safe, Dangerous, MissedGap and Crashed exhaustively without an
 * else branch.
 */
package com.app.dttireland.data.model

/**
 * The result of a completed scenario — what actually happened.
 */
sealed class ScenarioOutcome {
	/**
	 * Only this case carries XP; both timing flags default to false unless set.
	 */
	data class Safe(
		val ttcAtAction:        Float,
		val hesitationScore:    Float,
		val hesitationState:    HesitationState,
		val xpEarned:           Int,
		val actedTooEarly:      Boolean = false,
		val actedAfterClear:    Boolean = false,
	) : ScenarioOutcome()

	data class Dangerous(
		val ttcAtAction:        Float,
		val threshold:          Float,
		val hesitationState:    HesitationState,
	) : ScenarioOutcome()

	data class MissedGap(
		val bestGapAvailable: Float,
		val gapOpenedAtMs:    Long,
	) : ScenarioOutcome()

	data class Crashed(
		val actorSpeedKph:      Int,
	) : ScenarioOutcome()
}
