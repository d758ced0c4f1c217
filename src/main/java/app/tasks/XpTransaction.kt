/*
 * Holds three values whose meaning depends on which method runs. As a Firestore transaction
 * function it adds XP to a user document; as guarded work it schedules the next upload attempt; as
 * a result callback it hands an activity result to the dialog helper. The secondary constructor
 * reorders its arguments into the same three fields, so the field types must match the method that
 * will be called.
 */
package app.tasks

import android.util.Pair

import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

import guard.GuardedWork

import kotlin.jvm.internal.Ref

import results.ResultCallback

import transport.DeliveryContext

/**
 * Shared callback object. Depending on how it was built it updates a user's XP inside a
 * Firestore transaction, reschedules an upload attempt, or forwards an activity result.
 */
class XpTransaction(
    val xpAmount: Int,
    val uid: Any?,
    val today: Any?
) : GuardedWork<Any?>, ResultCallback<Any?>, Transaction.Function<Any?> {

    /**
     * requestCode lands in xpAmount, callbackManager in uid and launcherRef in today.
     */
    constructor(callbackManager: CallbackManager, requestCode: Int, launcherRef: Ref.ObjectRef<*>) :
        this(requestCode, callbackManager, launcherRef)

    override fun apply(transaction: Transaction): Any? {
        val ref = uid as DocumentReference
        val day = today as String
        val snapshot = transaction.get(ref)

        // Missing counters count as zero. Example: with totalXp 120, weeklyXp 30 and xpAmount 10,
        // the same day gives 130 and 40; any other day gives 130 and 10 and stores day as the
        // reset date.
        val resetDate = snapshot.getString("weeklyXpResetDate") ?: ""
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
            transaction.update(
                ref, mapOf(
                    "totalXp" to currentTotal + xpAmount,
                    "weeklyXp" to xpAmount.toLong(),
                    "weeklyXpResetDate" to day
                )
            )
        }
    }

    override fun execute(): Any? {
        val runner = uid as UploadRunner
        val context = today as DeliveryContext
        (runner.scheduler as TransportBundle).schedule(context, xpAmount + 1, false)
        return null
    }

    override fun onActivityResult(result: Any?) {
        val callbackManager = uid as CallbackManager
        val launcherRef = today as Ref.ObjectRef<*>
        val pair = result as Pair<*, *>
        DialogPresenter.a(callbackManager, xpAmount, launcherRef, pair)
    }
}
