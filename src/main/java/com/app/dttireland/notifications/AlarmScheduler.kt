/*
 * Schedules two daily one-shot wake-up alarms, the daily challenge and the streak reminder, at
 * times read from NotificationPreferences. Each schedule call finds the next occurrence of the
 * stored hour and minute with nextTriggerMs, then registers a broadcast PendingIntent for the
 * matching receiver. cancelAll rebuilds identical PendingIntents so AlarmManager can match and
 * remove them. The alarms do not repeat, so each must be scheduled again to fire on a later day.
 */
package com.app.dttireland.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notifPrefs: NotificationPreferences
) {
    companion object {
        private const val TAG                 = "AlarmScheduler"
        /**
         * Distinct request codes keep the two PendingIntents apart; to cancel or replace an alarm,
         * the same code and receiver it was set with must be used.
         */
        private const val REQUEST_CODE_DAILY  = 1001
        private const val REQUEST_CODE_STREAK = 1002
    }

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * FLAG_UPDATE_CURRENT returns the existing PendingIntent for the same request code and Intent,
     * so a new schedule replaces the earlier alarm instead of adding a second one. FLAG_IMMUTABLE
     * is required on recent Android versions.
     */
    private fun buildPendingIntent(
        receiverClass: Class<out BroadcastReceiver>,
        requestCode: Int
    ): PendingIntent = PendingIntent.getBroadcast(
        context, requestCode,
        Intent(context, receiverClass),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private fun nextTriggerMs(hour: Int, minute: Int): Long {
        val now    = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE,      minute)
            set(Calendar.SECOND,      0)
            set(Calendar.MILLISECOND, 0)
            // Today's slot is used only if it is strictly later than now: at 20:00, a 19:30
            // setting yields 19:30 tomorrow, and at exactly 19:30:00.000 it also rolls over to
            // tomorrow.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        return target.timeInMillis
    }

    /**
     * Renders the epoch time as hour:minute on day/month in the device's default time zone,
     * reading each field from a Calendar set to ms.
     */
    private fun formatMs(ms: Long): String =
        String.format(
            "%02d:%02d on %02d/%02d",
            Calendar.getInstance().apply { timeInMillis = ms }.let { c ->
                listOf(
                    c[Calendar.HOUR_OF_DAY],
                    c[Calendar.MINUTE],
                    c[Calendar.DAY_OF_MONTH],
                    c[Calendar.MONTH] + 1
                )
            }[0], ms.let {
                Calendar.getInstance().apply { timeInMillis = ms }[Calendar.MINUTE]
            },
            ms.let {
                Calendar.getInstance().apply { timeInMillis = ms }[Calendar.DAY_OF_MONTH]
            },
            ms.let {
                // Calendar.MONTH counts from zero, so adding 1 turns March into 03.
                Calendar.getInstance().apply { timeInMillis = ms }[Calendar.MONTH] + 1
            }
        )

    // ── Public API ────────────────────────────────────────────────────────────

    fun cancelAll() {
        alarmManager.cancel(buildPendingIntent(DailyChallengeAlarmReceiver::class.java, REQUEST_CODE_DAILY))
        alarmManager.cancel(buildPendingIntent(StreakReminderAlarmReceiver::class.java,  REQUEST_CODE_STREAK))
    }

    fun scheduleAll() {
        scheduleDailyChallenge()
        scheduleStreakReminder()
        val dailyTime  = "%02d:%02d".format(notifPrefs.dailyChallengeHour,  notifPrefs.dailyChallengeMinute)
        val streakTime = "%02d:%02d".format(notifPrefs.streakReminderHour,  notifPrefs.streakReminderMinute)
    }

    fun scheduleDailyChallenge() {
        val triggerAt = nextTriggerMs(notifPrefs.dailyChallengeHour, notifPrefs.dailyChallengeMinute)
        // RTC_WAKEUP wakes the device at wall-clock time, and setAndAllowWhileIdle lets the alarm
        // fire during Doze, though the system may defer it by some minutes.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, triggerAt,
            buildPendingIntent(DailyChallengeAlarmReceiver::class.java, REQUEST_CODE_DAILY)
        )
        formatMs(triggerAt)
    }

    fun scheduleStreakReminder() {
        val triggerAt = nextTriggerMs(notifPrefs.streakReminderHour, notifPrefs.streakReminderMinute)
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, triggerAt,
            buildPendingIntent(StreakReminderAlarmReceiver::class.java, REQUEST_CODE_STREAK)
        )
        formatMs(triggerAt)
    }
}
