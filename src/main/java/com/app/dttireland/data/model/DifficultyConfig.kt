package com.app.dttireland.data.model

/**
 * xpMultiplier is unbounded by level: level 3 gives 1.5x, level 0 gives 0.75x.
 */
data class DifficultyConfig(
    val level: Int,
    val actorSpeedKph: Int,
    val ttcSafeThresholdSeconds: Float,
    val hesitationWindowSeconds: Float = 1.0f,
    val maxValidTtcSeconds: Float? = null,
    val observationWindowMs: Long? = null
) {
    /**
     * Multiplier for XP earned as level increases.
     * Level 1 = 1.0x, each further level adds 0.25x.
     */
    val xpMultiplier: Float
        get() = 1.0f + (level - 1) * 0.25f
}
