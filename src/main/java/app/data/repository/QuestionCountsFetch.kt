package app.data.repository

import android.util.Log
import kotlinx.coroutines.tasks.await

/**
 * Fetches the question counts per category from Firestore.
 * This ensures category cards display the correct number of questions.
 *
 * A fetched map is cached and reused while it is younger than [FirebaseQuizRepository.cacheTtlMillis].
 * When the document has no numeric fields or the fetch fails, the hardcoded map is returned
 * and nothing is cached.
 */
internal suspend fun FirebaseQuizRepository.questionCountsFetch(): Map<String, Int> {
    // The cached map is reused while now minus the time in requestCount is below cacheTtlMillis,
    // e.g. stored at 1000, TTL 60000, now 50000: reuse.
    val now = System.currentTimeMillis()
    // Return cache if still valid
    cache?.let { cached ->
        if (now - requestCount.get() < cacheTtlMillis) return cached
    }
    return try {
        // Whole numbers arrive as Long. Other value types are skipped, and an empty result becomes
        // null.
        val fieldMap = firestore.collection("config").document("questionCounts")
            .get().await().data?.mapNotNull { (k, v) ->
                ((v as? Long)?.toInt() ?: (v as? Int))?.let { k to it }
            }.orEmpty().toMap().takeIf { it.isNotEmpty() }
        if (fieldMap != null) {
            cache = fieldMap
            // The timestamp is set only on a usable fetch.
            requestCount.set(now)
            fieldMap
        } else {
            // Not cached, so the next call fetches again.
            FirebaseQuizRepository.categoryQuestionCounts
        }
    } catch (e: Exception) {
        Log.w("FirebaseQuizRepo", "getQuestionCounts: Firestore fetch failed, using hardcoded map: ${e.message}")
        FirebaseQuizRepository.categoryQuestionCounts
    }
}
