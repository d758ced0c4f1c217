package app.data.repository

import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import kotlinx.coroutines.flow.Flow

/** Hazard-scenario attempts and mastery of the signed-in user, and scenario access. */
interface ScenarioRepository {
    suspend fun saveAttempt(attempt: ScenarioAttempt)
    fun getAttempts(scenarioId: String): Flow<List<ScenarioAttempt>>
    suspend fun getMastery(scenarioId: String): ScenarioMastery
    suspend fun saveMastery(mastery: ScenarioMastery)
    suspend fun getUserMastery(uid: String): List<ScenarioMastery>
    fun getAllMasteryStates(): Flow<List<ScenarioMastery>>
    fun getTopHesitateScenariosFlow(): Flow<List<ScenarioDefinition>>
    fun getLockDecision(scenarioId: String, isPremium: Boolean): LockDecision
    fun isAccessible(scenarioId: String, isPremium: Boolean): Boolean
    fun getDifficultyConfig(scenario: ScenarioDefinition, level: Int): DifficultyConfig
}

/** Why a scenario is closed to the user. */
enum class LockReason { PREMIUM_REQUIRED }

/** Whether a scenario may be played, and if not, why. */
data class LockDecision(val isAccessible: Boolean, val reason: LockReason?)
