/*
 * Bridges Firebase auth and Firestore: on each auth change it moves the snapshot listener to the
 * current user's users document and sends parsed UserProgress into the flow's channel. The
 * registration lives in a holder shared with AuthStateFlow, so closing the flow can remove
 * whichever listener is active. toUserProgress converts a snapshot leniently, giving defaults to
 * absent fields.
 */
package app.data.repository

import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.UserProgress
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref

class UserDocumentListener(
    private val registrationHolder: Ref.ObjectRef<ListenerRegistration?>,
    private val channel: ProducerScope<UserProgress?>,
    private val repository: FirebaseUserRepo,
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Detach the previous user's listener first, so a sign-out or account switch stops
        // emitting the old user's document.
        registrationHolder.element?.remove()
        // Signed out: emit null and register no new listener.
        val it = auth.currentUser ?: run { channel.trySend(null); return }
        // INCLUDE also fires on metadata-only changes, such as pending writes being confirmed, so
        // equal progress may be sent more than once; trySend never suspends and its result is
        // ignored, so a value that cannot be queued is lost.
        registrationHolder.element = repository.firestore.collection("users").document(it.uid).addSnapshotListener(MetadataChanges.INCLUDE) { snap, err ->
            // An error keeps the last value; a missing document sends null.
            if (err == null) channel.trySend(snap?.toUserProgress())
        }
    }
}

/** Parses a users/{uid} document; null when it does not exist. Missing fields take the model's defaults. */
internal fun DocumentSnapshot.toUserProgress(): UserProgress? {
    if (data == null) return null
    // Absent fields read as 0; toInt keeps only the low 32 bits, so a stored Long above
    // Int.MAX_VALUE wraps.
    fun int(field: String) = (getLong(field) ?: 0L).toInt()
    // A non-list value gives an empty list and non-string elements are dropped, e.g. ["q1", 5]
    // becomes ["q1"].
    fun strings(field: String) = (get(field) as? List<*>).orEmpty().filterIsInstance<String>()
    // Keys are turned into strings, entries whose value is not a Number are skipped and fractions
    // are truncated, e.g. {a: 2.7, b: "x"} becomes {a=2}.
    fun ints(field: String) = (get(field) as? Map<*, *>).orEmpty()
        .mapNotNull { (k, v) -> (v as? Number)?.let { k.toString() to it.toInt() } }.toMap()
    // userId falls back to the document id; examHistory elements that are not maps are dropped,
    // and each entry defaults its missing fields separately. notificationsEnabled defaults to
    // true, other booleans to false.
    return UserProgress(
        userId = getString("userId") ?: id,
        displayName = getString("displayName") ?: "",
        email = getString("email") ?: "",
        avatarUrl = getString("avatarUrl"),
        dayStreak = int("dayStreak"),
        longestStreak = int("longestStreak"),
        lastActiveDate = getString("lastActiveDate") ?: "",
        overallReadinessPercent = int("overallReadinessPercent"),
        totalQuestionsAnswered = int("totalQuestionsAnswered"),
        totalCorrect = int("totalCorrect"),
        categoryProgress = ints("categoryProgress"),
        examHistory = (get("examHistory") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { e ->
            ExamResult(
                id = e["id"] as? String ?: "",
                date = e["date"] as? String ?: "",
                score = (e["score"] as? Number)?.toInt() ?: 0,
                totalQuestions = (e["totalQuestions"] as? Number)?.toInt() ?: 40,
                passed = e["passed"] as? Boolean ?: false,
                durationSeconds = (e["durationSeconds"] as? Number)?.toInt() ?: 0,
                categoryBreakdown = (e["categoryBreakdown"] as? Map<*, *>).orEmpty()
                    .mapNotNull { (k, v) -> (v as? Number)?.let { k.toString() to it.toInt() } }.toMap()
            )
        },
        mistakeQuestionIds = strings("mistakeQuestionIds"),
        achievements = strings("achievements"),
        correctQuestionIds = strings("correctQuestionIds"),
        dailySnapshots = ints("dailySnapshots"),
        totalXp = int("totalXp"),
        weeklyXp = int("weeklyXp"),
        weeklyXpResetDate = getString("weeklyXpResetDate") ?: "",
        hasPerfectScore = getBoolean("hasPerfectScore") ?: false,
        lastDailyXpBonusDate = getString("lastDailyXpBonusDate") ?: "",
        notificationsEnabled = getBoolean("notificationsEnabled") ?: true,
        lastQuizCompletedDate = getString("lastQuizCompletedDate") ?: ""
    )
}
