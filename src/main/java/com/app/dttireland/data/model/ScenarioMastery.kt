package com.app.dttireland.data.model

data class ScenarioMastery(
	val scenarioId:                String  = "",
	val masteryLevel:              String  = MasteryLevel.UNLOCKED.name,
	val currentDifficulty:         Int     = 1,
	val consecutivePasses:         Int     = 0,
	val consecutiveFails:          Int     = 0,
	val bestTtc:                   Float   = 0f,
	val totalAttempts:             Int     = 0,
	val averageHesitationScore:    Float   = 0f,
	val lastPassedMs:              Long    = 0L,
) {
	/**
	 * Stored names that match no MasteryLevel constant, including the empty string, give UNLOCKED
	 * instead of throwing, because valueOf rejects unknown names.
	 */
	val masteryLevelEnum: MasteryLevel
		get() = runCatching { MasteryLevel.valueOf(masteryLevel) }.getOrDefault(MasteryLevel.UNLOCKED)

	/** 1 once the scenario has passed beyond UNLOCKED (BRONZE or better), else 0. */
	val passedCount: Int
		get() = if (masteryLevelEnum > MasteryLevel.UNLOCKED) 1 else 0

	/** Progress from UNLOCKED (0) to MASTERED (1) in equal steps per level. */
	val progressFraction: Float
		get() = ((masteryLevelEnum.ordinal - MasteryLevel.UNLOCKED.ordinal).coerceAtLeast(0)).toFloat() /
			(MasteryLevel.MASTERED.ordinal - MasteryLevel.UNLOCKED.ordinal)
}
