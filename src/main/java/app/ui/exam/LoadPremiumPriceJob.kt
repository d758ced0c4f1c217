/*
 * Finds the dtt_premium product among the billing manager's product details and copies its
 * formatted one-time purchase price into the UI state's livePrice.
 */
package app.ui.exam

import com.android.billingclient.api.ProductDetails
import com.app.dttireland.ui.exam.ExamViewModel
import kotlinx.coroutines.flow.update

internal class LoadPremiumPriceJob(
    private val viewModel: ExamViewModel
) {
    suspend operator fun invoke() {
        val productDetails = viewModel.billingManager.queryProductDetails()
            .firstOrNull { (it as ProductDetails).productId == "dtt_premium" } as ProductDetails?
        val price = productDetails
            ?.oneTimePurchaseOfferDetails
            ?.formattedPrice
        // A missing product or offer leaves the current livePrice as it is instead of clearing it.
        if (price != null) {
            viewModel._uiState.update { it.copy(livePrice = price) }
        }
    }
}
