/*
 * Holds one scenario attempt's results as an immutable value; every property has a default, so it
 * can be built with no arguments.
 */
package com.app.dttireland.data.model

/**
 * Defaults describe an unscored attempt: not passed, zero XP, difficulty 1, hesitation state
 * "NONE".
 */
data class ScenarioAttempt(
    val id: String = "",
    val userId: String = "",
    val scenarioId: String = "",
    val timestampMs: Long = 0L,
    val reactionTimeMs: Long = 0L,
    val safetyMarginTtc: Float = 0f,
    val hesitationScore: Float = 0f,
    val hesitationState: String = "NONE",
    val difficultyLevel: Int = 1,
    val passed: Boolean = false,
    val xpEarned: Int = 0,
    val practiceMode: Boolean = false
)
