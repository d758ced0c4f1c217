package com.app.dttireland.notifications.receivers

import android.content.Context
import android.content.Intent
import android.util.Log
import com.app.dttireland.R
import com.app.dttireland.notifications.AlarmScheduler
import com.app.dttireland.notifications.NotificationPreferences
import app.util.QuizHelpers
import dagger.hilt.android.AndroidEntryPoint
import notifications.NotificationHelper
import app.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.time.LocalDate
import javax.inject.Inject

/**
 * Sends a streak-at-risk reminder when its alarm fires.
 *
 * Requires a suspend call to read UserProgress from the user repository —
 * uses goAsync() so the receiver can do async work without being killed early.
 *
 * Gate sequence:
 *  1. User disabled notifications        → skip
 *  2. Streak reminder already sent today → skip
 *  3. Daily cap reached                  → skip
 *  (inside goAsync coroutine)
 *  4. Minimum gap not met                → skip
 *  5. App opened recently                → skip (user is engaged)
 *  6. userNotificationsEnabled=false     → skip
 *  7. no UserProgress or dayStreak <= 0  → skip (no streak to lose)
 *  8. Already played today               → skip (quiz done ✓)
 *  9. → post notification → record sent → mark type sent
 *
 * The alarm is always rescheduled afterwards.
 */
@AndroidEntryPoint
class StreakReminderAlarmReceiver : Hilt_StreakReminderAlarmReceiver() {

    @Inject lateinit var alarmScheduler: AlarmScheduler
    @Inject lateinit var notifPrefs: NotificationPreferences
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var userRepository: UserRepository

    private fun reschedule() = alarmScheduler.scheduleStreakReminder()

    companion object { private const val TAG = "StreakReceiver" }

    /**
     * Gates 1–3 read preferences only and run synchronously. The later gates need suspend
     * repository reads, so they run in a coroutine.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent) // Hilt member-injection

        val now = System.currentTimeMillis()

        // ── Gate 1: notificationsEnabled ─────────────────────────────────────
        if (!notifPrefs.notificationsEnabled) {
            // No coroutine or finally block exists on these early exits, so each one must
            // reschedule itself.
            reschedule(); return
        }

        // ── Gate 2: already sent today ────────────────────────────────────────
        if (notifPrefs.wasTypeSentToday("streak_reminder")) {
            reschedule(); return
        }

        // ── Gate 3: daily cap ─────────────────────────────────────────────────
        if (notifPrefs.isDailyCapReached) {
            reschedule(); return
        }

        // ── Remaining gates run asynchronously (repository reads) ────────────
        val pendingResult = goAsync()
        // This scope is tied to no lifecycle; the finish() in the finally block is what ends the
        // broadcast.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // ── Gate 4: minimum gap ──────────────────────────────────────
                val sinceLastSentMs = System.currentTimeMillis() - notifPrefs.lastSentAt
                if (notifPrefs.isTooSoonForNextNotification) {
                    val minutesLeft = sinceLastSentMs / 60_000
                    // return@launch leaves only the coroutine, so the finally block still
                    // reschedules and finishes.
                    return@launch
                }

                // ── Gate 5: app opened recently ───────────────────────────────
                val secsSinceActive = (System.currentTimeMillis() - notifPrefs.lastActiveAt) / 1000
                if (notifPrefs.wasAppOpenedRecently()) {
                    return@launch
                }

                // ── Gate 6: user-level notificationsEnabled ───────────────────
                if (!userRepository.getNotificationsEnabled()) {
                    return@launch
                }

                // ── Gate 7: dayStreak > 0 ─────────────────────────────────────
                val progress = userRepository.sharedState.firstOrNull()
                if (progress == null) {
                    return@launch
                }
                if (progress.dayStreak <= 0) {
                    return@launch
                }

                // ── Gate 8: not yet played today ─────────────────────────────
                val todayStr = LocalDate.now().toString()
                if (progress.lastQuizCompletedDate == todayStr) {
                    return@launch
                }

                // All passed → build + post notification
                val fireMs   = System.currentTimeMillis()
                val lastOpen = (fireMs - notifPrefs.lastActiveAt) / 1000
                val title = context.getString(R.string.notif_push_streak_title)
                // The current dayStreak is passed as the format argument of the body string.
                val body  = context.getString(R.string.notif_push_streak_body, progress.dayStreak)
                notificationHelper.showDailyChallengeNotification(
                    notificationId   = 1632972819,
                    title            = title,
                    body             = body,
                    notificationType = "streak_reminder",
                )
                // These are the same records the daily-challenge receiver writes, so the cap and
                // gap stay shared across both types.
                notifPrefs.recordNotificationSent()
                notifPrefs.markTypeSentToday("streak_reminder")

            } catch (e: Exception) {
                Log.e(TAG, "✗ error in async block: ${e.message}", e)
                QuizHelpers.logException(e)
            } finally {
                reschedule()
                pendingResult.finish()
            }
        }
    }
}
