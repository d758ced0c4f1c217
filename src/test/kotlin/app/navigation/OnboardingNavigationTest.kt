package app.navigation

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.Preferences
import analytics.AnalyticsTracker
import analytics.CrashReporter
import app.ads.rewarded.RewardedAdManager
import app.billing.EntitlementManager
import app.progress2.ProgressState
import app.ui.theme.ApplyTheme
import com.app.dttireland.DttIrelandNavigation
import com.app.dttireland.dataStore
import com.app.dttireland.selectedLanguageKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigFetcher

/**
 * The onboarding steps through the app's navigation (DttIrelandNavigation) hosted on its own:
 * welcome -> language (stored and logged) -> consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class OnboardingNavigationTest {
    @get:Rule
    // Effects run on a queued test dispatcher, so a coroutine resumed from DataStore's thread
    // continues on the test thread, as it would on the main thread in the app.
    val compose = createAndroidComposeRule<ComponentActivity>(effectContext = StandardTestDispatcher())

    private lateinit var analytics: FirebaseAnalytics
    private lateinit var tracker: AnalyticsTracker
    private var currentRoute: String? = null

    private fun start(startRoute: String, onboardingComplete: Boolean) {
        val context = compose.activity
        analytics = FirebaseAnalytics.getInstance(context)
        tracker = AnalyticsTracker(analytics)
        val ads = RewardedAdManager(
            context,
            EntitlementManager(context.dataStore, FirebaseFirestore.getInstance(), FirebaseAuth.getInstance()),
            tracker,
        )
        compose.setContent {
            ApplyTheme(darkTheme = false) {
                DttIrelandNavigation(
                    startRoute = startRoute,
                    onboardingComplete = onboardingComplete,
                    progressState = ProgressState(),
                    analyticsTracker = tracker,
                    crashReporter = CrashReporter(),
                    remoteConfigRepository = RemoteConfigFetcher(FirebaseRemoteConfig.getInstance()),
                    rewardedAdManager = ads,
                    selectedLanguage = "en",
                    windowSizeClass = WindowWidthSizeClass.Compact,
                )
            }
        }
        settle()
    }

    /** Lets the entrance animations and the navigation transitions finish. */
    private fun settle(ms: Long = 3_000) {
        compose.mainClock.advanceTimeBy(ms)
        compose.waitForIdle()
    }

    private fun <T> stored(key: Preferences.Key<T>): T? =
        runBlocking { compose.activity.dataStore.data.first()[key] }

    @Test
    fun welcomeLeadsThroughLanguageToConsent() {
        start("onboarding/welcome", onboardingComplete = false)
        compose.onNodeWithText("Get started").performClick()
        settle()

        // Language: pick Polish and continue.
        compose.onNodeWithText("Choose your language").assertExists()
        compose.onNodeWithText("Polski").performScrollTo().performClick()
        settle(500)
        compose.onNodeWithText("Continue").performClick()
        settle(500)
        compose.waitUntil(10_000) { analytics.events.any { it.name == "language_changed" } }
        settle()
        assertEquals("pl", stored(selectedLanguageKey))
        val changed = analytics.events.single { it.name == "language_changed" }
        assertEquals("en", changed.params.getString("from_language"))
        assertEquals("pl", changed.params.getString("to_language"))

        // Consent is next (its Accept leads to the login screen, which needs the app's Hilt
        // activity: covered from the app's start).
        compose.onNodeWithText("Your privacy").assertExists()
    }
}
