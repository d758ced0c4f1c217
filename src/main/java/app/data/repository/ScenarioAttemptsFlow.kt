/*
 * Turns one scenario's attempts for the signed-in user into a live Flow, newest first, by wrapping
 * a Firestore snapshot listener in callbackFlow. Each snapshot is mapped to a fresh full list.
 */
package app.data.repository

import com.app.dttireland.data.model.ScenarioAttempt
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ScenarioAttemptsFlow(
    private val repository: FirebaseScenarioRepository,
    private val scenarioId: String
) {

    fun asFlow(): Flow<List<ScenarioAttempt>> {
        return callbackFlow {
            // Without a signed-in user there is nothing to listen to.
            if (repository.getCurrentUserId().isEmpty()) {
                trySend(emptyList())
                close()
                return@callbackFlow
            }
            val registration = repository.firestore.collection("users").document(repository.getCurrentUserId()).collection("scenario_attempts").whereEqualTo("scenarioId", scenarioId).orderBy("timestampMs", Query.Direction.DESCENDING).addSnapshotListener({ snapshot, error ->
    if (error != null) {
        // Unlike the mastery flow in the repository, a listener error ends this flow with the
        // exception, which reaches the collector.
        close(error)
        return@addSnapshotListener
    }
    // Each missing field gets a default, so partial documents still appear; for example, a
    // document without hesitationState reads as GOOD.
    val attempts = snapshot?.documents?.map({ doc ->
    ScenarioAttempt(userId = doc.getString("userId") ?: repository.getCurrentUserId(), scenarioId = doc.getString("scenarioId") ?: scenarioId, timestampMs = doc.getLong("timestampMs") ?: 0L, reactionTimeMs = doc.getLong("reactionTimeMs") ?: 0L, safetyMarginTtc = doc.getDouble("safetyMarginTtc")?.toFloat() ?: 0f
    , hesitationScore = doc.getDouble("hesitationScore")?.toFloat() ?: 0f
    , hesitationState = doc.getString("hesitationState") ?: "GOOD", difficultyLevel = doc.getLong("difficultyLevel")?.toInt() ?: 1, passed = doc.getBoolean("passed") ?: false, xpEarned = doc.getLong("xpEarned")?.toInt() ?: 0, practiceMode = doc.getBoolean("practiceMode") ?: false)
}) ?: emptyList()
    trySend(attempts)
})
            // Removing the registration on close stops Firestore from delivering snapshots after
            // the collector is gone.
            awaitClose({ registration.remove() })
        }
    }
}
