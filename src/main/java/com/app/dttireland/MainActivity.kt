/*
 * The main activity shows the splash screen, sets the Compose content and runs startup work, then
 * keeps ads, notifications and review prompts in step with its lifecycle. onCreate first sets
 * content from the signed-in user and the device language and releases the splash. It then starts
 * startupInitializer, reschedules reminders and pads this step to at least 1200 ms. Last, it
 * follows premium status to turn offline caching on or off. onResume and onPause attach and detach
 * this activity and the banner in the shared ads manager, and onStop schedules re-engagement when
 * shouldReEngage is set.
 */
package com.app.dttireland

import android.os.Bundle
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.notifications.NotificationScheduler
import com.google.firebase.auth.FirebaseAuth
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import analytics.AnalyticsTracker
import analytics.CrashReporter
import app.ads.rewarded.RewardedAdManager
import app.billing.BillingManager
import app.billing.EntitlementManager
import dagger.hilt.android.AndroidEntryPoint
import notifications.NotificationHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.offline.OfflineCacheManager
import app.progress2.ProgressState
import app.rating.AppRatingManager
import remoteconfig.RemoteConfigRepository
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class MainActivity : GeneratedHiltActivity() {

    @Inject lateinit var sessionCache: ProgressState
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var crashReporter: CrashReporter
    @Inject lateinit var remoteConfig: RemoteConfigRepository
    @Inject lateinit var firebaseAuth: FirebaseAuth
    @Inject lateinit var adsManager: RewardedAdManager // <-- Inject the manager
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var notificationScheduler: NotificationScheduler
    @Inject lateinit var notifPrefs: NotificationPreferences
    @Inject lateinit var appRatingManager: AppRatingManager
    @Inject lateinit var entitlementManager: EntitlementManager
    @Inject lateinit var offlineCacheManager: OfflineCacheManager
    @Inject lateinit var billingManager: BillingManager

    /**
     * The field is volatile, so a write on one thread is seen by reads on others. Only code in
     * this module can set it, and onStop reads it.
     */
    @Volatile
    var shouldReEngage: Boolean = false
        internal set

    /** Set once startupInitializer has installed the content. */
    var hasPendingSync: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install splash BEFORE super.onCreate()
        var keepSplashOnScreen = true

        // The splash polls this condition and stays on screen until the launched coroutine clears
        // keepSplashOnScreen.
        installSplashScreen().apply {
            setKeepOnScreenCondition { keepSplashOnScreen }
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        lifecycleScope.launch {
            // Show the app content and dismiss the splash while startup work finishes
            val currentUser = firebaseAuth.currentUser
            // isSignedIn goes into DttIrelandApp's onboarding-flag parameter, so on this first
            // render a signed-in user is passed as onboarded.
            val isSignedIn = currentUser != null
            // This takes the language code of the first configured locale, and "en" is used when
            // it is null.
            val languageTag = resources.configuration.locales.get(0)?.language
            setContent {
                DttIrelandApp(
                    currentUser,
                    isSignedIn,
                    languageTag ?: "en",
                    sessionCache,
                    analytics,
                    crashReporter,
                    remoteConfig,
                    appRatingManager,
                    adsManager
                )
            }
            // The flag is cleared right after setContent, so the splash closes without waiting for
            // the scheduling and entitlement work below.
            keepSplashOnScreen = false
            // The stored language and consent, notification channels, consent info, scheduling and
            // the silent restore; it then installs the content with the stored onboarding flag.
            launch { startupInitializer(Ref.BooleanRef()) }
            // This is the start time used to pad the scheduling step to at least 1200 ms.
            val startAt = System.currentTimeMillis()

            notificationScheduler.rescheduleEnabledReminders(notifPrefs.loadAll())
            notificationScheduler.scheduleReEngagement()
            notificationScheduler.scheduleStreakReminder()

            // For example, if the three scheduling calls take 300 ms, the delay waits the
            // remaining 900 ms. If they take 1200 ms or more, no delay runs.
            if (System.currentTimeMillis() - startAt < 1200) {
                kotlinx.coroutines.delay(1200 - (System.currentTimeMillis() - startAt))
            }

            // withContext returns only after its launched child finishes. Collecting isPremium
            // keeps that child running as long as the flow emits, so this coroutine stays
            // suspended here while collection lasts.
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                launch {
                    entitlementManager.isPremium.collect { isPremium ->
                        if (isPremium) {
                            notificationScheduler.scheduleOfflineCache()
                            notificationScheduler.triggerImmediateOfflineCache()
                            val prefs = offlineCacheManager.preferences
                            val lastCached = prefs.getLong("last_cached_at_ms", 0L)
                            val sevenDaysMs = 7L * 24 * 60 * 60 * 1000
                            // Pre-fetch runs when nothing has been cached yet (0) or when the last
                            // cache is more than 7 days old, which is 604,800,000 ms. The fetch is
                            // launched on lifecycleScope, not inside this IO block.
                            if (lastCached == 0L || System.currentTimeMillis() - lastCached > sevenDaysMs) {
                                lifecycleScope.launch { offlineCacheManager.preFetchAll() }
                            }
                        } else {
                            notificationScheduler.cancelOfflineCache()
                            // Removing the timestamp means a later switch back to premium reads 0
                            // and pre-fetches at once.
                            offlineCacheManager.preferences.edit().remove("last_cached_at_ms").apply()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only intents that carry a notification_type extra are logged as notification opens.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Track notification opens
        intent.getStringExtra("notification_type")?.let { type ->
            analytics.logNotificationOpened(type)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the activity reference and the banner on pause stops the shared ads manager
        // from holding this activity while it is not in front.
        adsManager.activityRef = null

        // Destroy the Unity banner so it does not outlive the paused activity
        adsManager.bannerView?.destroy()
        adsManager.bannerView = null

        appRatingManager.reviewInfo = null
    }

    override fun onResume() {
        super.onResume()
        // A WeakReference lets the ads manager reach the current activity without keeping it
        // alive, and onPause clears it again.
        adsManager.activityRef = WeakReference(this)
        adsManager.loadAd()

        // A banner is created only for non-premium users, and only when the manager holds no
        // banner, so two are never active at once.
        if (!adsManager.config.isPremium.value && adsManager.bannerView == null) {
            // Create and load a Unity banner when none is active
            val bannerView = BannerView(this, "Banner_Android", UnityBannerSize(320, 50))
            bannerView.load()
            adsManager.bannerView = bannerView
        }

        // Each resume records the active time and cancels any pending re-engagement, and onStop
        // schedules it again when shouldReEngage is set.
        notifPrefs.lastActiveAt = System.currentTimeMillis()
        notificationScheduler.cancelReEngagement()
        // The rating state is reset before the review check, so each resume evaluates the review
        // request from a clean state.
        appRatingManager.requested = false
        appRatingManager.reviewInfo = null
        appRatingManager.scope.launch {
            appRatingManager.trackAndMaybeRequestReview()
        }
    }

    override fun onStop() {
        super.onStop()
        if (shouldReEngage) {
            notificationScheduler.scheduleReEngagement()
        }
    }

}
