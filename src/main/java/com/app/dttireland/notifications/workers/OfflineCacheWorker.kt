package com.app.dttireland.notifications.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.billing.EntitlementManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.offline.OfflineCacheManager
import app.util.QuizHelpers

@HiltWorker
class OfflineCacheWorker @AssistedInject constructor(
	@Assisted appContext: Context,
	@Assisted params: WorkerParameters,
	private val offlineCacheManager: OfflineCacheManager,
	private val entitlementManager: EntitlementManager
) : CoroutineWorker(appContext, params) {

	override suspend fun doWork(): Result {
		val attempt = runAttemptCount

		// Only premium users get the offline cache
		if (!entitlementManager.isPremium.value) {
			// Non-premium users end with success rather than failure, so WorkManager treats the
			// run as done and schedules no retry.
			return Result.success()
		}

		// A stored value of 0 means nothing has been cached yet, so the freshness check below is
		// skipped and a full fetch runs.
		val lastCachedAt = offlineCacheManager.preferences
			.getLong("last_cached_at_ms", 0L)
		val age = System.currentTimeMillis() - lastCachedAt
		// Cache is still fresh if it is at most 7 days old
		if (lastCachedAt != 0L && age <= 604_800_000L) {
			val ageHours = age / 3_600_000
			return Result.success()
		}

		val cacheResult = offlineCacheManager.preFetchAll()

		// ── Hard failure: Firestore data fetch failed ─────────────────────────
		if (!cacheResult.ok) {
			Log.e(
				TAG,
				"✗ FAILED: Firestore data fetch failed — returning retry (attempt $attempt)"
			)
			// Retry lets WorkManager run this again with backoff, and runAttemptCount goes up on
			// each retry.
			return Result.retry()
		}

		// ── Data succeeded — evaluate image health ────────────────────────────────
		val imageFailureRate = if (cacheResult.totalImages == 0) {
			1f
		} else {
			cacheResult.cachedImages.toFloat() / cacheResult.totalImages
		}

		when {
			cacheResult.ok && imageFailureRate >= IMAGE_FAILURE_THRESHOLD -> {
				// Healthy — data + sufficient images cached
				return Result.success()
			}

			cacheResult.ok -> {
				// Data cached but < 80% images succeeded.
				Log.w(
					TAG,
					"⚠ PARTIAL: data ok but only " +
						"${cacheResult.cachedImages}/${cacheResult.totalImages} images cached " +
						"— will retry images next run"
				)
				if (imageFailureRate < IMAGE_FAILURE_THRESHOLD) {
					QuizHelpers.logException(
						Exception(
							"OfflineCacheWorker: high image failure rate " +
								"${cacheResult.cachedImages}/${cacheResult.totalImages}"
						)
					)
				}
				// Partial image caching still returns success, so WorkManager does not retry.
				return Result.success()
			}
		}

		// Unreachable in practice.
		return Result.success()
	}

	companion object {
		/** Minimum fraction of images that must succeed to consider the run healthy. */
		private const val IMAGE_FAILURE_THRESHOLD = 0.80f
		private const val TAG = "OfflineCacheWorker"
	}
}
