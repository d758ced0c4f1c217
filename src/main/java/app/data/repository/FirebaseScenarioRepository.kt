package app.data.repository

import app.util.QuizHelpers
import com.app.dttireland.data.model.ScenarioAttempt
import com.app.dttireland.data.model.ScenarioMastery
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Every document lives under users/<uid>. With no signed-in user, writes are skipped and reads
 * return defaults.
 */
class FirebaseScenarioRepository(
    firestore: FirebaseFirestore,
    auth: FirebaseAuth
) : ScenarioRepository {
    val firestore = firestore
    private val auth = auth

    /**
     * An empty string means nobody is signed in, so check it before building any path.
     */
    fun getCurrentUserId(): String {
        return auth.getCurrentUser()?.getUid() ?: ""
    }

    private fun getMasteryCollection(): com.google.firebase.firestore.CollectionReference {
        return firestore.collection("users").document(getCurrentUserId()).collection("scenario_mastery")
    }

    override suspend fun saveAttempt(attempt: ScenarioAttempt) {
        if (getCurrentUserId().isEmpty()) return
        // Errors are logged and swallowed, so callers never learn that a save failed.
        try {
            // Attempts are always stored under the signed-in user's id.
            firestore.collection("users").document(getCurrentUserId()).collection("scenario_attempts").add(attempt.copy(userId = getCurrentUserId()).toMap()).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "saveAttempt(${attempt.scenarioId}) failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    /**
     * Never throws: no user, a read error or a failed conversion all yield an UNLOCKED mastery.
     */
    override suspend fun getMastery(scenarioId: String): ScenarioMastery {
        if (getCurrentUserId().isEmpty()) return ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        try {
            val doc = getMasteryCollection().document(scenarioId).get().await()
            // A missing document still converts, with every field defaulted. Null comes only from
            // a conversion error.
            return doc.toScenarioMastery() ?: ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "getMastery($scenarioId) failed: ${e.message}", e)
            return ScenarioMastery(scenarioId = scenarioId, masteryLevel = "UNLOCKED")
        }
    }

    override suspend fun saveMastery(mastery: ScenarioMastery) {
        if (getCurrentUserId().isEmpty()) return
        try {
            // set without merge replaces the whole document, so every field must be in the map.
            getMasteryCollection().document(mastery.scenarioId).set(mastery.toMap()).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "saveMastery(${mastery.scenarioId}) failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    private fun ScenarioAttempt.toMap(): Map<String, Any> {
        // Floats and Ints are stored as Firestore doubles and longs, which is why the readers use
        // getDouble and getLong.
        return mapOf("userId" to userId, "scenarioId" to scenarioId, "timestampMs" to timestampMs, "reactionTimeMs" to reactionTimeMs, "safetyMarginTtc" to safetyMarginTtc, "hesitationScore" to hesitationScore, "hesitationState" to hesitationState, "difficultyLevel" to difficultyLevel, "passed" to passed, "xpEarned" to xpEarned, "practiceMode" to practiceMode)
    }

    private fun DocumentSnapshot.toScenarioMastery(): ScenarioMastery? {
        return try {
            // scenarioId falls back to the document id when the field is absent.
            ScenarioMastery(scenarioId = getString("scenarioId") ?: id, masteryLevel = getString("masteryLevel") ?: "UNLOCKED", currentDifficulty = getLong("currentDifficulty")?.toInt() ?: 1, consecutivePasses = getLong("consecutivePasses")?.toInt() ?: 0, consecutiveFails = getLong("consecutiveFails")?.toInt() ?: 0, bestTtc = getDouble("bestTtc")?.toFloat() ?: 0f, totalAttempts = getLong("totalAttempts")?.toInt() ?: 0, averageHesitationScore = getDouble("averageHesitationScore")?.toFloat() ?: 0f, lastPassedMs = getLong("lastPassedMs") ?: 0L)
        } catch (e: Exception) {
            android.util.Log.e("FirebaseScenarioRepo", "toScenarioMastery failed for ${getId()}: ${e.message}", e)
            QuizHelpers.logException(e)
            null
        }
    }

    private fun ScenarioMastery.toMap(): Map<String, Any> {
        return mapOf("scenarioId" to scenarioId, "masteryLevel" to masteryLevel, "currentDifficulty" to currentDifficulty, "consecutivePasses" to consecutivePasses, "consecutiveFails" to consecutiveFails, "bestTtc" to bestTtc, "totalAttempts" to totalAttempts, "averageHesitationScore" to averageHesitationScore, "lastPassedMs" to lastPassedMs)
    }
}
