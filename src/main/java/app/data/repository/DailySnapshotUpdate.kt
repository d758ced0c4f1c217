package app.data.repository

import kotlinx.coroutines.tasks.await

/**
 * Stores [count] in the user's `dailySnapshots` map under the key
 * `dailySnapshots.{dateKey}`.
 *
 * Uses Firestore dot-notation so only this date entry is touched; all other dates in the map
 * remain untouched.
 */
internal suspend fun dailySnapshotUpdate(store: FirebaseUserRepo, uid: String, dateKey: String, count: Int) {
    // update fails if the user document does not exist. A dot inside dateKey would nest one level
    // deeper instead of making one key.
    store.firestore.collection("users")
        .document(uid)
        .update("dailySnapshots.$dateKey", count)
        .await()
}
