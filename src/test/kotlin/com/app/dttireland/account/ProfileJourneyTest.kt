/*
 * Runs the whole app from launch and checks the Profile tab: account details, driving grade, dark
 * mode, language, password change, sign-out, account deletion and the linked pages. It works
 * through the AccountTestSupport helper (app), which it uses to create an account, start the app,
 * click, type and wait on text. Each test prepares its data first, whether an account, Firestore
 * documents or DataStore values, and only then calls startApp, so the app reads that data on
 * start. Results are checked on screen with waitFor and also in the stores behind the screen: the
 * preferences DataStore, FirebaseAuth, Firestore and the recorded analytics events. The fixed
 * screen qualifiers keep the pixel sampled in backgroundBrightness at the same place on every run.
 */
package com.app.dttireland.account

import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.app.dttireland.analyticsConsentKey
import com.app.dttireland.darkModeEnabledKey
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.app.dttireland.selectedLanguageKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Profile and settings from the app's start: a signed-in, verified user opens the Profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileJourneyTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The empty compose rule launches nothing itself; startApp starts the app, and the rule then
     * finds the app's nodes.
     */
    private val app = AccountTestSupport(compose)
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Uses the Sign out entry as the sign that the Profile page is showing.
     */
    private fun openProfile() {
        app.click("Profile")
        app.waitFor("Sign out")
    }

    /**
     * Blocks for one snapshot of the app's preferences DataStore; a key that was never written
     * reads as null.
     */
    private fun preferences(): Preferences = runBlocking { app.context.dataStore.data.first() }

    @Test
    fun profileShowsTheAccountAndTheDrivingGradeFromScenarioMastery() {
        app.createAccount("ann@example.com", "password1", "Ann")
        // The mastery rows go into the signed-in user's scenario_mastery subcollection before
        // startApp. Two scenarios at GOLD with three attempts each are expected to give the grade
        // A+.
        val mastery = firestore.collection("users").document(app.auth.currentUser!!.uid).collection("scenario_mastery")
        for (id in listOf("roundabout", "pedestrian")) {
            mastery.document(id).set(mapOf("scenarioId" to id, "masteryLevel" to "GOLD", "totalAttempts" to 3L, "averageHesitationScore" to 0.9))
        }
        app.startApp()
        openProfile()
        app.waitFor("Ann")
        app.waitFor("ann@example.com")
        app.waitFor("Signed in with: Email and password")
        app.waitFor("Driving grade")
        app.waitFor("A+")
        app.waitFor("Change password")
    }

    /** Brightness (0..255) of the screen's background, left of the content. */
    private fun backgroundBrightness(): Int {
        // Samples one pixel 4 px from the left edge at half height and averages its red, green and
        // blue. For example, (250, 250, 250) gives 250, which passes the light check (> 200),
        // while (18, 18, 18) gives 18, which is under the dark check (< 60).
        val image = compose.onRoot().captureToImage().asAndroidBitmap()
        val pixel = image.getPixel(4, image.height / 2)
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
    }

    /**
     * Native graphics mode makes Robolectric actually render the screen, so the captured pixels
     * can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun darkModeStartsOffAndTheToggleIsSaved() {
        app.createAccount("ann@example.com", "password1", "Ann")
        app.startApp()
        openProfile()
        val toggle = compose.onNode(isToggleable())
        toggle.performScrollTo().assertIsOff()
        // With dark mode off, the key is absent rather than stored as false, and the background is
        // light.
        assertNull(preferences()[darkModeEnabledKey])
        assertTrue(backgroundBrightness() > 200)

        toggle.performClick()
        compose.waitForIdle()
        // The store writes on its own thread.
        app.eventually { preferences()[darkModeEnabledKey] == true }
        toggle.assertIsOn()
        // The app's theme follows the same setting.
        app.eventually { backgroundBrightness() < 60 }
    }

    @Test
    fun languageFromTheProfileIsStoredAppliedAndReported() {
        app.createAccount("ann@example.com", "password1", "Ann")
        // Analytics consent is granted before start; the test relies on it to find the
        // language_changed event below.
        runBlocking { app.context.dataStore.edit { it[analyticsConsentKey] = true } }
        app.startApp()
        openProfile()
        app.click("Language")
        app.waitFor("Choose your language")
        app.click("Polski")
        app.click("Continue")
        // A changed language starts again from home, so every screen is drawn in it.
        app.waitFor("Hi, Ann")

        assertEquals("pl", preferences()[selectedLanguageKey])
        // The choice is stored as the tag pl and is also applied as the app-wide locale through
        // AppCompatDelegate.
        assertEquals("pl", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The newest language_changed event records the switch from en to pl.
        val change = FirebaseAnalytics.getInstance(app.context).events.last { it.name == "language_changed" }
        assertEquals("en" to "pl", change.params.getString("from_language") to change.params.getString("to_language"))
    }

    @Test
    fun changePasswordReauthenticatesAndShowsEachFieldsError() {
        app.createAccount("hal@example.com", "old-password", "Hal")
        app.startApp()
        openProfile()
        app.click("Change password")
        app.waitFor("Current password")

        // The failures are corrected one field at a time: first a wrong current password, then a
        // five-character new password, then a confirmation that differs only in its last letter.
        app.type("Current password", "not-it")
        app.type("New password", "new-password")
        app.type("Confirm new password", "new-password")
        app.click("Update password")
        app.waitFor("Your current password is incorrect.")

        // Only the current and new fields are retyped; the confirm field still holds new-password
        // from the first round.
        app.type("Current password", "old-password")
        app.type("New password", "short")
        app.click("Update password")
        app.waitFor("Your new password must be at least 8 characters.")

        app.type("New password", "new-password")
        app.type("Confirm new password", "new-passwort")
        app.click("Update password")
        app.waitFor("Passwords don't match.")

        app.type("Confirm new password", "new-password")
        app.click("Update password")
        app.waitFor("Your password has been updated.")

        // Signing in directly with each password proves that the update reached the account.
        app.auth.signOut()
        assertTrue(app.auth.signInWithEmailAndPassword("hal@example.com", "new-password").isSuccessful)
        assertFalse(app.auth.signInWithEmailAndPassword("hal@example.com", "old-password").isSuccessful)
    }

    @Test
    fun signOutReturnsToSignInThenSignBackIn() {
        app.createAccount("ann@example.com", "password1", "Ann")
        app.startApp()
        openProfile()
        app.click("Sign out")
        app.waitFor("Sign out?")
        // The dialog repeats the Sign out label, so the click is aimed inside the dialog rather
        // than at the profile entry.
        app.clickInDialog("Sign out")
        // Continue with Google is the marker that the sign-in screen is showing.
        app.waitFor("Continue with Google")
        assertNull(app.auth.currentUser)

        app.type("Email", "ann@example.com")
        app.type("Password", "password1")
        app.click("Sign in")
        openProfile()
        app.waitFor("ann@example.com")
    }

    @Test
    fun deleteAccountRemovesTheDocumentSettingsAndAccountThenWelcome() {
        app.createAccount("del@example.com", "password1", "Del")
        val uid = app.auth.currentUser!!.uid
        // A users document is written so that the test can show deletion removes it.
        firestore.collection("users").document(uid).set(mapOf("displayName" to "Del"))
        app.startApp()
        openProfile()
        app.click("Delete account")
        app.waitFor("Delete account?")
        app.clickInDialog("Delete account")
        app.waitFor("Get started")

        // After deletion the document has no data, onboarding is unset so the app returns to Get
        // started, there is no current user, and the old password no longer signs in.
        assertNull(firestore.collection("users").document(uid).get().result.data)
        assertNull(preferences()[onboardingCompleteKey])
        assertNull(app.auth.currentUser)
        assertFalse(app.auth.signInWithEmailAndPassword("del@example.com", "password1").isSuccessful)
    }

    @Test
    fun deleteAccountAfterAnOldSignInAsksToSignInAgain() {
        // The lines below move the new account's lastSignInMillis back one hour, 60 * 60 * 1000 =
        // 3,600,000 ms, by reflection.
        app.createAccount("old@example.com", "password1", "Old")
        // The sign-in is older than the account service accepts for a deletion.
        FirebaseUser::class.java.getDeclaredField("lastSignInMillis").apply { isAccessible = true }
            .setLong(app.auth.currentUser!!, System.currentTimeMillis() - 60 * 60 * 1000L)
        app.startApp()
        openProfile()
        app.click("Delete account")
        app.clickInDialog("Delete account")
        app.waitFor("Please sign out and sign in again before deleting your account")
        // The refusal leaves the user signed in, and OK only closes the message.
        assertNotNull(app.auth.currentUser)
        app.clickInDialog("OK")
        app.waitUntilGone("Please sign out and sign in again before deleting your account")
    }

    @Test
    fun profileLinksOpenTheirPages() {
        app.createAccount("ann@example.com", "password1", "Ann")
        // startApp returns the activity scenario, which is kept to inspect the intent that Rate
        // the app fires.
        val scenario = app.startApp()
        openProfile()

        app.click("Help centre")
        app.click("What is this app for?")
        app.waitFor("It helps you prepare for the driver theory test", substring = true)
        app.click("How do I delete my account?")
        app.waitFor("Go to Profile and tap Delete account.", substring = true)
        // back() returns to Profile after each page, so the next link is clicked from there.
        app.back()

        app.click("Privacy policy")
        app.waitFor("Our approach")
        app.back()
        app.click("Terms of service")
        app.waitFor("Using the app")
        app.back()

        app.click("Notifications")
        app.waitFor("Daily challenge")
        app.back()
        app.click("Achievements")
        app.waitFor("0 / 10")
        app.back()

        app.click("Rate the app")
        // Rate the app starts an activity for a market URL built from the app's own package name;
        // Robolectric records the intent instead of opening it.
        scenario.onActivity { activity ->
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Uri.parse("market://details?id=${activity.packageName}"), intent.data)
        }
        // After Privacy options, the Sign out entry is still found, so Profile stays in view.
        app.click("Privacy options")
        app.waitFor("Sign out")

        app.click("Restart onboarding")
        app.waitFor("Get started")
    }
}
