/*
 * Checks BillingManager and EntitlementManager together through TestMoney, with TestBillingClient
 * put in by useStore wherever a test needs a store. Without useStore the manager keeps the client
 * it built itself, so restores and product queries yield nothing and the cached tier is left
 * alone. With a store, completePurchase reports through the manager's own listener. The tests wait
 * for the purchase_success event, then check the tier, the acknowledged tokens and the tier that a
 * fresh EntitlementManager reads from DataStore. premium_plus ranks above premium, so a later
 * premium purchase is acknowledged but does not lower the tier.
 */
package app.billing

import android.app.Application
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRulesTest {
    private val money = TestMoney()

    @Test
    fun withoutAStoreBillingIsUnavailableAndTheUserStaysFree() = runBlocking {
        // ready is awaited before any billing call, so the tier checked below is the one loaded
        // from storage and not a value from before the load.
        money.entitlement.ready.await()
        money.billing.restorePurchases()
        assertEquals(emptyList<ProductDetails>(), money.billing.queryProductDetails())
        assertEquals("free", money.entitlement.tier.value)
        assertFalse(money.entitlement.isPremium.value)
    }

    @Test
    fun aPurchaseFromTheStoreIsAcknowledgedAndItsTierKept() {
        val store = TestBillingClient()
        money.billing.useStore(store)

        store.completePurchase(purchase(BillingManager.PREMIUM_SKU, "tok-1"))

        // waitUntil pumps the main looper, so the manager's handling of the purchase runs while
        // this loops; the logged event marks that handling as finished.
        waitUntil { money.loggedEvents("purchase_success").isNotEmpty() }
        assertEquals("premium", money.entitlement.tier.value)
        assertEquals(listOf("tok-1"), store.acknowledgedTokens)
        assertTrue(money.entitlement.isPremium.value)
        assertEquals(BillingManager.PREMIUM_SKU, money.loggedEvents("purchase_success").single().params.getString("sku"))
        // The tier is kept in DataStore: the next launch reads it back.
        val nextLaunch = EntitlementManager(money.dataStore, money.entitlement.firestore, com.google.firebase.auth.FirebaseAuth.getInstance())
        runBlocking { nextLaunch.ready.await() }
        assertEquals("premium", nextLaunch.tier.value)
    }

    @Test
    fun aLowerTierPurchaseNeverReplacesAHigherOne() {
        val store = TestBillingClient()
        money.billing.useStore(store)
        store.completePurchase(purchase(BillingManager.PREMIUM_PLUS_SKU, "plus"))
        waitUntil { money.entitlement.tier.value == "premium_plus" }

        store.completePurchase(purchase(BillingManager.PREMIUM_SKU, "basic"))

        waitUntil { money.loggedEvents("purchase_success").size == 2 }
        // Both tokens are acknowledged in arrival order, even though the second purchase leaves
        // the tier unchanged.
        assertEquals(listOf("plus", "basic"), store.acknowledgedTokens)
        assertEquals("premium_plus", money.entitlement.tier.value)
    }

    @Test
    fun restoreGrantsTheHighestOwnedTierAndAcknowledgesWhatWasNot() {
        val store = TestBillingClient(
            owned = listOf(
                purchase(BillingManager.PREMIUM_SKU, "old", acknowledged = true),
                purchase(BillingManager.PREMIUM_PLUS_SKU, "new"),
            ),
        )
        money.billing.useStore(store)

        runBlocking { money.billing.restorePurchases() }

        assertEquals("premium_plus", money.entitlement.tier.value)
        // old was already acknowledged, so only new is sent to acknowledgePurchase.
        assertEquals(listOf("new"), store.acknowledgedTokens)
    }

    @Test
    fun restoreKeepsTheCacheWhenBillingIsUnavailableAndClearsItWhenPlayOwnsNothing() {
        runBlocking { money.entitlement.updateTier("premium") }

        // No store is in place yet, so the restore cannot reach Play and the cached premium tier
        // stays.
        runBlocking { money.billing.restorePurchases() }
        assertEquals("premium", money.entitlement.tier.value)

        // An empty TestBillingClient is reachable but owns nothing, so this restore drops the tier
        // to free.
        money.billing.useStore(TestBillingClient())
        runBlocking { money.billing.restorePurchases() }
        assertEquals("free", money.entitlement.tier.value)
        assertFalse(money.entitlement.isPremium.value)
    }

    @Test
    fun aDisconnectAfterSetupFinishedDoesNotResumeTheConnectionTwice() {
        // isReady stays false while startConnection reports setup finished and then a disconnect
        // at once. The query must still return the product, and the waiting coroutine must be
        // resumed only once, because a second resume throws IllegalStateException.
        val store = object : TestBillingClient(products = listOf(product(BillingManager.PREMIUM_SKU, "€4.99"))) {
            override fun isReady() = false
            override fun startConnection(listener: BillingClientStateListener) {
                listener.onBillingSetupFinished(ok())
                listener.onBillingServiceDisconnected()
            }
        }
        money.billing.useStore(store)

        val products = runBlocking { money.billing.queryProductDetails() }

        assertEquals(listOf(BillingManager.PREMIUM_SKU), products.map { it.productId })
    }
}
