/*
 * Runs ReEngagementWorker and SpacedRepWorker through the Application's own worker factory,
 * calling doWork directly rather than scheduling through WorkManager, then checks what reached the
 * shadow NotificationManager and NotificationPreferences. Setup grants the notification
 * permission, creates the channels and backdates lastActiveAt by 48 hours, so every test starts
 * with an absent learner and no cooldown stamp. The spaced-repetition tests also pick a default
 * time zone to fix the local hour and seed Firestore with a signed-in user's questionStats. The
 * default time zone is captured at construction and restored after each test, because localHourIs
 * changes it for the whole JVM.
 */
package com.app.dttireland.notifications

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import notifications.NotificationHelper
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.app.dttireland.notifications.workers.ReEngagementWorker
import com.app.dttireland.notifications.workers.SpacedRepWorker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * The re-engagement and spaced-repetition workers as WorkManager builds them: through the
 * Application's worker factory (HiltWorkerFactory over the workers' assisted factories).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationWorkersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = NotificationPreferences(app)
    private val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val timeZone = TimeZone.getDefault()

    @Before
    fun allowNotifications() {
        // Grants POST_NOTIFICATIONS on the shadow application, so a permission check before
        // posting passes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Creates the app's channels so the notifications the workers post have a channel to go
        // to.
        NotificationHelper(app).createNotificationChannels()
        // Last seen two days ago.
        prefs.lastActiveAt = System.currentTimeMillis() - 48 * 3_600_000L
    }

    @After
    fun restoreTimeZone() = TimeZone.setDefault(timeZone)

    /** The Application's worker factory: HiltWorkerFactory over the workers' assisted factories. */
    private val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory

    /**
     * Reified so the builder gets the worker class; the factory must build W or the builder fails,
     * and doWork runs on the test thread inside runBlocking, skipping WorkManager constraints and
     * retries.
     */
    private inline fun <reified W : CoroutineWorker> runWorker(): ListenableWorker.Result {
        val worker = TestListenableWorkerBuilder<W>(app).setWorkerFactory(factory).build()
        return runBlocking { worker.doWork() }
    }

    /**
     * Titles in the order the shadow manager recorded them; a notification without EXTRA_TITLE
     * gives null.
     */
    private fun postedTitles(): List<String?> =
        notificationManager.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    /** A time zone in which the local hour is now [hour]. */
    private fun localHourIs(hour: Int) {
        // Shifts UTC by the difference in hours; for example, a UTC hour of 20 and a target of 13
        // give -7.
        var offset = hour - ZonedDateTime.now(ZoneOffset.UTC).hour
        // Keeps the offset within real zone offsets, -11 to +14: UTC hour 2 and target 22 give 20,
        // which becomes -4, making it 22 the previous day.
        if (offset > 14) offset -= 24
        if (offset < -11) offset += 24
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    /**
     * Each call creates the same fixed account, so it is called once per test.
     */
    private fun signInWithDueQuestions(count: Int) = runBlocking {
        val user = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("learner@example.com", "password123").await().user!!
        val stats = FirebaseFirestore.getInstance().collection("users").document(user.uid).collection("questionStats")
        // Each document gets a January 2020 review date, which is in the past, so all count
        // documents are due.
        repeat(count) { i ->
            stats.document("q$i").set(mapOf("questionId" to "q$i", "nextReviewDate" to "2020-01-0${i + 1}", "intervalDays" to 1)).await()
        }
        // A review date far in the future, so this document is never due; with a count of 0 it is
        // the only document.
        stats.document("later").set(mapOf("questionId" to "later", "nextReviewDate" to "2999-01-01")).await()
    }

    @Test
    fun reEngagementWorkerRemindsAnAbsentLearnerOnceAWeek() {
        assertEquals(ListenableWorker.Result.success(), runWorker<ReEngagementWorker>())

        // single() fails if nothing or more than one notification was posted.
        val posted = notificationManager.allNotifications.single()
        assertEquals("We miss you!", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("re_engagement", shadowOf(posted.contentIntent).savedIntent.getStringExtra("notification_type"))
        assertTrue(prefs.isReEngagementOnCooldown)
    }

    @Test
    fun reEngagementWaitsOutTheSevenDayCooldownAndSkipsRecentVisitors() {
        // Sent six days ago, still inside the seven-day cooldown, so the absent learner is not
        // reminded.
        prefs.reEngagementLastSentAt = System.currentTimeMillis() - 6 * 24 * 3_600_000L
        runWorker<ReEngagementWorker>()
        assertEquals(emptyList<String?>(), postedTitles())

        prefs.reEngagementLastSentAt = System.currentTimeMillis() - 8 * 24 * 3_600_000L
        // The cooldown has passed, but the learner was active an hour ago, so the worker still
        // stays quiet.
        prefs.lastActiveAt = System.currentTimeMillis() - 60 * 60_000L
        runWorker<ReEngagementWorker>()
        assertEquals(emptyList<String?>(), postedTitles())

        // Absent again for 48 hours with the cooldown over: now the reminder goes out.
        prefs.lastActiveAt = System.currentTimeMillis() - 48 * 3_600_000L
        runWorker<ReEngagementWorker>()
        assertEquals(listOf("We miss you!"), postedTitles())
    }

    @Test
    fun spacedRepWorkerCountsTheQuestionsDueInTheDaytime() {
        // 13:00 local time falls inside the daytime window the test name refers to.
        localHourIs(13)
        signInWithDueQuestions(3)

        runWorker<SpacedRepWorker>()

        val posted = notificationManager.allNotifications.single()
        assertEquals("Time to review", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("3 questions are due for review today.", posted.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(prefs.wasTypeSentToday(NotificationPreferences.TYPE_SPACED_REP))
    }

    @Test
    fun spacedRepWorkerCountsAtMostFive() {
        localHourIs(13)
        // Seven due questions, yet the text reports five.
        signInWithDueQuestions(7)
        runWorker<SpacedRepWorker>()
        assertEquals("5 questions are due for review today.",
            notificationManager.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun spacedRepWorkerStaysQuietWithNothingDue() {
        localHourIs(13)
        // Only the never-due "later" document exists, so nothing is posted and the type is not
        // marked as sent.
        signInWithDueQuestions(0)
        runWorker<SpacedRepWorker>()
        assertEquals(emptyList<String?>(), postedTitles())
        assertEquals(false, prefs.wasTypeSentToday(NotificationPreferences.TYPE_SPACED_REP))
    }

    @Test
    fun spacedRepWorkerWaitsForTheDaytimeWindow() {
        // At 22:00 local time the due question is held back; the second run at 13:00 posts once,
        // with the singular wording.
        localHourIs(22)
        signInWithDueQuestions(1)
        runWorker<SpacedRepWorker>()
        assertEquals(emptyList<String?>(), postedTitles())

        localHourIs(13)
        runWorker<SpacedRepWorker>()
        assertEquals("1 question is due for review today.",
            notificationManager.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }
}
