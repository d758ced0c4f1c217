package app.paywall

import com.android.billingclient.api.ProductDetails

/**
 * Paywall screen state. [error] is "unavailable" when Play returned no products.
 */
data class UiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val productDetails: List<ProductDetails> = emptyList(),
    val currentTier: String = "free",
    val purchaseResult: String? = null,
)
