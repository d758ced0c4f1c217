package app.tasks

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * The app's case of XpTransaction.kt: adds XP to a user's totalXp and weeklyXp inside a Firestore
 * transaction. That file merges this with library callbacks that do not compile, so it stays out
 * of the build (tools/left-out.txt) and this case is built from here.
 */
class XpTransaction(
    val xpAmount: Int,
    val uid: Any?,
    val today: Any?
) : Transaction.Function<Any?> {

    override fun apply(transaction: Transaction): Any? {
        val ref = uid as DocumentReference
        val day = today as String
        val snapshot = transaction.get(ref)

        val resetDate = snapshot.getString("weeklyXpResetDate") ?: ""
        // Missing counters count as zero, so a document without them starts from nothing.
        val currentTotal = snapshot.getLong("totalXp") ?: 0L
        val currentWeekly = snapshot.getLong("weeklyXp") ?: 0L

        // The weekly counter starts over when the stored reset date is not the given day.
        return if (resetDate == day) {
            transaction.update(
                ref, mapOf(
                    "totalXp" to currentTotal + xpAmount,
                    "weeklyXp" to currentWeekly + xpAmount
                )
            )
        } else {
            // With stored weeklyXp 40, a different reset date and xpAmount 15, weeklyXp becomes
            // 15, totalXp grows by 15 and the date moves to day.
            transaction.update(
                ref, mapOf(
                    "totalXp" to currentTotal + xpAmount,
                    "weeklyXp" to xpAmount.toLong(),
                    "weeklyXpResetDate" to day
                )
            )
        }
    }
}
