/*
 * Writes the user's current streak, longest streak and last active date in a single update call,
 * suspending until it completes; update fails when the user document does not exist.
 */
package app.data.repository

import kotlinx.coroutines.tasks.await

/**
 * Persists day-streak tracking fields to the user's document.
 */
internal suspend fun streakUpdate(
    store: FirebaseUserRepo,
    uid: String,
    dayStreak: Int,
    longestStreak: Int,
    lastActiveLocalDate: String
) {
    val ref = store.firestore.collection("users").document(uid)
    ref.update(
        mapOf(
            "dayStreak" to dayStreak,
            "longestStreak" to longestStreak,
            "lastActiveDate" to lastActiveLocalDate
        )
    ).await()
}
