package com.app.dttireland.notifications.receivers

import android.content.Context
import android.content.Intent
import com.app.dttireland.R
import com.app.dttireland.notifications.AlarmScheduler
import com.app.dttireland.notifications.NotificationPreferences
import dagger.hilt.android.AndroidEntryPoint
import notifications.NotificationHelper
import javax.inject.Inject

/**
 * Posts the daily-challenge notification when its alarm fires.
 *
 * Gates are evaluated inside the receiver, so the alarm is always
 * rescheduled regardless of whether a notification was sent.
 *
 * Gate sequence:
 *
 *  1. User disabled notifications           → skip
 *  2. Daily challenge already sent today    → skip (daily dedup per type)
 *  3. Daily cap reached                     → skip
 *  4. Minimum gap not met                   → skip
 *  5. App opened recently                   → skip (user is engaged, don't interrupt)
 *  6. → post notification → record sent → mark type sent
 */
@AndroidEntryPoint
class DailyChallengeAlarmReceiver : Hilt_DailyChallengeAlarmReceiver() {

    @Inject lateinit var alarmScheduler: AlarmScheduler
    @Inject lateinit var notifPrefs: NotificationPreferences
    @Inject lateinit var notificationHelper: NotificationHelper

    private fun reschedule() = alarmScheduler.scheduleDailyChallenge()

    companion object { private const val TAG = "DailyChallengeReceiver" }

    /**
     * Every exit path calls reschedule() before returning, so the daily alarm keeps recurring
     * whether or not a notification is posted.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent) // Hilt member-injection

        // Read once so that gates 4 and 5 measure elapsed time from the same instant.
        val now = System.currentTimeMillis()

        // ── Gate 1: notificationsEnabled ─────────────────────────────────────
        if (!notifPrefs.notificationsEnabled) {
            reschedule(); return
        }

        // ── Gate 2: already sent today (daily deduplication per type) ─────────
        val alreadySentToday = notifPrefs.wasTypeSentToday("daily_challenge")
        // The per-type check runs before the shared cap, so a daily challenge already sent today
        // never reaches the count-based gates.
        if (alreadySentToday) {
            reschedule(); return
        }

        // ── Gate 3: daily cap ─────────────────────────────────────────────────
        if (notifPrefs.isDailyCapReached) {
            reschedule(); return
        }

        // ── Gate 4: minimum gap between notifications ────────────────────────
        val sinceLastSentMs = now - notifPrefs.lastSentAt
        if (notifPrefs.isTooSoonForNextNotification) {
            val minutesLeft = sinceLastSentMs / 60_000
            reschedule(); return
        }

        // ── Gate 5: app opened recently ───────────────────────────────────────
        // Don't interrupt an engaged user.
        val secsSinceActive = (now - notifPrefs.lastActiveAt) / 1000
        if (notifPrefs.wasAppOpenedRecently()) {
            reschedule(); return
        }

        // All passed → build + post notification
        val title = context.getString(R.string.notif_push_challenge_title)
        val body  = context.getString(R.string.notif_push_challenge_body)
        notificationHelper.showDailyChallengeNotification(
            notificationId   = 476203453,
            title            = title,
            body             = body,
            notificationType = "daily_challenge",
        )
        // The sent record feeds the daily cap and minimum-gap gates shared with the other
        // receivers. Marking the type makes gate 2 skip any further daily-challenge alarms today.
        notifPrefs.recordNotificationSent()
        notifPrefs.markTypeSentToday("daily_challenge")  // type dedup

        // The alarm is also rescheduled after a successful post, so the next occurrence is always
        // queued.
        reschedule()
    }
}
