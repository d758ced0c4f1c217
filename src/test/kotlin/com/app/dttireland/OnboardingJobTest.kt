package com.app.dttireland

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.app.dttireland.account.AccountTestSupport
import com.app.dttireland.notifications.NotificationPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A fresh install to home: welcome, the language choice (stored), consent (both choices stored,
 * analytics collection on, reminders off once the notification permission is declined), then
 * login, register, verify.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = AccountTestSupport(compose)

    private fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { app.context.dataStore.data.first()[key] }

    // The DataStore behind Context.dataStore lives for the whole test JVM: start each test empty.
    @Before
    fun freshInstall() = runBlocking {
        app.context.dataStore.edit { it.clear() }
        Unit
    }

    @Test
    fun freshInstallWelcomeLanguageConsentRegisterVerifyThenHome() {
        val scenario = app.startApp(onboardingDone = false)
        app.click("Get started")
        app.waitFor("Choose your language")
        // Polski is the native name on its language card.
        app.click("Polski")
        // Only the chosen card is announced as selected.
        compose.onAllNodesWithContentDescription("Selected").assertCountEquals(1)
        app.click("Continue")
        app.waitFor("Your privacy")
        assertEquals("pl", stored(selectedLanguageKey))
        // Onboarding is complete only once consent is accepted.
        assertEquals(null, stored(onboardingCompleteKey))

        app.click("Usage analytics")
        // Reminders need the notification permission: the system asks, the user declines.
        app.click("Study reminders")
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
            )
        }
        app.click("Accept and continue")
        app.waitFor("Forgot password?")
        app.eventually { stored(onboardingCompleteKey) == true }
        assertEquals(true, stored(analyticsConsentKey))
        assertEquals(false, stored(notificationsConsentKey))
        // Collection is on from here: login is the first screen reported (the onboarding screens were not).
        val screens = FirebaseAnalytics.getInstance(app.context).events
            .filter { it.name == "screen_view" }.map { it.params.getString("screen_name") }
        assertEquals(listOf("auth/login"), screens.distinct())

        app.click("Create one")
        app.waitFor("Create your account")
        app.type("Name", "Ann Learner")
        app.type("Email", "ann@example.com")
        app.type("Password", "1234567")
        app.type("Confirm password", "1234567")
        app.click("Create account")
        app.waitFor("Password must be at least 8 characters.")

        app.type("Password", "12345678")
        app.type("Confirm password", "12345679")
        app.click("Create account")
        app.waitFor("Passwords don't match.")

        app.type("Confirm password", "12345678")
        app.click("Create account")
        app.waitFor("Verify your email")
        app.waitFor("ann@example.com", substring = true)

        app.click("I've verified my email")
        app.waitFor("Your email isn't verified yet. Open the link we sent you, then try again.")
        app.click("Resend email")
        app.waitFor("Verification email sent again.")

        // The user opens the mailed link, then checks again.
        assertTrue(app.auth.openEmailVerificationLink("ann@example.com"))
        app.click("I've verified my email")
        app.waitUntilGone("Verify your email")
        app.waitFor("Practice")
        assertEquals("Ann Learner", app.auth.currentUser?.displayName)
        scenario.close()
    }

    @Test
    fun remindersTurnedOnAtConsentAreTheNotificationPreference() {
        val scenario = app.startApp(onboardingDone = false)
        app.click("Get started")
        app.click("Polski")
        app.click("Continue")
        // The system asks for the notification permission; the user allows it.
        app.click("Study reminders")
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
            )
        }
        app.click("Accept and continue")
        app.waitFor("Forgot password?")
        // Profile > Notifications and the reminder workers read this preference (the first start,
        // before any consent, stored it off).
        app.eventually { NotificationPreferences(app.context).notificationsEnabled }
        assertEquals(true, stored(notificationsConsentKey))
        scenario.close()
    }
}
