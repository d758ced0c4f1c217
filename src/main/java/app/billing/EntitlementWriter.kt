package app.billing

import kotlinx.coroutines.tasks.await

/**
 * Writes the entitlement fields to the user's Firestore document, ignoring failures.
 */
class EntitlementWriter(
    private val repository: EntitlementManager,
    private val uid: String,
    private val isPremium: Boolean,
    private val tier: String,
) {
    suspend fun write(): Unit {
        try {
            val docRef = repository.firestore.collection("users").document(uid)
            val now = System.currentTimeMillis()
            mapOf(
                "entitlement.isPremium" to isPremium,
                "entitlement.tier" to tier,
                "entitlement.updatedAt" to now
            ).let { docRef.update(it).await() }
        } catch (e: Exception) {
            // ignore entitlement update failures
        }
    }
}
