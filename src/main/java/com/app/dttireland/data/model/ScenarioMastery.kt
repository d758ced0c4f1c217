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
}
