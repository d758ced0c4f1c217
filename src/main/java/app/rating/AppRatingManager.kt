package app.rating

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.app.dttireland.rating.AppRatingTrigger
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Internal so SessionTracker logs under the same tag.
 */
internal const val TAG = "AppRatingManager"

/**
 * Manages the in-app rating flow using Google Play In-App Review API.
 *
 * 14-DAY COOLDOWN: No rating check runs within 14 days of the last attempt.
 * The attempt is stamped as soon as a [ReviewInfo] token is available to emit.
 *
 * 2-COMPLETION CAP: Once the stored completion count reaches 2, no further
 * rating checks are run.
 *
 * HOW IT WORKS:
 * 1. [requestReviewInfo] fetches a [ReviewInfo] token and holds it in memory.
 *    This token is required to launch the review dialog.
 * 2. [launchRatingCheck] re-fetches the token if none is held and emits it
 *    on [eventsFlow].
 */
class AppRatingManager(val context: Context) {

   // -------------------------------------------------------------------------
   // SharedPreferences
   // -------------------------------------------------------------------------

   /**
    * Shared so SessionTracker keeps its counter beside the rating keys.
    */
   val prefs: SharedPreferences by lazy {
      context.getSharedPreferences("app_rating_prefs", Context.MODE_PRIVATE)
   }

   // -------------------------------------------------------------------------
   // Google Play ReviewManager
   // -------------------------------------------------------------------------

   private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(context) }

   /**
    * SupervisorJob keeps one failed check from cancelling the scope for later checks.
    */
   val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

   // -------------------------------------------------------------------------
   // Pre-fetched review info
   // -------------------------------------------------------------------------

   /**
    * Set by [requestReviewInfo] and read by [launchRatingCheck].
    * Volatile for safe publication across coroutine dispatcher threads.
    */
   @Volatile
   var reviewInfo: ReviewInfo? = null

   // -------------------------------------------------------------------------
   // State
   // -------------------------------------------------------------------------

   /**
    * True once a rating check has been emitted during this process lifetime,
    * preventing duplicate triggers within the same session.
    */
   @Volatile
   var requested = false

   // -------------------------------------------------------------------------
   // Events
   // -------------------------------------------------------------------------

   private val _events = MutableSharedFlow<ReviewInfo>(extraBufferCapacity = 1)

   /**
    * Emits a pre-fetched [ReviewInfo] token when a rating check fires.
    */
   val eventsFlow: SharedFlow<ReviewInfo> = _events.asSharedFlow()

   // ==========================================================================
   // Public lifecycle hooks
   // ==========================================================================
   /**
    * Launches the Play review flow on [activity] for each token emitted on [eventsFlow], for as
    * long as the calling coroutine lives. Each flow is awaited; a successful one counts towards
    * the 2-completion cap (see [RatingFlowListener]).
    */
   suspend fun recordLaunch(activity: Activity) {
      eventsFlow.collect { info ->
         suspendCancellableCoroutine<Unit> { cont ->
            reviewManager.launchReviewFlow(activity, info)
               .addOnCompleteListener(RatingFlowListener(this, cont))
         }
      }
   }

   /** Counts this session and runs the SESSION_3 check (see [SessionTracker]). */
   suspend fun trackAndMaybeRequestReview() {
      SessionTracker(this).track()
   }

   /**
    * Runs the rating check after a quiz the caller judged good enough (more than 4 questions,
    * over half correct); the usual gates still apply.
    */
   fun promptIfEligible(currentQuizScore: Int, totalQuizScore: Int) {
      Log.d(TAG, "promptIfEligible: $currentQuizScore/$totalQuizScore")
      launchRatingCheck(AppRatingTrigger.EXAM_PASS)
   }

   /**
    * Fetches a [ReviewInfo] token and holds it in memory.
    * Returns once the request has succeeded or failed.
    */
   suspend fun requestReviewInfo() {
      // The Play task completes once, so exactly one listener resumes. A failure leaves any
      // earlier held token unchanged.
      suspendCancellableCoroutine<Unit> { cont ->
         reviewManager.requestReviewFlow()
            .addOnSuccessListener { info ->
               reviewInfo = info
               cont.resume(Unit)
            }.addOnFailureListener { _ ->
               Log.w(TAG, "⚠ requestReviewInfo — failed to pre-fetch ReviewInfo token")
               // Always release the coroutine, even on failure
               cont.resume(Unit)
            }
      }
   }

   /**
    * Emits the held [ReviewInfo] on [eventsFlow] unless the completion cap,
    * the per-process flag or the cooldown blocks it.
    */
   fun launchRatingCheck(trigger: AppRatingTrigger) {
      scope.launch {
         val completedCount = prefs.getInt("rating_flow_completed", 0)
         // Permanent stop once 2 completions are stored; a missing key counts as 0.
         if (completedCount >= 2) return@launch
         // The flag is set only after a token is found, so a check that got no token can retry in
         // this process.
         if (requested) return@launch
         val lastAttempted = prefs.getLong("rating_last_attempted_ms", 0L)
         val now = System.currentTimeMillis()
         // 14 days in milliseconds
         if (now - lastAttempted < 1209600000L) return@launch
         var info = reviewInfo
         if (info == null) {
            // Suspends this coroutine until the fetch finishes. On failure reviewInfo can still be
            // null.
            requestReviewInfo()
            info = reviewInfo
         }
         if (info == null) {
            Log.w(TAG, "\u2717 $trigger: no ReviewInfo token available after re-fetch \u2014 skipping")
            return@launch
         }
         // The flag and the stamp are set before emitting, so the cooldown starts even if the
         // dialog never shows.
         if (requested) return@launch
         requested = true
         prefs.edit().putLong("rating_last_attempted_ms", now).apply()
         // With no replay, an emission made while nothing collects is dropped.
         _events.emit(info)
      }
   }
}
