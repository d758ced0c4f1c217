/*
 * Launches MainActivity through ActivityScenario after seeding DataStore flags and, where needed,
 * a FirebaseAuth user. Each test then waits for text that marks the first screen: welcome, login,
 * email verification or home. Every test starts with an emptied DataStore and closes its scenario
 * afterwards. The consent tests open the Practice tab, then read the events FirebaseAnalytics
 * recorded and Crashlytics' custom keys. They check active_screen with and without consent, while
 * screen_view events appear only with it.
 */
package com.app.dttireland

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start as Android makes it (Application, MainActivity): the first screen follows
 * onboarding, the signed-in user and email verification; the bottom bar switches its tabs; each
 * destination is reported as a screen view when analytics is allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartRouteTest {
    /**
     * ActivityScenario launches the activity; this rule only queries and waits on what it
     * composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until launch(), so close() does nothing for a test that never launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    // The DataStore behind Context.dataStore lives for the whole test JVM: start each test empty.
    @Before
    fun freshStore() = runBlocking {
        app.dataStore.edit { it.clear() }
        // runBlocking would return edit's Preferences result; Unit keeps the method void, as JUnit
        // requires.
        Unit
    }

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Writes the three flags onboarding leaves behind. Notifications consent is always off, and
     * analytics consent defaults to off so screen views stay unlogged unless asked for.
     */
    private fun onboardingDone(analyticsConsent: Boolean = false) = runBlocking {
        app.dataStore.edit {
            it[onboardingCompleteKey] = true
            it[analyticsConsentKey] = analyticsConsent
            it[notificationsConsentKey] = false
        }
    }

    /**
     * Creating the account leaves it signed in, which is why currentUser is non-null below.
     */
    private fun signUp(verified: Boolean) {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("learner@example.com", "secret-pass")
        if (verified) {
            auth.currentUser!!.sendEmailVerification()
            // The assertion fails the test if no verification link was found for this address.
            assertTrue(auth.openEmailVerificationLink("learner@example.com"))
            // Reload refreshes currentUser so it reflects the opened link before the app reads it.
            auth.currentUser!!.reload()
        }
    }

    private fun launch() {
        // Android creates the manifest's content providers (the Facebook SDK's init provider) before
        // the app starts; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        // Comes after the provider setup, so the Facebook SDK is initialised before MainActivity
        // starts.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitFor(text: String) {
        compose.waitUntil(10_000) {
            // Substring matching lets partial texts such as "Hi, " or "Forgot password" match the
            // full screen text.
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun freshInstallOpensWelcome() {
        launch()
        waitFor("Get started")
    }

    @Test
    fun onboardingDoneWithoutAUserOpensLogin() {
        onboardingDone()
        launch()
        waitFor("Forgot password")
    }

    @Test
    fun unverifiedUserOpensEmailVerification() {
        onboardingDone()
        signUp(verified = false)
        launch()
        waitFor("Verify your email")
    }

    @Test
    fun verifiedUserOpensHomeAndTheBottomBarSwitchesTabs() {
        onboardingDone()
        signUp(verified = true)
        launch()
        waitFor("Practice")
        // Each tab click must bring up its title. Home comes last, so the loop also returns from
        // the other tabs.
        for ((tab, title) in listOf(
            "Practice" to "Choose a category",
            "Exam" to "Mock exam",
            "Progress" to "Your progress",
            "Home" to "Hi, ",
        )) {
            compose.onNodeWithText(tab).performClick()
            waitFor(title)
        }
    }

    @Test
    fun destinationsAreReportedAsScreenViewsWithConsent() {
        onboardingDone(analyticsConsent = true)
        signUp(verified = true)
        launch()
        waitFor("Practice")
        compose.onNodeWithText("Practice").performClick()
        waitFor("Choose a category")
        val screens = FirebaseAnalytics.getInstance(app).events
            .filter { it.name == "screen_view" }
            .map { it.params.getString("screen_name") }
        // Only the last two entries are compared, in order: the home view at start, then the
        // categories screen.
        assertEquals(listOf("home", "quiz/categories"), screens.takeLast(2))
        // The Crashlytics key follows the current destination whatever the consent, as the next
        // test shows too.
        assertEquals("quiz/categories", FirebaseCrashlytics.getInstance().customKeys["active_screen"])
    }

    @Test
    fun withoutConsentNoScreenViewIsLogged() {
        onboardingDone(analyticsConsent = false)
        signUp(verified = true)
        launch()
        waitFor("Practice")
        compose.onNodeWithText("Practice").performClick()
        waitFor("Choose a category")
        assertTrue(FirebaseAnalytics.getInstance(app).events.none { it.name == "screen_view" })
        assertEquals("quiz/categories", FirebaseCrashlytics.getInstance().customKeys["active_screen"])
    }
}
