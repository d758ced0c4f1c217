package app.rating

import android.util.Log
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.app.dttireland.rating.AppRatingTrigger
import kotlinx.coroutines.flow.first

private const val KEY_SESSION_COUNT = "rating_session_count"

class SessionTracker(private val owner: AppRatingManager) {
   suspend fun track() {
      // Only begin the session counter after onboarding is complete.
      val onboardingDone = try {
         // A missing flag counts as not done. A read error also gives false.
         owner.context.dataStore.data.first()[onboardingCompleteKey] ?: false
      } catch (e: Exception) {
         Log.w(TAG, "onAppResumed — could not read onboarding flag (defaulting false): ${e.message}")
         false
      }
      if (!onboardingDone) {
         // Onboarding not complete — don't count this as a session yet.
         // Still pre-fetch ReviewInfo.
         owner.requestReviewInfo()
         return
      }
      // Increment the session counter.
      val sessionCount = owner.prefs.getInt(KEY_SESSION_COUNT, 0) + 1
      owner.prefs.edit().putInt(KEY_SESSION_COUNT, sessionCount).apply()
      // Fetched before the check so launchRatingCheck finds a held token.
      owner.requestReviewInfo()
      // From the third session on, start the SESSION_3 rating flow.
      if (sessionCount >= 3) {
         // This runs on every later session; launchRatingCheck's gates limit what is emitted.
         owner.launchRatingCheck(AppRatingTrigger.SESSION_3)
      }
   }
}
