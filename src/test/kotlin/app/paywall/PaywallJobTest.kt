package app.paywall

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.billing.TestBillingClient
import app.billing.product
import app.billing.purchase
import app.billing.startAsVerifiedLearner
import app.billing.useStore
import com.app.dttireland.DttIrelandApplication
import com.app.dttireland.dataStore
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The paywall from the app's start: a signed-in learner opens it from the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaywallJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: DttIrelandApplication = ApplicationProvider.getApplicationContext()

    private fun startSignedIn() = startAsVerifiedLearner(app)

    /** The app's preferences store lives as long as the test process: leave it as a fresh install has it. */
    @After
    fun clearAppData() = runBlocking<Unit> { app.dataStore.edit { it.clear() } }

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openPaywallFromProfile() {
        waitFor("Profile")
        compose.onNodeWithText("Profile").performClick()
        waitFor("Go Premium")
        compose.onNodeWithText("Go Premium").performScrollTo().performClick()
    }

    private fun events(name: String) = FirebaseAnalytics.getInstance(app).events.filter { it.name == name }

    @Test
    fun fromProfileAndProgressWithoutAStoreThePaywallSaysPurchasesAreUnavailable() {
        startSignedIn()
        openPaywallFromProfile()

        waitFor("Purchases are unavailable right now. Please try again later.")
        assertEquals(listOf("settings"), events("paywall_shown").map { it.params.getString("trigger") })

        compose.onNodeWithContentDescription("Close").performClick()
        compose.waitUntil(5_000) { events("paywall_dismissed").isNotEmpty() }
        waitFor("Go Premium")
        assertFalse(app.billingManager.getHasAdRemoval())

        // The locked premium card on the progress tab leads to the same paywall.
        compose.onNodeWithText("Progress").performClick()
        waitFor("Unlock with Premium")
        compose.onNodeWithText("Unlock with Premium").performScrollTo().performClick()
        waitFor("Purchases are unavailable right now. Please try again later.")
        assertEquals(2, events("paywall_shown").size)
    }

    @Test
    fun aPurchaseFromTheStoreIsAcknowledgedItsTierStoredAndTheAdsGone() {
        val activity = startSignedIn()
        val store = TestBillingClient(
            products = listOf(
                product(BillingManager.PREMIUM_SKU, "€4.99"),
                product(BillingManager.PREMIUM_PLUS_SKU, "€9.99"),
            ),
        )
        app.billingManager.useStore(store)
        openPaywallFromProfile()
        // A free learner's resumed activity carries the ad banner.
        assertNotNull(app.adsManager.bannerView)

        waitFor("Buy · €4.99")
        compose.onNodeWithText("Premium Plus").assertExists()
        compose.onNodeWithText("Buy · €9.99").performClick()
        store.completePurchase(purchase(BillingManager.PREMIUM_PLUS_SKU, "order-1"))

        waitFor("You have Premium Plus. Thank you!")
        assertEquals(listOf("order-1"), store.acknowledgedTokens)
        assertEquals(0, compose.onAllNodesWithText("Buy · €4.99").fetchSemanticsNodes().size)
        val stored = runBlocking { app.dataStore.data.first()[stringPreferencesKey("entitlement_tier")] }
        assertEquals("premium_plus", stored)
        // Premium lifts the ads: no banner after the next resume, and no rewarded ad.
        activity.moveToState(Lifecycle.State.CREATED)
        activity.moveToState(Lifecycle.State.RESUMED)
        assertNull(app.adsManager.bannerView)
        assertFalse(app.adsManager.isAdAvailable())
    }
}
