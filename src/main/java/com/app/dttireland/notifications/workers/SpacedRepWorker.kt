/*
 * Sends at most one reminder a day about questions due for review, after a series of gates on
 * preferences, time of day and repository data. Local preference and clock checks come first, then
 * the repository's notification setting, then a query for due question stats limited to 5. After
 * showing, it records a global send and marks "spaced_rep" for today, which the step-3 check reads
 * on later runs. Exceptions are logged and swallowed, so every run reports success and is never
 * retried.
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
import java.time.LocalDate
import java.time.LocalTime

@HiltWorker
class SpacedRepWorker @AssistedInject constructor(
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

			// 2. Time window — 10am to 6pm only
			val hour = LocalTime.now().hour
			// Uses the device's local hour. 9:59 gives hour 9 and skips, 17:59 gives 17 and
			// proceeds, and 18:00 is excluded.
			if (hour < 10 || hour >= 18) {
				return Result.success()
			}

			// 3. Worker-specific: don't run twice in one day
			val alreadySentToday = notifPrefs.wasTypeSentToday("spaced_rep")
			if (alreadySentToday) {
				return Result.success()
			}

			// 4. Global daily cap
			if (notifPrefs.isDailyCapReached) {
				return Result.success()
			}

			// 5. Minimum gap between any two notifications
			if (notifPrefs.isTooSoonForNextNotification) {
				return Result.success()
			}

			// 6. User was active recently
			if (notifPrefs.wasAppOpenedRecently()) {
				return Result.success()
			}

			// 7. User-level notification setting from the repository
			val firebaseUser = (userRepository as FirebaseUserRepo)
			val prefs = firebaseUser.getNotificationsEnabled()
			if (!prefs) {
				return Result.success()
			}

			// 8. Fetch questions due today (at most 5)
			val todayStr = LocalDate.now().toString()

			// todayStr is the ISO-8601 text that LocalDate.toString produces for the local date.
			val dueQuestionsStats =
				firebaseUser.getDueQuestionStats(todayStr, 5)

			if (dueQuestionsStats.isEmpty()) {
				return Result.success()
			}

			// 9. Build notification
			val topicCount = dueQuestionsStats.size
			// With 3 stats returned, the plural string is chosen and 3 is passed as its format
			// argument. A single stat uses the argument-free singular string.
			val body = if (topicCount == 1) {
				applicationContext.getString(R.string.notif_push_spaced_body_one)
			} else {
				applicationContext.getString(R.string.notif_push_spaced_body_many, topicCount)
			}

			val title = applicationContext.getString(R.string.notif_push_spaced_title)

			notificationHelper.show(508_614_908, title, body, "spaced_rep")
			notifPrefs.recordNotificationSent()
			// The type is marked only after show succeeds. If show throws, the day stays unmarked
			// and a later run inside the window can try again.
			notifPrefs.markTypeSentToday("spaced_rep")
		} catch (e: Exception) {
			Log.e(TAG, "✗ doWork failed: ${e.message}", e)
			QuizHelpers.logException(e)
			// Always return success — never retry a broken notification
		}

		return Result.success()
	}

	companion object {
		private const val TAG = "SpacedRepWorker"
	}
}
