package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import analytics.AnalyticsTracker
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.analytics.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Manager for Google Play Billing.
 *
 * ## Responsibilities
 * - Connect to the Play Billing service via [BillingClient.startConnection].
 * - Query one-time product details for [PREMIUM_SKU] and [PREMIUM_PLUS_SKU].
 * - Launch purchase flows via [launchPurchaseFlow].
 * - Acknowledge completed purchases.
 * - Map purchases to entitlement tiers and call [EntitlementManager.updateTier].
 * - Emit [PurchaseEvent] on success/failure via [purchaseEvents] for UI consumers.
 * - Call [EntitlementManager.syncOnLaunch] with the tier resolved from Play.
 * - Restore purchases by querying the active purchase list.
 *
 * ## Lifecycle
 * Background work launched by this manager runs on [scope] (Dispatchers.IO).
 *
 * @param context         Application [Context] required to build [BillingClient].
 * @property repository   [EntitlementManager] for tier writes and sync-on-launch.
 * @property analyticsTracker [AnalyticsTracker] for Firebase Analytics events.
 */
class BillingManager(
    context: Context,
    private val repository: EntitlementManager,
    private val analyticsTracker: AnalyticsTracker,
) {

    // ── Constants ────────────────────────────────────────────────────────────

    companion object {
        private const val TAG = "BillingManager"

        /** One-time IAP SKU for the "premium" tier. */
        const val PREMIUM_SKU = "dtt_premium"

        /** One-time IAP SKU for the "premium_plus" tier. */
        const val PREMIUM_PLUS_SKU = "dtt_premium_plus"

        /** All SKUs queried for product details; order does not matter. */
        val PREMIUM_SKUS = listOf(PREMIUM_SKU, PREMIUM_PLUS_SKU)

        /** Milliseconds to wait before the single connection retry in [connectAndRestore]. */
        private const val RESTORE_RETRY_DELAY_MS = 3_000L
    }

    // ── Scope ────────────────────────────────────────────────────────────────

    /** All coroutines launched by this manager run on Dispatchers.IO. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── State ────────────────────────────────────────────────────────────────

    /**
     * Hot flow emitting [PurchaseEvent] values on every successful or failed
     * purchase attempt. Collect this from the premium modal to close the modal
     * immediately after a successful purchase.
     *
     * Nothing is replayed to new collectors; one extra buffer slot is kept and,
     * when it is full, the oldest event is dropped.
     */
    private val _purchaseEvents = MutableSharedFlow<PurchaseEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val purchaseEvents: SharedFlow<PurchaseEvent> = _purchaseEvents.asSharedFlow()

    private val _hasPurchasedPremium = MutableStateFlow(false)

    /** True once Play has reported a purchased premium SKU in this process. */
    val hasPurchasedPremiumFlow: StateFlow<Boolean> = _hasPurchasedPremium.asStateFlow()

    fun getHasAdRemoval(): Boolean = hasPurchasedPremiumFlow.value

    /** Formatted price per SKU, queried from Play on each collection; empty when billing is unavailable. */
    val premiumPrices: Flow<Map<String, String>> = flow {
        emit(queryProductDetails().mapNotNull { details ->
            details.oneTimePurchaseOfferDetails?.let { details.productId to it.formattedPrice }
        }.toMap())
    }

    // ── Private ──────────────────────────────────────────────────────────────

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    scope.launch { handlePurchase(purchase) }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                _purchaseEvents.tryEmit(
                    PurchaseEvent.Error(
                        responseCode = billingResult.responseCode,
                        message = "USER_CANCELED",
                    )
                )
            }
            else -> {
                Log.e(TAG, "Purchase failed: responseCode=${billingResult.responseCode} " +
                    "debugMessage=${billingResult.debugMessage}")
                // Emit purchase_failed event with the error code.
                val lang = analyticsTracker.currentLanguage
                val responseCodeStr = billingResult.responseCode.toString()
                val bundle = ParametersBuilder().apply {
                    param("error_code", responseCodeStr)
                    param("language", lang)
                }.bundle
                analyticsTracker.analytics.logEvent("purchase_failed", bundle)
                _purchaseEvents.tryEmit(
                    PurchaseEvent.Error(
                        responseCode = billingResult.responseCode,
                        message = billingResult.debugMessage,
                    )
                )
            }
        }
    }

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /** Cached product details populated after a successful [queryProductDetails] call. */
    private var productDetails: List<ProductDetails> = emptyList()

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Called once at application start-up: connects and restores purchases.
     */
    suspend fun start() {
        connectAndRestore()
    }

    /**
     * Launches the Google Play purchase flow for the given [productId].
     *
     * If billing is not ready, one connection attempt is made; if it fails,
     * returns `false` immediately.
     *
     * @param activity  The [Activity] required by Play's purchase flow UI.
     * @param productId Either [PREMIUM_SKU] or [PREMIUM_PLUS_SKU].
     * @return `true` if the flow was launched; `false` if the billing connection could not be
     *         established or the product is not available.
     */
    suspend fun launchPurchaseFlow(activity: Activity, productId: String): Boolean {
        if (!billingClient.isReady) {
            val connected = connectBilling()
            if (!connected) {
                return false
            }
        }

        val details = queryProductDetails()
            .firstOrNull { it.productId == productId }
            ?: return false

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val responseCode = withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, flowParams)
        }.responseCode

        return responseCode == BillingClient.BillingResponseCode.OK
    }

    // ── Internal ─────────────────────────────────────────────────────────────

    /**
     * Connects to Play Billing and restores active purchases.
     *
     * If the first connection attempt fails, one retry is made after
     * [RESTORE_RETRY_DELAY_MS]. If that also fails,
     * [EntitlementManager.syncOnLaunch] runs with `billingSucceeded=false`.
     */
    suspend fun connectAndRestore() {
        var connected = connectBilling()
        if (!connected) {
            // Billing unavailable — retry once after a short back-off.
            Log.w(TAG, "connectAndRestore: initial connection failed — retrying in 3 s")
            delay(RESTORE_RETRY_DELAY_MS)
            connected = connectBilling()
        }
        if (!connected) {
            // Billing still unavailable after retry — run sync with billingSucceeded=false.
            Log.w(TAG, "connectAndRestore: connection failed after retry — running syncOnLaunch(free, billingSucceeded=false)")
            repository.syncOnLaunch(queriedTier = "free", billingSucceeded = false)
        } else {
            restorePurchases()
        }
    }

    /**
     * Opens a connection to the Play Billing service. Returns `true` on
     * [BillingClient.BillingResponseCode.OK], `false` on any other code or
     * if the service is disconnected.
     */
    private suspend fun connectBilling(): Boolean = suspendCancellableCoroutine { cont ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (cont.isActive) cont.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {}
            }
            override fun onBillingServiceDisconnected() {
                // Resume as false so the caller can decide next steps; a disconnect after setup
                // already resumed is ignored.
                if (cont.isActive) cont.resume(false) {}
            }
        })
    }

    /**
     * Handles a single [Purchase] object from the [purchasesUpdatedListener] or
     * from [restorePurchases].
     *
     * [Purchase.PurchaseState.PURCHASED] triggers acknowledgement then a tier write.
     * Any other state (e.g. [Purchase.PurchaseState.PENDING]) is ignored.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        // Acknowledge the purchase if it has not been acknowledged yet.
        if (!purchase.isAcknowledged) {
            val ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val ackResult = billingClient.acknowledgePurchase(ackParams)
            if (ackResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "acknowledgePurchase failed for token=${purchase.purchaseToken}: " +
                    "responseCode=${ackResult.responseCode} debugMessage=${ackResult.debugMessage}")
                return
            }
        }

        // Map each purchased product to its tier and record it; a lower tier never replaces a higher one.
        purchase.products.forEach { sku ->
            val tier = when (sku) {
                PREMIUM_PLUS_SKU -> "premium_plus"
                PREMIUM_SKU      -> "premium"
                else             -> "free"
            }
            if (tierRank(tier) > tierRank(repository.tier.value)) repository.updateTier(tier)
            if (tier != "free") _hasPurchasedPremium.value = true

            // Log purchase success analytics event.
            val lang = analyticsTracker.currentLanguage
            val bundle = ParametersBuilder().apply {
                param("sku", sku)
                param("language", lang)
            }.bundle
            analyticsTracker.analytics.logEvent("purchase_success", bundle)
            _purchaseEvents.tryEmit(PurchaseEvent.Success(sku = sku))
        }
    }

    /**
     * Queries [BillingClient] for current one-time product details for both
     * [PREMIUM_SKUS]. Caches the result in [productDetails].
     * Returns an empty list if the connection cannot be established or on any
     * non-OK billing response.
     */
    suspend fun queryProductDetails(): List<ProductDetails> {
        if (!billingClient.isReady) {
            val connected = connectBilling()
            if (!connected) {
                return emptyList()
            }
        }

        val products = PREMIUM_SKUS.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryParams)
        }

        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            result.productDetailsList.orEmpty().also { productDetails = it }
        } else {
            Log.e(TAG, "queryProductDetails failed: responseCode=${result.billingResult.responseCode} " +
                "debugMessage=${result.billingResult.debugMessage}")
            emptyList()
        }
    }

    /** The details of [productId], or null when billing or the product is unavailable. */
    suspend fun getProductDetails(productId: String): ProductDetails? =
        queryProductDetails().firstOrNull { it.productId == productId }

    /**
     * Queries the Play store for the user's active one-time purchases and
     * re-grants the correct entitlement tier.
     *
     * [EntitlementManager.syncOnLaunch] is called with the Play-resolved tier
     * (including "free" when no purchases are found) and `billingSucceeded=true`.
     * When billing is unavailable or the query fails, it is called with "free"
     * and `billingSucceeded=false`.
     *
     * Purchased items that are not yet acknowledged are then passed to
     * [handlePurchase].
     */
    suspend fun restorePurchases() {
        if (!billingClient.isReady) {
            val connected = connectBilling()
            if (!connected) {
                Log.w(TAG, "restorePurchases: billing not ready, reconnect failed — running syncOnLaunch(free, billingSucceeded=false)")
                repository.syncOnLaunch(queriedTier = "free", billingSucceeded = false)
                return
            }
        }

        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val result = billingClient.queryPurchasesAsync(queryParams)

        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "restorePurchases: queryPurchasesAsync failed " +
                "(${result.billingResult.responseCode}) — running syncOnLaunch(free, billingSucceeded=false)")
            repository.syncOnLaunch(queriedTier = "free", billingSucceeded = false)
            return
        }

        // Find the highest-ranked PURCHASED sku.
        val activePurchases = result.purchasesList
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

        val productIds = activePurchases.flatMap { it.products }
        val queriedTier = productIds
            .map { sku ->
                when (sku) {
                    PREMIUM_PLUS_SKU -> "premium_plus"
                    PREMIUM_SKU      -> "premium"
                    else             -> "free"
                }
            }
            .filter { it != "free" }         // exclude "free" from maxByOrNull
            .maxByOrNull { tier ->
                // Higher rank = better tier.
                when (tier) {
                    "premium_plus" -> 2
                    "premium"      -> 1
                    else           -> 0
                }
            }
            ?: "free"
        if (queriedTier != "free") _hasPurchasedPremium.value = true

        // Always sync with Play result including "free".
        // billingSucceeded=true signals that the Play query succeeded.
        repository.syncOnLaunch(queriedTier = queriedTier, billingSucceeded = true)

        // Acknowledge and record purchases that were not acknowledged yet.
        activePurchases
            .filter { !it.isAcknowledged }
            .forEach { handlePurchase(it) }
    }
}
