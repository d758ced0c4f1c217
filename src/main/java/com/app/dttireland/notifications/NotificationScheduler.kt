/*
 * Coordinates notification and background work. scheduleAll arms AlarmScheduler's two daily alarms
 * and a periodic spaced-repetition job, while re-engagement and offline-cache pre-warming are
 * scheduled separately through WorkManager. Jobs are identified by unique work names and by tags,
 * and the cancel methods rely on those same names and tags to find them.
 * rescheduleEnabledReminders re-arms only when the Snapshot says notifications are enabled.
 * Offline-cache work carries its own tag, so cancelAll leaves it running; cancelOfflineCache is
 * what stops it.
 */
package com.app.dttireland.notifications

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.app.dttireland.notifications.workers.OfflineCacheWorker
import com.app.dttireland.notifications.workers.ReEngagementWorker
import com.app.dttireland.notifications.workers.SpacedRepWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Central scheduler for all background work.
 *
 * [AlarmScheduler] handles the daily challenge and streak reminder alarms.
 * [NotificationScheduler] additionally owns:
 *   • One-shot re-engagement (48h later)
 *   • Periodic SpacedRep (every 2 h)
 *   • Periodic offline cache pre-warming (weekly)
 */
@Singleton
class NotificationScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val alarmScheduler: AlarmScheduler
) {
    companion object {
        private const val TAG = "NotificationScheduler"

        const val TAG_NOTIFICATIONS = "navigator_notifications"
        const val TAG_OFFLINE_CACHE = "navigator_offline_cache"

        const val WORK_RE_ENGAGEMENT        = "navigator_re_engagement"
        const val WORK_SPACED_REP           = "navigator_spaced_rep"
        const val WORK_IMMEDIATE_CACHE      = "navigator_offline_cache_immediate"

        const val REENGAGEMENT_DELAY_HOURS    = 48L
        const val SPACED_REP_INTERVAL_HOURS   = 2L
        const val OFFLINE_CACHE_INTERVAL_DAYS = 7L
    }

    /**
     * This is a getter, so WorkManager.getInstance runs on each access rather than once at
     * construction.
     */
    private val workManager get() = WorkManager.getInstance(context)

    /**
     * NOT_REQUIRED lets the spaced-repetition job run with no network connection at all.
     */
    private val noNetworkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
        .build()

    // ── Public scheduling API ─────────────────────────────────────────────────

    fun scheduleAll() {
        alarmScheduler.scheduleAll()
        scheduleSpacedRep()
    }

    /** Re-arms the alarms and the spaced-rep work when notifications are on; otherwise nothing. */
    fun rescheduleEnabledReminders(settings: NotificationPreferences.Snapshot) {
        if (settings.notificationsEnabled) scheduleAll()
    }

    fun cancelAll() {
        alarmScheduler.cancelAll()
        // Removes every job tagged TAG_NOTIFICATIONS, which covers spaced repetition and
        // re-engagement; the unique-name cancel below also targets re-engagement.
        workManager.cancelAllWorkByTag(TAG_NOTIFICATIONS)
        workManager.cancelUniqueWork(WORK_RE_ENGAGEMENT)
    }

    // ── Re-engagement ─────────────────────────────────────────────────────────

    /**
     * One-shot. WorkManager replaces any pending re-engagement job (REPLACE policy)
     * so the 48-hour countdown restarts each time this is called.
     */
    fun scheduleReEngagement() {
        val work = OneTimeWorkRequestBuilder<ReEngagementWorker>()
            .setInitialDelay(REENGAGEMENT_DELAY_HOURS, TimeUnit.HOURS)
            .addTag(TAG_NOTIFICATIONS)
            .build()
        // REPLACE cancels any pending re-engagement job, so each call moves the notification to 48
        // hours after the latest call.
        workManager.enqueueUniqueWork(WORK_RE_ENGAGEMENT, ExistingWorkPolicy.REPLACE, work)
    }

    fun cancelReEngagement() {
        workManager.cancelUniqueWork(WORK_RE_ENGAGEMENT)
    }

    // ── Spaced Repetition (periodic) ──────────────────────────────────────────

    private fun scheduleSpacedRep() {
        val work = PeriodicWorkRequestBuilder<SpacedRepWorker>(
            SPACED_REP_INTERVAL_HOURS, TimeUnit.HOURS
        )
            .setConstraints(noNetworkConstraints)
            .addTag(TAG_NOTIFICATIONS)
            .build()
        // KEEP leaves an existing job untouched, so scheduleAll can run repeatedly without
        // resetting the 2-hour period. A changed interval takes effect only after the job has been
        // cancelled.
        workManager.enqueueUniquePeriodicWork(
            WORK_SPACED_REP, ExistingPeriodicWorkPolicy.KEEP, work
        )
    }

    // ── Offline cache pre-warming (periodic) ──────────────────────────────────

    fun scheduleOfflineCache() {
        val work = PeriodicWorkRequestBuilder<OfflineCacheWorker>(
            OFFLINE_CACHE_INTERVAL_DAYS, TimeUnit.DAYS
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
            .addTag(TAG_OFFLINE_CACHE)
            .build()
        // This unique name must match the literal in cancelOfflineCache. KEEP preserves an
        // existing weekly job, and the UNMETERED constraint holds the work back until an unmetered
        // network such as Wi-Fi is available.
        workManager.enqueueUniquePeriodicWork(
            "navigator_offline_cache", ExistingPeriodicWorkPolicy.KEEP, work
        )
    }

    fun triggerImmediateOfflineCache() {
        val work = OneTimeWorkRequestBuilder<OfflineCacheWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(TAG_OFFLINE_CACHE)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
            .build()
        // KEEP ignores this request while an earlier immediate-cache job is still pending or
        // running. If the worker asks to retry, the waits start at 5 minutes and grow
        // exponentially.
        workManager.enqueueUniqueWork(
            WORK_IMMEDIATE_CACHE, ExistingWorkPolicy.KEEP, work
        )
    }

    fun cancelOfflineCache() {
        workManager.cancelUniqueWork("navigator_offline_cache")
        workManager.cancelUniqueWork(WORK_IMMEDIATE_CACHE)
        // The tag cancel also catches any offline-cache job that was enqueued under another name.
        workManager.cancelAllWorkByTag(TAG_OFFLINE_CACHE)
    }
    fun scheduleDailyChallenge() {
        alarmScheduler.scheduleDailyChallenge()
    }
    fun scheduleStreakReminder() {
        alarmScheduler.scheduleStreakReminder()
    }
}
