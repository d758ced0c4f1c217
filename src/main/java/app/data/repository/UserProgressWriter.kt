/*
 * Writes to users/{userId}, with kind choosing between adding correct question ids, appending an
 * exam result and merging a whole UserProgress. The last case flattens the model into a map of
 * plain values, with each exam result as a nested map.
 */
package app.data.repository

import com.app.dttireland.data.model.UserProgress
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class UserProgressWriter(
    private val kind: Int,
    private val repository: FirebaseUserRepo,
    private val userId: String,
    private val value: Any?,
) {
    // kind 0: add correct question ids, 1: append an exam result, otherwise: merge the whole progress document
    suspend fun write() {
        when (kind) {
            // value must be a list of strings; spreading passes each id as its own arrayUnion
            // element, so ids already stored are skipped.
            0 -> repository.firestore.collection("users").document(userId)
                .update("correctQuestionIds", FieldValue.arrayUnion(*(value as List<String>).toTypedArray()))
                .await()
            // value is added as one element only if no equal element is already in the array;
            // update fails when the document does not exist.
            1 -> repository.firestore.collection("users").document(userId)
                .update("examHistory", FieldValue.arrayUnion(value))
                .await()
            else -> {
                val doc = repository.firestore.collection("users").document(userId)
                // Smart cast: value is a UserProgress for the rest of the block, and any other
                // type throws ClassCastException here.
                value as UserProgress
                // totalXp, weeklyXp, weeklyXpResetDate and lastDailyXpBonusDate are not in this
                // map, so the merge keeps their stored values.
                val map = mapOf(
                    "userId" to value.userId,
                    "displayName" to value.displayName,
                    "email" to value.email,
                    "avatarUrl" to value.avatarUrl,
                    "dayStreak" to value.dayStreak,
                    "longestStreak" to value.longestStreak,
                    "lastActiveDate" to value.lastActiveDate,
                    "overallReadinessPercent" to value.overallReadinessPercent,
                    "totalQuestionsAnswered" to value.totalQuestionsAnswered,
                    "totalCorrect" to value.totalCorrect,
                    "categoryProgress" to value.categoryProgress,
                    "examHistory" to value.examHistory.map { mapOf("id" to it.id, "date" to it.date, "score" to it.score, "totalQuestions" to it.totalQuestions, "passed" to it.passed, "durationSeconds" to it.durationSeconds, "categoryBreakdown" to it.categoryBreakdown) },
                    "mistakeQuestionIds" to value.mistakeQuestionIds,
                    "achievements" to value.achievements,
                    "correctQuestionIds" to value.correctQuestionIds,
                    "dailySnapshots" to value.dailySnapshots,
                    "hasPerfectScore" to value.hasPerfectScore,
                    "notificationsEnabled" to value.notificationsEnabled,
                    "lastQuizCompletedDate" to value.lastQuizCompletedDate
                )
                // Merge writes only the listed keys and creates the document if missing; nested
                // maps such as categoryProgress merge key by key, while arrays such as examHistory
                // are replaced whole.
                doc.set(map, SetOptions.merge()).await()
            }
        }
    }
}
