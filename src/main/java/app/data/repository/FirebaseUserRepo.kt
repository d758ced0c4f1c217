/*
 * Keeps a signed-in user's account, progress, XP, exam counters and per-question review stats in
 * Cloud Firestore, and runs email, Google and Facebook sign-in through Firebase Auth. Almost every
 * operation first reads `auth.currentUser` and works under `users/{uid}`; with nobody signed in,
 * writes do nothing and reads return empty or default values. Live views are `callbackFlow`s
 * around snapshot listeners, removed when their collector stops. Account creation leads into
 * `bootstrapUserIfNeeded`, which seeds the progress fields and then fills a missing weekly XP
 * reset date. XP and daily exam counters are read-modify-write transactions on that same user
 * document.
 */
package app.data.repository

import app.network.RetryUtils
import app.util.QuizHelpers
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.QuestionStats
import com.app.dttireland.data.model.User
import com.app.dttireland.data.model.UserProgress
import app.progress2.AchievementEvaluator
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await

/**
 * `scope` is only used to host the shared progress flow, so that flow lives no longer than this
 * scope.
 */
class FirebaseUserRepo(
    val auth: FirebaseAuth,
    val firestore: FirebaseFirestore,
    scope: CoroutineScope
) : UserRepository {

    /**
     * Missing fields get defaults: the document id stands in for `questionId`, counts become 0,
     * dates become blank, and `intervalDays` is at least 1, so a stored 0 or -3 reads back as 1.
     */
    private fun toQuestionStats(doc: DocumentSnapshot) = QuestionStats(
        questionId = doc.getString("questionId") ?: doc.id,
        attemptCount = (doc.getLong("attemptCount") ?: 0).toInt(),
        wrongCount = (doc.getLong("wrongCount") ?: 0).toInt(),
        lastAttemptDate = doc.getString("lastAttemptDate") ?: "",
        nextReviewDate = doc.getString("nextReviewDate") ?: "",
        intervalDays = (doc.getLong("intervalDays") ?: 1).toInt().coerceAtLeast(1)
    )

    /**
     * `WhileSubscribed(5_000)` keeps the upstream running for five seconds after the last
     * collector leaves, and a replay of 1 hands each new collector the latest value straight away.
     */
    override val sharedState: SharedFlow<UserProgress?> = AuthStateFlow(this).collectAuthState()
        .shareIn(scope, SharingStarted.WhileSubscribed(5_000), 1)

    override val flaggedQuestionIds: Flow<List<String>> = callbackFlow {
        // The user is read once, when collection starts; with nobody signed in the flow emits one
        // empty list and completes, so a later sign-in needs a fresh collection.
        val userId = auth.currentUser?.uid ?: run { trySend(emptyList()); close(); return@callbackFlow }
        val reg = firestore.collection("users").document(userId).collection("flaggedQuestions")
            .addSnapshotListener { snap, err ->
                if (err != null) { close(err); return@addSnapshotListener }
                if (snap != null) trySend(snap.documents.map { it.id })
            }
        // Removing the registration when the collector cancels stops Firestore from delivering
        // further snapshots.
        awaitClose { reg.remove() }
    }

    private fun userDoc(userId: String) = firestore.collection("users").document(userId)

    // Auth calls: a failure comes back as Result.failure with the auth exception.
    override suspend fun signInWithGoogle(idToken: String): Result<Unit> =
        socialSignIn(GoogleAuthProvider.getCredential(idToken, null))

    override suspend fun signInWithFacebook(accessToken: String): Result<Unit> =
        socialSignIn(FacebookAuthProvider.getCredential(accessToken))

    /** A new account gets its progress document; an existing one keeps it. */
    private suspend fun socialSignIn(credential: com.google.firebase.auth.AuthCredential): Result<Unit> = runCatching {
        val result: AuthResult = auth.signInWithCredential(credential).await()
        val user = result.user ?: throw Exception("Sign-in returned null user.")
        // Only a brand-new account is bootstrapped, so a returning user's stored streaks and
        // counters are not overwritten by the zeroed defaults.
        if (result.additionalUserInfo?.isNewUser == true) {
            // Falls back from the provider's display name to the part of the email before "@",
            // then to an empty string.
            val displayName = user.displayName ?: user.email?.substringBefore("@") ?: ""
            bootstrapUserIfNeeded(user.uid, displayName, user.email ?: "")
        }
    }

    override suspend fun emailSignIn(email: String, password: String): Result<Unit> = runCatching {
        auth.signInWithEmailAndPassword(email.trim(), password).await()
        // The explicit `Unit` makes the block's value match `Result<Unit>` instead of the
        // `AuthResult` from the await.
        Unit
    }

    override suspend fun emailSignUp(email: String, password: String, displayName: String): Result<Unit> = runCatching {
        val result = auth.createUserWithEmailAndPassword(email.trim(), password).await()
        val user = result.user ?: throw Exception("Registration returned null user.")
        // The profile name is set before bootstrapping, and the same trimmed name is passed to the
        // progress document, so both stores agree.
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(displayName.trim()).build()).await()
        user.sendEmailVerification().await()
        // If any awaited step above throws, runCatching returns a failure and this bootstrap is
        // not reached.
        bootstrapUserIfNeeded(user.uid, displayName.trim(), email.trim())
    }

    override suspend fun sendPasswordReset(email: String): Result<Unit> = runCatching {
        auth.sendPasswordResetEmail(email.trim()).await()
        Unit
    }

    override suspend fun sendVerificationEmail(): Result<Unit> = runCatching {
        val user = auth.currentUser ?: throw Exception("No signed-in user.")
        user.sendEmailVerification().await()
        Unit
    }

    /** Reloads the account first, so a link opened since sign-in counts. */
    override suspend fun isEmailVerified(): Result<Boolean> = runCatching {
        val user = auth.currentUser ?: throw Exception("No signed-in user.")
        // Without the reload, `isEmailVerified` reflects the state cached at sign-in; the user is
        // read again afterwards so the refreshed object is used.
        user.reload().await()
        auth.currentUser?.isEmailVerified == true
    }

    /** The account fields of users/{uid}; null while that document does not exist. */
    override fun observeUser(uid: String): Flow<User?> = callbackFlow {
        val reg = userDoc(uid).addSnapshotListener { snap, err ->
            if (err != null) { close(err); return@addSnapshotListener }
            // `data` is null for a snapshot of a document that does not exist, which is what makes
            // this emit null.
            val data = snap?.data
            trySend(if (snap == null || data == null) null else User(
                uid = snap.getString("userId") ?: uid,
                displayName = snap.getString("displayName") ?: "",
                email = snap.getString("email") ?: "",
                preferredLanguage = snap.getString("preferredLanguage") ?: "en",
                createdAt = snap.getLong("createdAt") ?: 0L
            ))
        }
        awaitClose { reg.remove() }
    }

    override suspend fun saveUser(user: User) {
        val data = mapOf(
            "userId" to user.uid,
            "displayName" to user.displayName,
            "email" to user.email,
            "preferredLanguage" to user.preferredLanguage,
            "createdAt" to user.createdAt
        )
        // Merge writes only these five keys, leaving progress fields in the same document
        // untouched.
        userDoc(user.uid).set(data, SetOptions.merge()).await()
    }

    /** Calls [onResult] with the exam history of every progress update until cancelled. */
    override suspend fun getExamHistory(onResult: (List<ExamResult>) -> Unit) {
        // A SharedFlow never completes, so this call suspends until the caller's coroutine is
        // cancelled; a null progress value is reported as an empty list.
        sharedState.collect { onResult(it?.examHistory.orEmpty()) }
    }

    /** Every stats document of the user, keyed by questionId, live. */
    override fun getAllQuestionStats(): Flow<Map<String, QuestionStats>> = callbackFlow {
        val userId = auth.currentUser?.uid ?: run { trySend(emptyMap()); close(); return@callbackFlow }
        val reg = userDoc(userId).collection("questionStats").addSnapshotListener { snap, err ->
            if (err != null) { close(err); return@addSnapshotListener }
            // `associateBy` keeps the last document when two share a `questionId`.
            if (snap != null) trySend(snap.documents.map { toQuestionStats(it) }.associateBy { it.questionId })
        }
        awaitClose { reg.remove() }
    }

    override suspend fun bootstrapUserIfNeeded(
        userId: String,
        displayName: String?,
        email: String?
    ) {
        try {
            // Merge overwrites every key listed below even on an existing document, so calling
            // this for an existing account resets its streaks, counters and lists to these
            // starting values.
            val ref = firestore.collection("users").document(userId)
            // With SetOptions.merge() only these keys are written. Fields not listed here, such as
            // totalXp, weeklyXp and weeklyXpResetDate, keep their stored values.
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
            // Runs after the set so it reads the document as just written.
            migrateWeeklyXpResetDate(userId)
        } catch (e: Exception) {
            android.util.Log.e("FirebaseUserRepo", "bootstrapUserIfNeeded failed for $userId: ${e.message}", e)
            // The error is logged and then rethrown, so sign-up and social sign-in report it as a
            // failed Result.
            throw e
        }
    }

    /** Sets `weeklyXpResetDate` to this week's Monday when the stored value is missing or blank. */
    private suspend fun migrateWeeklyXpResetDate(userId: String) {
        try {
            val ref = firestore.collection("users").document(userId)
            val snap = ref.get().await()
            if (snap.getString("weeklyXpResetDate").isNullOrBlank()) {
                // `with(MONDAY)` stays inside the ISO Monday-to-Sunday week, so on a Sunday it
                // gives the Monday six days earlier.
                val thisMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()
                ref.update("weeklyXpResetDate", thisMonday).await()
            }
        } catch (e: Exception) {
            android.util.Log.w("FirebaseUserRepo", "migrateWeeklyXpResetDate failed for $userId: ${e.message}", e)
        }
    }

    override suspend fun updateLastActiveDate(date: String) {
        val userId = auth.currentUser?.uid ?: return
        // Firestore `update` fails when the document does not exist; it does not create it.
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
        RetryUtils.retry {
            firestore.collection("users").document(userId)
                .update("examHistory", com.google.firebase.firestore.FieldValue.arrayUnion(examData))
                .await()
        }
    }

    override suspend fun addXp(amount: Int) {
        // Zero and negative amounts are ignored before any Firestore work.
        if (amount <= 0) return
        val userId = auth.currentUser?.uid ?: return
        // The week is fixed once per call, while `today` is re-read on each retry attempt.
        val thisMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()
        val ref = firestore.collection("users").document(userId)
        try {
            RetryUtils.retry {
                val today = LocalDate.now().toString()
                // Firestore may run this block more than once when the document changes
                // concurrently, so it reads fresh values each time and never reuses an earlier
                // read.
                firestore.runTransaction { tx ->
                    val snap = tx.get(ref)
                    val currentXp = (snap.getLong("totalXp") ?: 0L).toInt()
                    val currentWeeklyXp = (snap.getLong("weeklyXp") ?: 0L).toInt()
                    val lastReset = snap.getString("weeklyXpResetDate") ?: ""
                    // Weekly XP starts over when the stored reset date is not this Monday. For
                    // example, weeklyXp 120 stamped with last week's Monday plus 10 stores 10,
                    // while totalXp still grows by 10.
                    val weeklyBase = if (lastReset == thisMonday) currentWeeklyXp else 0
                    tx.update(ref, mapOf(
                        "totalXp" to (currentXp + amount),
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
            // No retry here, and a failure is only logged.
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
        // Notifications count as enabled when nobody is signed in, when the field was never set,
        // and when the read fails.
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
            // The count only applies to the day it was stamped with: a stored count of 3 for
            // another date reads as 0.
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
            firestore.runTransaction { tx ->
                val snap = tx.get(ref)
                val storedDate = snap.getString("examDailyDate") ?: ""
                val currentCount = (snap.getLong("examDailyCount") ?: 0).toInt()
                // Same date adds one (2 becomes 3); any other stored date starts the day over at
                // 1.
                val newCount = if (storedDate == date) currentCount + 1 else 1
                tx.update(ref, mapOf("examDailyCount" to newCount, "examDailyDate" to date))
            }.await()
        } catch (e: Exception) {
            // This also catches `update` failing on a missing document, so the counter is silently
            // not recorded.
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
        // Each `whereIn` query is given at most 30 ids, so 65 ids become three queries of 30, 30
        // and 5.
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
        // Every requested id gets an entry; ids with no stored document get a default
        // `QuestionStats`, and duplicate ids collapse into one key.
        ids.forEach { id ->
            if (id !in result) result[id] = QuestionStats(questionId = id)
        }
        return result
    }

    override suspend fun getDueQuestionStats(date: String, limit: Int): List<QuestionStats> {
        val userId = auth.currentUser?.uid ?: return emptyList()
        // The dates are compared as strings, which matches calendar order for ISO `yyyy-MM-dd`
        // values such as those `LocalDate.toString` writes.
        val snap = firestore.collection("users").document(userId)
            .collection("questionStats")
            .whereLessThanOrEqualTo("nextReviewDate", date)
            .orderBy("nextReviewDate")
            .limit(200) // fetch more, sort client-side
            .get()
            .await()
        // At most 200 documents come back from the server, so the result never exceeds 200 even
        // for a larger `limit`.
        return snap.documents
            .mapNotNull { doc ->
                val stats = toQuestionStats(doc)
                if (stats.nextReviewDate.isNotBlank()) stats else null
            }
            .sortedWith(
                compareBy<QuestionStats> { it.nextReviewDate }
                    .thenByDescending { it.wrongCount }
                    .thenBy { it.attemptCount }
            )
            .take(limit)
    }

    /** Adds [amount] to totalXp and weeklyXp (weeklyXp starts over in a new Monday–Sunday week). */
    override suspend fun applyExamXp(amount: Int) {
        if (amount <= 0) return
        val userId = auth.currentUser?.uid ?: return
        val thisMonday = LocalDate.now().with(DayOfWeek.MONDAY).toString()
        // The Monday is worked out here, so the runner gets a fixed week for the whole call.
        ProgressTransactionRunner(this, userDoc(userId), thisMonday, amount).run()
    }

    override suspend fun updateLastResult(score: Int, timeSpentSec: Int) {
        val userId = auth.currentUser?.uid ?: return
        // Not caught or retried: a missing user document or a network error propagates to the
        // caller.
        userDoc(userId).update(mapOf(
            "lastQuizScore" to score,
            "lastQuizTimeSpentSec" to timeSpentSec,
            "lastQuizCompletedDate" to LocalDate.now().toString()
        )).await()
    }

    override suspend fun setLastLifelineUsedMs(timeMs: Long) {
        val userId = auth.currentUser?.uid ?: return
        // Like the update above, an error propagates to the caller.
        userDoc(userId).update("lastLifelineUsedMs", timeMs).await()
    }

    override suspend fun updateProgress(progress: UserProgress) {
        val userId = auth.currentUser?.uid ?: return
        UserProgressWriter(2, this, userId, progress).write()
    }

    override suspend fun markQuestionsAnswered(questionIds: List<String>) {
        val userId = auth.currentUser?.uid ?: return
        // An empty list skips the write entirely.
        if (questionIds.isNotEmpty()) UserProgressWriter(0, this, userId, questionIds).write()
    }

    override suspend fun setFlagged(questionId: String, flagged: Boolean, quizRepository: QuizRepository) {
        // Delegates entirely to the quiz repository; nothing in the user document changes here.
        quizRepository.setFlagged(questionId, flagged)
    }

    override suspend fun addWrongAnswer(questionId: String) {
        val userId = auth.currentUser?.uid ?: return
        // With nobody signed in, the update is skipped, as in the two achievement and mistake
        // methods around it.
        UserArrayUpdater(1, this, userId, questionId).update()
    }

    override suspend fun dismissMistake(questionId: String) {
        val userId = auth.currentUser?.uid ?: return
        UserArrayUpdater(0, this, userId, questionId).update()
    }

    override suspend fun unlockAchievement(achievementId: String) {
        val userId = auth.currentUser?.uid ?: return
        UserArrayUpdater(2, this, userId, achievementId).update()
    }

    /** Unlocks every achievement the stored progress now meets. */
    override suspend fun evaluateAchievements() {
        val userId = auth.currentUser?.uid ?: return
        // Reads the stored document once; if it is missing or cannot be turned into progress,
        // nothing is unlocked.
        val progress = userDoc(userId).get().await().toUserProgress() ?: return
        // Each returned id is unlocked one after another, each as its own write through
        // `unlockAchievement`.
        AchievementEvaluator.evaluate(progress, progress.categoryProgress).forEach { id ->
            unlockAchievement(id)
        }
    }
}
