/*
 * Builds two realtime flows for the quiz repository: the categories ordered by title, and the
 * signed-in user's flagged questions. Each one wraps a Firestore snapshot listener in
 * callbackFlow, sends lists from that listener, closes with the listener's error, and removes the
 * listener in awaitClose when collection stops. Category documents pass through toQuizCategory,
 * which fills in defaults or drops a document. Each flagged-id snapshot starts a background
 * question fetch that replaces any fetch still running.
 */
package app.data.repository

import android.util.Log
import app.util.QuizHelpers
import com.app.dttireland.data.model.CategoryColor
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuizCategory
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Provides a realtime flow of all quiz categories, including their cached question counts. */
internal fun FirebaseQuizRepository.categoriesFlow(): Flow<List<QuizCategory>> = callbackFlow {
    val reg = firestore.collection("categories")
        .orderBy("title")
        .addSnapshotListener { snap, err ->
            if (err != null) {
                Log.e("FirebaseQuizRepo", "getCategories failed: ${err.message}", err)
                close(err); return@addSnapshotListener
            }
            // An empty snapshot served from the local cache is skipped, so an empty offline cache
            // does not emit an empty list before server data arrives.
            if (snap == null || (snap.metadata.isFromCache && snap.isEmpty)) return@addSnapshotListener
            trySend(snap.documents.mapNotNull {
                // Counts come from the repository's cached map when it is set, otherwise from the
                // hardcoded map; documents that map to null are dropped.
                it.toQuizCategory(cache ?: FirebaseQuizRepository.categoryQuestionCounts)
            })
        }
    awaitClose { reg.remove() }
}

internal fun FirebaseQuizRepository.flaggedQuestionsFlow(): Flow<List<Question>> = callbackFlow {
    // With no signed-in user, the flow emits one empty list and closes without registering a
    // listener.
    val uid = auth.currentUser?.uid ?: run { trySend(emptyList()); close(); return@callbackFlow }
    var fetchJob: Job? = null

    val reg = firestore.collection("users").document(uid)
        .collection("flaggedQuestions")
        .addSnapshotListener { snap, err ->
            if (err != null) {
                Log.e("FirebaseQuizRepo", "getFlaggedQuestions failed: ${err.message}", err)
                close(err); return@addSnapshotListener
            }
            if (snap == null) return@addSnapshotListener

            val ids = snap.documents.map { it.id }
            fetchJob?.cancel()
            // Non-empty id lists are fetched in a coroutine on the IO dispatcher, which sends the
            // questions (ShareAndFetchCoroutine kind 1: whereIn takes at most 30 ids per query; a
            // failed fetch sends an empty list).
            if (ids.isEmpty()) trySend(emptyList()) else fetchJob = launch(Dispatchers.IO) {
                val questions = try {
                    // For example, 65 ids split into chunks of 30, 30 and 5, which gives three
                    // queries whose results are joined in chunk order.
                    ids.chunked(30).flatMap { chunk ->
                        firestore.collection("questions").whereIn("id", chunk).get().await()
                            .documents.mapNotNull { toQuestion(it) }
                    }
                } catch (error: Exception) {
                    Log.e("FirebaseQuizRepo", "getFlaggedQuestions fetch failed: ${error.message}", error)
                    emptyList()
                }
                // A job cancelled by a newer snapshot while it was awaiting does not send its
                // stale result.
                if (isActive) trySend(questions)
            }
        }
    awaitClose { reg.remove() }
}

private fun DocumentSnapshot.toQuizCategory(counts: Map<String, Int>): QuizCategory? = try {
    // The id field, or the document id when that field is absent, is the key looked up in the
    // counts map.
    val href = getString("id") ?: id
    val title = getString("title") ?: return null
    val description = getString("description") ?: ""
    val iconName = getString("iconName") ?: ""
    val colorName = getString("colorVariant") ?: "PRIMARY"
    // An unknown colour name makes valueOf throw, which falls back to PRIMARY instead of dropping
    // the category.
    val colorVariant = runCatching {
        CategoryColor.valueOf(colorName)
    }.getOrDefault(CategoryColor.PRIMARY)
    QuizCategory(
        href,
        title,
        description,
        iconName,
        counts[href] ?: 0,
        0,
        colorVariant
    )
} catch (e: Exception) {
    // Any other failure is logged and passed to QuizHelpers.logException, and the document is
    // skipped.
    Log.e("FirebaseQuizRepo", "toQuizCategory failed for doc $id: ${e.message}", e)
    QuizHelpers.logException(e)
    null
}
