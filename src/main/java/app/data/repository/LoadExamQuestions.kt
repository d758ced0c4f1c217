package app.data.repository

import android.util.Log
import com.app.dttireland.data.model.Question
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlin.random.Random

/**
 * Fetches 40 random questions for an exam. Reads questions ordered by their `random` field,
 * starting at a random point; when fewer than 40 follow it, the rest is taken from below that
 * point. The result is shuffled before it is emitted.
 */
internal fun FirebaseQuizRepository.loadExamQuestions(): Flow<List<Question>> = flow {
    try {
        // Start point in [0, 1), compared against each question's random field.
        val start = Random.nextDouble()

        val firstQuerySnapshot = firestore.collection("questions")
            .orderBy("random")
            .whereGreaterThanOrEqualTo("random", start)
            .limit(40L)
            .get()
            .await()

        // Documents toQuestion cannot convert are dropped, so fewer than 40 may remain even when
        // more matched.
        val firstQuestions = firstQuerySnapshot.documents.mapNotNull { d -> toQuestion(d) }

        val collected = if (firstQuestions.size >= 40) {
            firstQuestions.take(40)
        } else {
            // Wrap around to the questions below the random start point
            val nextRemaining = 40 - firstQuestions.size
            // whereLessThan keeps this range disjoint from the first query, so no question appears
            // twice.
            val secondQuerySnapshot = firestore.collection("questions")
                .orderBy("random")
                .whereLessThan("random", start)
                .limit(nextRemaining.toLong())
                .get()
                .await()

            val secondQuestions = secondQuerySnapshot.documents.mapNotNull { d -> toQuestion(d) }
            // The total can still be under 40 when the collection holds fewer usable questions.
            secondQuestions + firstQuestions
        }

        val shuffled = collected.toMutableList()
        // Shuffling removes the ascending random-field order both queries return.
        shuffled.shuffle()
        emit(shuffled)
    } catch (e: Exception) {
        Log.e("FirebaseQuizRepo", "getExamQuestions failed: ${e.message}", e)
        // Rethrown so the collector sees the failure after it is logged.
        throw e
    }
}
