/*
 * Supplies the Play Billing parts the billing tests use: TestBillingClient, a BillingClient
 * subclass that always reports itself connected and ready. Helpers build BillingResult, Purchase
 * and ProductDetails from Play's JSON, and another plugs the client into a BillingManager by
 * reflection. A test calls completePurchase, which adds the purchase to the owned list and calls
 * the manager's purchases-updated listener on the same thread. Every implemented callback answers
 * at once on the caller's thread. owned and acknowledgedTokens are the only mutable state, and
 * each is guarded by synchronizing on itself, so calls from other threads see whole lists.
 * useStore must run before completePurchase; otherwise the null listener fails on the !! call.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * A test's own store: a connected Play Billing client that lists the [products] and the purchases
 * the user owns, and records every acknowledgement. The app never builds one; a test puts it into a
 * BillingManager with [useStore] and completes purchases with [completePurchase].
 */
open class TestBillingClient(
    private val products: List<ProductDetails> = emptyList(),
    owned: List<Purchase> = emptyList(),
) : BillingClient() {
    /**
     * Tokens in the order they were acknowledged, duplicates included; tests read it after
     * waitUntil.
     */
    val acknowledgedTokens = mutableListOf<String>()
    /**
     * toMutableList copies the constructor argument, so purchases and acknowledgements change this
     * list and not the caller's.
     */
    private val owned = owned.toMutableList()
    /**
     * useStore sets this to the manager's listener; it stays null until then.
     */
    internal var purchasesUpdated: PurchasesUpdatedListener? = null

    /** The user finished a purchase flow: the store owns it and tells the app, as Play does. */
    fun completePurchase(purchase: Purchase) {
        synchronized(owned) { owned += purchase }
        // The listener runs before completePurchase returns and after the purchase is already
        // owned, so a query made from inside the listener sees it.
        purchasesUpdated!!.onPurchasesUpdated(ok(), listOf(purchase))
    }

    /**
     * Open so a test can report not ready, as the disconnect test does.
     */
    open override fun isReady(): Boolean = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * Reports a successful setup inside the call itself; an override can report more events from
     * here.
     */
    open override fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(ok())
    }
    override fun endConnection() {}

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // The token is recorded whether or not the purchase is owned, so acknowledging twice lists
        // the token twice.
        synchronized(acknowledgedTokens) { acknowledgedTokens += params.purchaseToken }
        synchronized(owned) {
            // The purchase is rebuilt from its JSON with the acknowledged flag turned on, so later
            // purchase queries report it as acknowledged. The text replace only matches the
            // compact form that purchase() writes, with no space after the colon, and the
            // signature is left empty.
            owned.replaceAll { p ->
                if (p.purchaseToken == params.purchaseToken) Purchase(p.originalJson.replace("\"acknowledged\":false", "\"acknowledged\":true"), "") else p
            }
        }
        // The response comes after both lists are updated, so the manager's acknowledged callback
        // already sees the new state.
        listener.onAcknowledgePurchaseResponse(ok())
    }

    /**
     * Returns every product no matter what the params ask for.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok(), products)

    /**
     * Hands out a copy taken under the lock, so the caller can iterate over it while purchases are
     * added.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok(), synchronized(owned) { owned.toList() })

    /**
     * Reports OK without opening any flow; a purchase only arrives through completePurchase.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = ok()

    /**
     * Every remaining override throws, so a call the tests do not expect fails loudly.
     */
    override fun isFeatureSupported(feature: String) = unused()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unused()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unused()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unused()
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = unused()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unused()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unused()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unused()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unused()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unused()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unused()
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = unused()
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = unused()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unused()

    /**
     * The Nothing return type lets each override above satisfy whatever return type the interface
     * declares.
     */
    private fun unused(): Nothing = throw UnsupportedOperationException("not used by the app")
}

/**
 * The shared OK result for every callback above and for test stores that override startConnection.
 */
fun ok(): BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

/** A purchased, not yet acknowledged one-time product as Play reports it. */
fun purchase(sku: String, token: String, acknowledged: Boolean = false) = Purchase(
    """{"orderId":"GPA.$token","packageName":"com.app.dttireland","productId":"$sku","purchaseTime":1,""" +
        """"purchaseState":0,"purchaseToken":"$token","quantity":1,"acknowledged":$acknowledged}""",
    "",
)

/** One-time product details as Play lists them (built from Play's JSON, as the library does). */
fun product(sku: String, formattedPrice: String): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"$sku","type":"inapp","title":"$sku","name":"$sku","description":"",""" +
            """"skuDetailsToken":"t-$sku","oneTimePurchaseOfferDetails":{"priceAmountMicros":1000000,""" +
            """"priceCurrencyCode":"EUR","formattedPrice":"$formattedPrice"}}""",
    )

/**
 * Puts the test's store in place of the Play client this manager built; the store reports
 * purchases to the manager's purchases-updated listener, as the real client does.
 */
fun BillingManager.useStore(client: TestBillingClient) {
    // Replaces the private billingClient field by name, so renaming that field in BillingManager
    // breaks this at run time with NoSuchFieldException.
    BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(this, client)
    // The manager's own listener is read out and given to the client, so completePurchase reaches
    // the same code that a real client's callbacks would.
    client.purchasesUpdated = BillingManager::class.java.getDeclaredField("purchasesUpdatedListener")
        .apply { isAccessible = true }.get(this) as PurchasesUpdatedListener
}
