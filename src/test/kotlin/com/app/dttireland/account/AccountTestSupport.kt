package com.app.dttireland.account

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.dttireland.MainActivity
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Starting the app as a returning user would, and driving its screens. */
internal class AccountTestSupport(private val compose: ComposeTestRule) {
    val context: Application = ApplicationProvider.getApplicationContext()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Android creates the manifest's content providers before the app starts; Robolectric does not,
     * so the Facebook SDK's own init provider is created here.
     */
    fun startApp(onboardingDone: Boolean = true): ActivityScenario<MainActivity> {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${context.packageName}.FacebookInitProvider")
        if (onboardingDone) runBlocking { context.dataStore.edit { it[onboardingCompleteKey] = true } }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** An email account; verified unless told otherwise. The stand-in leaves it signed in. */
    fun createAccount(email: String, password: String, name: String, verified: Boolean = true) {
        val user = auth.createUserWithEmailAndPassword(email, password).result.user!!
        user.updateProfile(com.google.firebase.auth.UserProfileChangeRequest.Builder().setDisplayName(name).build())
        if (verified) {
            user.sendEmailVerification()
            auth.openEmailVerificationLink(email)
            user.reload()
        }
    }

    fun waitFor(text: String, substring: Boolean = false) {
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Waits in real time for work done off the main thread (DataStore writes), up to 10 s. */
    fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    fun waitUntilGone(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    }

    fun click(text: String) {
        waitFor(text)
        val button = hasText(text) and hasClickAction()
        // Only what sits in a scrolling column can be scrolled to (not the bottom bar).
        if (compose.onAllNodes(button and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNode(button).performScrollTo()
        }
        compose.onNode(button).performClick()
        compose.waitForIdle()
    }

    /** Clicks the button with this text in the open dialog (the screen may show the same text). */
    fun clickInDialog(text: String) {
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
    }

    fun back() {
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
    }

    fun type(label: String, value: String) {
        val field: SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))
        field.performScrollTo().performTextClearance()
        field.performTextInput(value)
    }
}
