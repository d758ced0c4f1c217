/*
 * Holds the fixed setup of one scenario as immutable values: text and feedback keys, actors, a
 * junction point, a rectangular collision zone bounded by the min and max fields, difficulty
 * levels and scoring defaults.
 */
package com.app.dttireland.data.model

/**
 * Defaults may use earlier parameters, so feedbackTooEarlyKey and feedbackAfterClearKey take
 * feedbackHesitantKey's value unless given, and observationWindowMs is 2500 milliseconds by
 * default.
 */
data class ScenarioDefinition(
    val id: String,
    val titleKey: Int,
    val descriptionKey: Int,
    val ruleKey: Int,
    val actionLabelKey: Int,
    val hudMetricKey: Int,
    val type: ScenarioType,
    val userAction: UserActionType,
    val actors: List<ActorDefinition>,
    val junctionX: Float,
    val junctionY: Float,
    val collisionZoneXMin: Float,
    val collisionZoneXMax: Float,
    val collisionZoneYMin: Float,
    val collisionZoneYMax: Float,
    val difficultyLevels: List<DifficultyConfig>,
    val relatedCategoryIds: List<String> = emptyList(),
    val xpBase: Int = 100,
    val observationWindowMs: Long = 2500L,
    val feedbackSafeKey: Int,
    val feedbackCrashKey: Int,
    val feedbackDangerousKey: Int,
    val feedbackHesitantKey: Int,
    val feedbackMissedKey: Int,
    val feedbackTooEarlyKey: Int = feedbackHesitantKey,
    val feedbackAfterClearKey: Int = feedbackHesitantKey,
    val playerContextSpeedKph: Int? = null
)
