/*
 * Shows one re-engagement notification only when every gate passes, then records the send so later
 * runs see it. The gates run in order: the master switch, the weekly cooldown, the daily cap, the
 * minimum gap, a recent app open, and finally the user-level setting read from the repository.
 * Every path ends in Result.success(), including caught exceptions, so WorkManager never retries
 * this job.
 */
package com.app.dttireland.notifications.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.app.dttireland.R
import com.app.dttireland.notifications.NotificationPreferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import notifications.NotificationHelper
import app.data.repository.FirebaseUserRepo
import app.data.repository.UserRepository
import app.util.QuizHelpers

@HiltWorker
class ReEngagementWorker @AssistedInject constructor(
	@Assisted appContext: Context,
	@Assisted params: WorkerParameters,
	private val userRepository: UserRepository,
	private val notificationHelper: NotificationHelper,
	private val notifPrefs: NotificationPreferences
) : CoroutineWorker(appContext, params) {

	override suspend fun doWork(): Result {
		try {
			// 1. Master notification switch
			if (!notifPrefs.notificationsEnabled) {
				return Result.success()
			}

			// ── Re-engagement cooldown — max once per week ────────────────────────
			if (notifPrefs.isReEngagementOnCooldown) {
				return Result.success()
			}

			// 3. Global daily cap
			if (notifPrefs.isDailyCapReached) {
				return Result.success()
			}

			// 4. Minimum gap between any two notifications
			if (notifPrefs.isTooSoonForNextNotification) {
				return Result.success()
			}

			// 5. User was active recently — don't send re-engagement to active users
			if (notifPrefs.wasAppOpenedRecently()) {
				return Result.success()
			}

			// The repository is cast to its Firebase class to reach getNotificationsEnabled. If
			// the injected repository is another type, the cast throws and the catch below logs
			// it.
			val firebaseUser = (userRepository as FirebaseUserRepo)
			val prefs = firebaseUser.getNotificationsEnabled()
			if (!prefs) {
				return Result.success()
			}

			val title = applicationContext.getString(R.string.notif_push_reengagement_title)
			val body = applicationContext.getString(R.string.notif_push_reengagement_body)
			notificationHelper.show(587_846_091, title, body, "re_engagement")
			// This is the same call SpacedRepWorker makes after showing, next to its daily-cap and
			// minimum-gap checks.
			notifPrefs.recordNotificationSent()

			// Record when re-engagement was last sent.
			notifPrefs.reEngagementLastSentAt = System.currentTimeMillis()
		} catch (e: Exception) {
			Log.e(TAG, "✗ doWork failed: ${e.message}", e)
			QuizHelpers.logException(e)
			// Always return success — never retry a broken re-engagement job
		}

		return Result.success()
	}

	companion object {
		private const val TAG = "ReEngagementWorker"
	}
}
