/*
 * Drives the daily challenge and streak reminder receivers by sending explicit broadcasts, then
 * reads the shadow NotificationManager and the shadow AlarmManager's scheduled alarms. Setup
 * grants the notification permission and sets lastActiveAt to three hours ago, so the
 * recent-visitor gate is open unless a test changes it. The daily challenge tests change the
 * notification preferences one gate at a time, and some write the stored SharedPreferences file
 * directly to backdate the last send. Firebase is involved only in the streak tests: they write a
 * user document and wait on a background path until the next alarm is armed. A boot broadcast
 * checks that both alarms are re-armed, but only while notifications are enabled.
 */
package com.app.dttireland.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.content.Context
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.util.Calendar

/**
 * The daily challenge and streak reminder alarms as Android delivers them: a broadcast to the
 * manifest receiver, which runs its gates on the stored state, posts (or withholds) the
 * notification and arms the next alarm.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = NotificationPreferences(app)
    /**
     * Shadow used to list the alarms the receivers arm.
     */
    private val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notificationManager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The user last had the app open three hours ago.
        prefs.lastActiveAt = System.currentTimeMillis() - 3 * 3_600_000L
    }

    /**
     * Keeps only alarms whose PendingIntent targets the given receiver, so one reminder's alarms
     * never count for the other.
     */
    private fun alarmsFor(receiver: Class<*>): List<ShadowAlarmManager.ScheduledAlarm> =
        alarmManager.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.component?.className == receiver.name
        }

    private fun broadcast(receiver: Class<*>) {
        // An explicit Intent to the receiver class; idling the main looper runs its onReceive
        // before the assertions.
        app.sendBroadcast(Intent(app, receiver))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun postedTitles(): List<String?> =
        notificationManager.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    /**
     * Returns today at hour:minute in the default zone, or tomorrow if that moment has passed. For
     * example, at 09:00 nextAt(8, 30) gives tomorrow 08:30, while at 08:00 it gives today 08:30.
     */
    private fun nextAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        // An exact match with the current time counts as passed and moves to the next day.
        if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis

    @Test
    fun dailyChallengeAlarmPostsAChallengeThatOpensTheAppAndArmsTheNextOne() {
        broadcast(DailyChallengeAlarmReceiver::class.java)

        val posted = notificationManager.allNotifications.single()
        assertEquals("Your daily challenge is ready", posted.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.app.dttireland.MainActivity", open.component?.className)
        assertEquals("daily_challenge", open.getStringExtra("notification_type"))
        assertTrue(prefs.wasTypeSentToday(NotificationPreferences.TYPE_DAILY_CHALLENGE))
        // Exactly one daily challenge alarm is armed, at the next 08:30.
        assertEquals(listOf(nextAt(8, 30)), alarmsFor(DailyChallengeAlarmReceiver::class.java).map { it.triggerAtTime })

        // A second alarm the same day posts nothing more.
        broadcast(DailyChallengeAlarmReceiver::class.java)
        // The second broadcast is stopped by the sent-today mark, so the count stays at 1.
        assertEquals(1, notificationManager.allNotifications.size)
    }

    @Test
    fun dailyChallengeIsWithheldByEachGateButStillRearmed() {
        // Each lambda opens one gate: notifications off, already sent today, two sends today (the
        // cap), a send just now (the gap) and activity 30 minutes ago.
        val withheld = listOf<() -> Unit>(
            { prefs.notificationsEnabled = false },
            { prefs.markTypeSentToday(NotificationPreferences.TYPE_DAILY_CHALLENGE) },
            // Two sends today, the last five hours ago: the cap, not the gap, holds it back.
            {
                prefs.recordNotificationSent(); prefs.recordNotificationSent()
                // Writes directly to the file and key the test relies on NotificationPreferences
                // storing, to backdate the last send by five hours.
                app.getSharedPreferences("navigator_notification_prefs", 0).edit()
                    .putLong("notif_last_sent_at", System.currentTimeMillis() - 5 * 3_600_000L).commit()
            },
            { prefs.recordNotificationSent() },
            { prefs.lastActiveAt = System.currentTimeMillis() - 30 * 60_000L },
        )
        for (prepare in withheld) {
            // Wipes the stored preferences between cases, so each case tests one gate only.
            app.getSharedPreferences("navigator_notification_prefs", 0).edit().clear().commit()
            // Re-runs the setup, because the wipe also removed lastActiveAt.
            allowNotifications()
            prepare()
            broadcast(DailyChallengeAlarmReceiver::class.java)
            assertEquals(emptyList<String?>(), postedTitles())
            // One alarm in every round, so a withheld challenge is still re-armed, and re-arming
            // across rounds does not pile up alarms.
            assertEquals(1, alarmsFor(DailyChallengeAlarmReceiver::class.java).size)
        }
    }

    @Test
    fun dailyChallengeGoesOutAgainOnceTheGapHasPassed() {
        // One send today, backdated five hours below: under the cap and past the gap, so the
        // challenge posts and the count reaches 2.
        prefs.recordNotificationSent()
        app.getSharedPreferences("navigator_notification_prefs", 0).edit()
            .putLong("notif_last_sent_at", System.currentTimeMillis() - 5 * 3_600_000L).commit()

        broadcast(DailyChallengeAlarmReceiver::class.java)

        assertEquals(listOf("Your daily challenge is ready"), postedTitles())
        assertEquals(2, prefs.getSentCountToday())
    }

    private fun signInWithProgress(fields: Map<String, Any>) = runBlocking {
        val auth = FirebaseAuth.getInstance()
        // Reuses the signed-in user, so repeated calls within a test update the same document.
        val user = auth.currentUser
            ?: auth.createUserWithEmailAndPassword("learner@example.com", "password123").await().user!!
        // The merge keeps fields left out of a later call; for example, the call at 443 leaves
        // notificationsEnabled true from 439.
        FirebaseFirestore.getInstance().collection("users").document(user.uid)
            .set(fields, SetOptions.merge()).await()
    }

    /** The streak reminder finishes on a background thread; its last step arms the next alarm. */
    private fun fireStreakReminder() {
        val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancels earlier streak alarms, so the loop below waits only for the alarm this broadcast
        // arms.
        alarmsFor(StreakReminderAlarmReceiver::class.java).forEach { manager.cancel(it.operation!!) }
        app.sendBroadcast(Intent(app, StreakReminderAlarmReceiver::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper, until the receiver's background work
        // arms an alarm.
        while (alarmsFor(StreakReminderAlarmReceiver::class.java).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one alarm at the next 19:30, so every case, including a withheld reminder,
        // re-arms it.
        assertEquals(listOf(nextAt(19, 30)), alarmsFor(StreakReminderAlarmReceiver::class.java).map { it.triggerAtTime })
    }

    @Test
    fun streakReminderPostsTheStreakOfASignedInLearnerWhoHasNotPlayedToday() {
        // A four-day streak whose last quiz was yesterday, so the streak is still at risk today.
        signInWithProgress(mapOf(
            "dayStreak" to 4,
            "lastQuizCompletedDate" to LocalDate.now().minusDays(1).toString(),
            "notificationsEnabled" to true,
        ))

        fireStreakReminder()

        val posted = notificationManager.allNotifications.single()
        assertEquals("Don't lose your streak!", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You're on a 4-day streak. Practise today to keep it going.", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("streak_reminder", shadowOf(posted.contentIntent).savedIntent.getStringExtra("notification_type"))
    }

    @Test
    fun streakReminderIsWithheldWithoutAStreakAfterPlayTodayOrWhenTheAccountTurnedNotificationsOff() {
        val yesterday = LocalDate.now().minusDays(1).toString()
        // A streak of zero: nothing to protect.
        signInWithProgress(mapOf("dayStreak" to 0, "lastQuizCompletedDate" to yesterday, "notificationsEnabled" to true))
        fireStreakReminder()
        assertEquals(emptyList<String?>(), postedTitles())

        // Played today: the streak is already kept.
        signInWithProgress(mapOf("dayStreak" to 5, "lastQuizCompletedDate" to LocalDate.now().toString()))
        fireStreakReminder()
        assertEquals(emptyList<String?>(), postedTitles())

        // The account's own notificationsEnabled field is false.
        signInWithProgress(mapOf("dayStreak" to 5, "lastQuizCompletedDate" to yesterday, "notificationsEnabled" to false))
        fireStreakReminder()
        assertEquals(emptyList<String?>(), postedTitles())
    }

    @Test
    fun streakReminderIsWithheldWhileSignedOut() {
        // No user is signed in, so nothing is posted, yet fireStreakReminder still asserts that
        // the next alarm was armed.
        fireStreakReminder()
        assertEquals(emptyList<String?>(), postedTitles())
    }

    @Test
    fun bootRearmsBothRemindersOnlyWhenNotificationsAreOn() {
        // With notifications off, boot arms no alarm of any kind.
        prefs.notificationsEnabled = false
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ShadowAlarmManager.ScheduledAlarm>(), alarmManager.scheduledAlarms)

        // Turned on, one boot arms both reminders at their next 08:30 and 19:30.
        prefs.notificationsEnabled = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(nextAt(8, 30)), alarmsFor(DailyChallengeAlarmReceiver::class.java).map { it.triggerAtTime })
        assertEquals(listOf(nextAt(19, 30)), alarmsFor(StreakReminderAlarmReceiver::class.java).map { it.triggerAtTime })
    }
}
