package com.app.dttireland

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Onboarding from a fresh install: welcome, then the language choice (stored), then consent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { app.dataStore.data.first()[key] }

    // The DataStore behind Context.dataStore lives for the whole test JVM: start each test empty.
    @Before
    fun freshInstall() = runBlocking {
        app.dataStore.edit { it.clear() }
        Unit
    }

    @Test
    fun welcomeThenLanguageIsStoredThenConsent() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        waitFor("Choose your language")

        // Polski is the native name on its language card.
        waitFor("Polski")
        compose.onNodeWithText("Polski").performScrollTo().performClick()
        compose.onNodeWithText("Continue").performClick()
        waitFor("Your privacy")

        assertEquals("pl", stored(selectedLanguageKey))
        // Onboarding is complete only once consent is accepted.
        assertEquals(null, stored(onboardingCompleteKey))
        scenario.close()
    }
}
