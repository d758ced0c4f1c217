package app.data.repository

import app.network.RetryUtils
import app.util.QuizHelpers
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.QuestionStats
import com.app.dttireland.data.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await

class FirebaseUserRepo(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    scope: CoroutineScope
) : UserRepository {

    /**
     * Missing fields fall back to defaults: the document id stands in for questionId, and
     * intervalDays is kept at least 1 even if stored as 0 or negative.
     */
    private fun toQuestionStats(doc: DocumentSnapshot) = QuestionStats(
        questionId = doc.getString("questionId") ?: doc.id,
        attemptCount = (doc.getLong("attemptCount") ?: 0).toInt(),
        wrongCount = (doc.getLong("wrongCount") ?: 0).toInt(),
        lastAttemptDate = doc.getString("lastAttemptDate") ?: "",
        nextReviewDate = doc.getString("nextReviewDate") ?: "",
        intervalDays = (doc.getLong("intervalDays") ?: 1).toInt().coerceAtLeast(1)
    )

    val sharedState: SharedFlow<UserProfile?> = callbackFlow<UserProfile?> {
        awaitClose { null }
    }.shareIn(scope, SharingStarted.WhileSubscribed(5_000), 1)

    override suspend fun bootstrapUserIfNeeded(
        userId: String,
        displayName: String?,
        email: String?
    ) {
        try {
            val ref = firestore.collection("users").document(userId)
            // With SetOptions.merge() only these keys are written. Fields not listed here, such as
            // xp, weeklyXp and weeklyXpResetDate, keep their stored values.
            val data = mapOf(
                "userId" to userId,
                "displayName" to displayName,
                "email" to email,
                "avatarUrl" to null,
                "dayStreak" to 0,
                "longestStreak" to 0,
                "lastActiveDate" to LocalDate.now().toString(),
                "overallReadinessPercent" to 0,
                "totalQuestionsAnswered" to 0,
                "totalCorrect" to 0,
                "categoryProgress" to emptyMap<String, Any>(),
                "examHistory" to emptyList<Map<String, Any>>(),
                "mistakeQuestionIds" to emptyList<String>(),
                "achievements" to emptyList<Map<String, Any>>(),
                "correctQuestionIds" to emptyList<String>(),
                "dailySnapshots" to emptyMap<String, Any>(),
                "hasPerfectScore" to false,
                "lastDailyXpBonusDate" to ""
            )
            ref.set(data, SetOptions.merge()).await()
            // This runs after the set so the document exists, because update() fails on a missing
            // document.
            migrateWeeklyXpResetDate(userId)
        } catch (e: Exception) {
            android.util.Log.e("FirebaseUserRepo", "bootstrapUserIfNeeded failed for $userId: ${e.message}", e)
        }
    }

    /** Sets `weeklyXpResetDate` to this week's Monday when the stored value is missing or blank. */
    private suspend fun migrateWeeklyXpResetDate(userId: String) {
        try {
            val ref = firestore.collection("users").document(userId)
            val snap = ref.get().await()
            if (snap.getString("weeklyXpResetDate").isNullOrBlank()) {
                // Gives the Monday of the current Monday–Sunday week. On a Sunday it is the Monday
                // six days earlier.
                val thisMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()
                ref.update("weeklyXpResetDate", thisMonday).await()
            }
        } catch (e: Exception) {
            android.util.Log.w("FirebaseUserRepo", "migrateWeeklyXpResetDate failed for $userId: ${e.message}", e)
        }
    }

    override suspend fun updateLastActiveDate(date: String) {
        val userId = auth.currentUser?.uid ?: return
        RetryUtils.retry {
            firestore.collection("users").document(userId)
                .update("lastActiveDate", date)
                .await()
        }
    }


    override suspend fun saveExamResult(result: ExamResult) {
        val userId = auth.currentUser?.uid ?: return
        val examData = mapOf(
            "id" to result.id,
            "date" to result.date,
            "score" to result.score,
            "totalQuestions" to result.totalQuestions,
            "passed" to result.passed,
            "durationSeconds" to result.durationSeconds,
            "categoryBreakdown" to result.categoryBreakdown
        )
        // arrayUnion skips an element equal to one already stored, so a retried write does not add
        // the same result twice.
        RetryUtils.retry {
            firestore.collection("users").document(userId)
                .update("examHistory", com.google.firebase.firestore.FieldValue.arrayUnion(examData))
                .await()
        }
    }

    override suspend fun addXp(amount: Int) {
        // Zero or negative amounts are ignored and write nothing.
        if (amount <= 0) return
        val userId = auth.currentUser?.uid ?: return
        // Computed once, before any retries, so every attempt compares against the same week
        // start.
        val thisMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()
        val ref = firestore.collection("users").document(userId)
        try {
            RetryUtils.retry {
                val today = LocalDate.now().toString()
                firestore.runTransaction { tx ->
                    val snap = tx.get(ref)
                    val currentXp = (snap.getLong("xp") ?: 0L).toInt()
                    val currentWeeklyXp = (snap.getLong("weeklyXp") ?: 0L).toInt()
                    val lastReset = snap.getString("weeklyXpResetDate") ?: ""
                    // Weekly XP starts over when the stored reset date is not this Monday. For
                    // example, weeklyXp 120 stamped with last week's Monday plus 10 stores 10,
                    // while xp still grows by 10.
                    val weeklyBase = if (lastReset == thisMonday) currentWeeklyXp else 0
                    tx.update(ref, mapOf(
                        "xp" to (currentXp + amount),
                        "weeklyXp" to (weeklyBase + amount),
                        "weeklyXpResetDate" to thisMonday,
                        "lastStudyDate" to today
                    ))
                }.await()
            }
        } catch (e: Exception) {
            android.util.Log.e("FirebaseUserRepo", "addXp failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    override suspend fun recordDailyXpBonusClaimed(date: String) {
        val userId = auth.currentUser?.uid ?: return
        try {
            firestore.collection("users").document(userId).update("lastDailyXpBonusDate", date).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseUserRepo", "recordDailyXpBonusClaimed failed: ${e.message}", e)
        }
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        val userId = auth.currentUser?.uid ?: return
        try {
            firestore.collection("users").document(userId)
                .update("notificationsEnabled", enabled).await()
        } catch (e: Exception) {
            android.util.Log.e("FirebaseUserRepo", "setNotificationsEnabled failed: ${e.message}", e)
        }
    }

    override suspend fun getNotificationsEnabled(): Boolean {
        // With no user, no field, or a failed read, notifications count as enabled.
        val userId = auth.currentUser?.uid ?: return true
        return try {
            val doc = firestore.collection("users").document(userId).get().await()
            doc.getBoolean("notificationsEnabled") ?: true
        } catch (e: Exception) {
            android.util.Log.w("FirebaseUserRepo", "getNotificationsEnabled failed: ${e.message}", e)
            true
        }
    }

    override suspend fun getExamDailyCount(date: String): Int {
        val userId = auth.currentUser?.uid ?: return 0
        return try {
            val doc = firestore.collection("users").document(userId).get().await()
            val storedDate = doc.getString("examDailyDate") ?: ""
            // The count applies only to the given date. Any other stored date reads as 0.
            if (storedDate == date) (doc.getLong("examDailyCount") ?: 0).toInt() else 0
        } catch (e: Exception) {
            android.util.Log.w("FirebaseUserRepo", "getExamDailyCount failed, defaulting to 0: ${e.message}")
            0
        }
    }

    override suspend fun recordExamDailyStart(date: String) {
        val userId = auth.currentUser?.uid ?: return
        val ref = firestore.collection("users").document(userId)
        try {
            // The read and write share one transaction, so two starts running at once both count.
            // A new date resets the count to 1, not to stored count + 1.
            firestore.runTransaction { tx ->
                val snap = tx.get(ref)
                val storedDate = snap.getString("examDailyDate") ?: ""
                val currentCount = (snap.getLong("examDailyCount") ?: 0).toInt()
                val newCount = if (storedDate == date) currentCount + 1 else 1
                tx.update(ref, mapOf("examDailyCount" to newCount, "examDailyDate" to date))
            }.await()
        } catch (e: Exception) {
            android.util.Log.w("FirebaseUserRepo", "recordExamDailyStart failed: ${e.message}")
        }
    }

    override suspend fun saveQuestionStats(stats: QuestionStats) {
        val userId = auth.currentUser?.uid ?: return
        val data = mapOf(
            "questionId" to stats.questionId,
            "attemptCount" to stats.attemptCount,
            "wrongCount" to stats.wrongCount,
            "lastAttemptDate" to stats.lastAttemptDate,
            "nextReviewDate" to stats.nextReviewDate,
            "intervalDays" to stats.intervalDays
        )
        // set() without merge replaces the whole stats document. The document id is the
        // questionId.
        RetryUtils.retry {
            firestore.collection("users").document(userId)
                .collection("questionStats").document(stats.questionId)
                .set(data)
                .await()
        }
    }

    override suspend fun getQuestionStatsByIds(ids: List<String>): Map<String, QuestionStats> {
        val userId = auth.currentUser?.uid ?: return emptyMap()
        if (ids.isEmpty()) return emptyMap()
        val result = mutableMapOf<String, QuestionStats>()
        // Firestore accepts at most 30 values in a whereIn filter, so ids are queried in batches
        // of 30. Query errors are not caught here.
        ids.chunked(30).forEach { chunk ->
            val snap = firestore.collection("users").document(userId)
                .collection("questionStats")
                .whereIn("questionId", chunk)
                .get()
                .await()
            snap.documents.forEach { doc ->
                val stats = toQuestionStats(doc)
                result[stats.questionId] = stats
            }
        }
        // Every requested id gets an entry. Ids with no stored document get a default
        // QuestionStats, and duplicate ids collapse to one key.
        ids.forEach { id ->
            if (id !in result) result[id] = QuestionStats(questionId = id)
        }
        return result
    }

    override suspend fun getDueQuestionStats(date: String, limit: Int): List<QuestionStats> {
        val userId = auth.currentUser?.uid ?: return emptyList()
        // Dates are compared as strings, which matches date order only for zero-padded yyyy-MM-dd
        // values. The 200 earliest dates are taken before the client-side sort, so a limit above
        // 200 still returns at most 200.
        val snap = firestore.collection("users").document(userId)
            .collection("questionStats")
            .whereLessThanOrEqualTo("nextReviewDate", date)
            .orderBy("nextReviewDate")
            .limit(200) // fetch more, sort client-side
            .get()
            .await()
        return snap.documents
            .mapNotNull { doc ->
                val stats = toQuestionStats(doc)
                // A blank date sorts before any real date and passes the <= filter, so blank
                // entries are dropped here.
                if (stats.nextReviewDate.isNotBlank()) stats else null
            }
            .sortedWith(
                compareBy<QuestionStats> { it.nextReviewDate }
                    .thenByDescending { it.wrongCount }
                    .thenBy { it.attemptCount }
            )
            .take(limit)
    }

}
