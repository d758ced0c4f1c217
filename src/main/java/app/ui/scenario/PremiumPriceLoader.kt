/*
 * Queries the billing manager's product list once and copies the one-time offer price of the
 * product whose id is dtt_premium into the view model's UI state.
 */
package app.ui.scenario

import com.android.billingclient.api.ProductDetails
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import kotlinx.coroutines.flow.update

class PremiumPriceLoader(
    private val viewModel: ScenarioMapViewModel
) {
    suspend fun load() {
        val products: List<ProductDetails> = viewModel.billingManager.queryProductDetails()
        val premium: ProductDetails? = products.firstOrNull { it.productId == "dtt_premium" }
        val priceStr: String? = premium?.oneTimePurchaseOfferDetails?.formattedPrice
        // If that product or its one-time offer is missing, the previously stored price stays
        // unchanged.
        if (priceStr != null) viewModel._uiState.update { it.copy(premiumFormattedPrice = priceStr) }
    }
}
