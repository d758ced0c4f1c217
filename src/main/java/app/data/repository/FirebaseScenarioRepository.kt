/*
 * Stores and reads scenario progress in Firestore under users/{uid}. Attempts go into a
 * scenario_attempts subcollection, and each scenario has one mastery document in scenario_mastery.
 * Every call works on the signed-in user's id, except getUserMastery, which takes a uid. Write
 * failures are logged and swallowed, while reads fall back to UNLOCKED defaults or empty lists.
 * The live flows wrap snapshot listeners that are removed when collection stops, and the access
 * and difficulty rules need no database call.
 */
package app.data.repository

import app.actor.ScenarioCatalog
import app.util.QuizHelpers
import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

class FirebaseScenarioRepository(
    firestore: FirebaseFirestore,
    auth: FirebaseAuth
) : ScenarioRepository {
    val firestore = firestore
    private val auth = auth

    /**
     * Empty when nobody is signed in; callers test isEmpty() on it before any path that needs the
     * id.
     */
    fun getCurrentUserId(): String {
        return auth.getCurrentUser()?.getUid() ?: ""
    }

    private fun getMasteryCollection(): com.google.firebase.firestore.CollectionReference {
        // Each caller in this class returns early when there is no signed-in user, so the user
        // document id used here is never empty.
        return firestore.collection("users").document(getCurrentUserId()).collection("scenario_mastery")
    }

    override suspend fun saveAttempt(attempt: ScenarioAttempt) {
        if (getCurrentUserId().isEmpty()) return
        try {
            // Attempts are always stored under the signed-in user's id.
            firestore.collection("users").document(getCurrentUserId()).collection("scenario_attempts").add(attempt.copy(userId = getCurrentUserId()).toMap()).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "saveAttempt(${attempt.scenarioId}) failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    override suspend fun getMastery(scenarioId: String): ScenarioMastery {
        if (getCurrentUserId().isEmpty()) return ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        try {
            val doc = getMasteryCollection().document(scenarioId).get().await()
            // A document that does not exist still converts, since its getters return null, so it
            // yields defaults: level UNLOCKED, difficulty 1 and zero counts. The fallback after ?:
            // covers only a conversion that threw.
            return doc.toScenarioMastery() ?: ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "getMastery($scenarioId) failed: ${e.message}", e)
            return ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        }
    }

    override suspend fun saveMastery(mastery: ScenarioMastery) {
        if (getCurrentUserId().isEmpty()) return
        try {
            // set replaces the whole document with the map from ScenarioMastery.toMap, so any
            // field missing from that map is removed.
            getMasteryCollection().document(mastery.scenarioId).set(mastery.toMap()).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "saveMastery(${mastery.scenarioId}) failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    /**
     * ScenarioAttemptsFlow reads firestore and getCurrentUserId through this instance, and both
     * are public members.
     */
    override fun getAttempts(scenarioId: String): Flow<List<ScenarioAttempt>> =
        ScenarioAttemptsFlow(this, scenarioId).asFlow()

    /**
     * Reads the mastery of the given uid, not the signed-in user, and returns an empty list on any
     * failure; documents that throw on conversion are skipped.
     */
    override suspend fun getUserMastery(uid: String): List<ScenarioMastery> = try {
        firestore.collection("users").document(uid).collection("scenario_mastery").get().await()
            .documents.mapNotNull { it.toScenarioMastery() }
    } catch (e: Exception) {
        android.util.Log.e("FirebaseScenarioRepo", "getUserMastery failed: ${e.message}", e)
        emptyList()
    }

    /**
     * Every mastery record of the user, live. An error sends an empty list; documents that do not
     * convert are left out.
     */
    override fun getAllMasteryStates(): Flow<List<ScenarioMastery>> = callbackFlow {
        // With no user, one empty list is sent and the flow completes.
        if (getCurrentUserId().isEmpty()) {
            trySend(emptyList())
            close()
            return@callbackFlow
        }
        val registration = getMasteryCollection().addSnapshotListener { snapshot, error ->
            if (error != null) {
                android.util.Log.e("FirebaseScenarioRepo", "getMasteryStates failed: ${error.message}", error)
                QuizHelpers.logException(error)
                // The flow stays open after an error, so collectors see an empty list instead of
                // an exception.
                trySend(emptyList())
                return@addSnapshotListener
            }
            trySend(snapshot?.documents?.mapNotNull { it.toScenarioMastery() } ?: emptyList())
        }
        // The callback given to awaitClose runs when the collector cancels or the channel closes,
        // and the producer stays suspended until then.
        awaitClose(ListenerRemover(registration, 0)::invoke)
    }

    /** Up to three played scenarios with the highest average hesitation, highest first. */
    override fun getTopHesitateScenariosFlow(): Flow<List<ScenarioDefinition>> =
        getAllMasteryStates().map { masteries ->
            masteries.filter { it.totalAttempts > 0 && it.averageHesitationScore > 0f }
                .sortedByDescending { it.averageHesitationScore }
                .mapNotNull { m -> ScenarioCatalog.allScenarios.firstOrNull { it.id == m.scenarioId } }
                .take(3)
        }

    /** The first tier is open to everyone; the later tiers need premium. */
    override fun getLockDecision(scenarioId: String, isPremium: Boolean): LockDecision =
        if (isAccessible(scenarioId, isPremium)) LockDecision(true, null)
        else LockDecision(false, LockReason.PREMIUM_REQUIRED)

    /**
     * Example: a non-premium user may open a scenario only if its id is in
     * ScenarioCatalog.firstTier; with isPremium true every id passes.
     */
    override fun isAccessible(scenarioId: String, isPremium: Boolean): Boolean =
        isPremium || ScenarioCatalog.firstTier.any { it.id == scenarioId }

    /** The scenario's config for [level] (1-based), clamped to the levels it has. */
    override fun getDifficultyConfig(scenario: ScenarioDefinition, level: Int): DifficultyConfig =
        scenario.difficultyLevels[(level - 1).coerceIn(0, scenario.difficultyLevels.size - 1)]

    /**
     * Keys match the names ScenarioAttemptsFlow reads back from each attempt document.
     */
    private fun ScenarioAttempt.toMap(): Map<String, Any> {
        return mapOf("userId" to userId, "scenarioId" to scenarioId, "timestampMs" to timestampMs, "reactionTimeMs" to reactionTimeMs, "safetyMarginTtc" to safetyMarginTtc, "hesitationScore" to hesitationScore, "hesitationState" to hesitationState, "difficultyLevel" to difficultyLevel, "passed" to passed, "xpEarned" to xpEarned, "practiceMode" to practiceMode)
    }

    /**
     * Numbers come back from Firestore as Long and Double and are narrowed to Int and Float. A
     * missing scenarioId falls back to the document id, which saveMastery sets to the scenario id.
     */
    private fun DocumentSnapshot.toScenarioMastery(): ScenarioMastery? {
        return try {
            ScenarioMastery(scenarioId = getString("scenarioId") ?: id, masteryLevel = getString("masteryLevel") ?: "UNLOCKED", currentDifficulty = getLong("currentDifficulty")?.toInt() ?: 1, consecutivePasses = getLong("consecutivePasses")?.toInt() ?: 0, consecutiveFails = getLong("consecutiveFails")?.toInt() ?: 0, bestTtc = getDouble("bestTtc")?.toFloat() ?: 0f, totalAttempts = getLong("totalAttempts")?.toInt() ?: 0, averageHesitationScore = getDouble("averageHesitationScore")?.toFloat() ?: 0f, lastPassedMs = getLong("lastPassedMs") ?: 0L)
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "toScenarioMastery failed for ${getId()}: ${e.message}", e)
            QuizHelpers.logException(e)
            null
        }
    }

    /**
     * Floats are written as they are and read back with getDouble, so bestTtc and
     * averageHesitationScore round-trip through toScenarioMastery.
     */
    private fun ScenarioMastery.toMap(): Map<String, Any> {
        return mapOf("scenarioId" to scenarioId, "masteryLevel" to masteryLevel, "currentDifficulty" to currentDifficulty, "consecutivePasses" to consecutivePasses, "consecutiveFails" to consecutiveFails, "bestTtc" to bestTtc, "totalAttempts" to totalAttempts, "averageHesitationScore" to averageHesitationScore, "lastPassedMs" to lastPassedMs)
    }
}
