/*
 * Finds the product whose id is "dtt_premium" among the billing manager's product details and
 * copies its one-time offer price into the result screen's UI state.
 */
package app.quiz.ui

import com.app.dttireland.ui.quiz.QuizResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Looks up the premium product's formatted price and stores it in the result screen state. */
class PremiumPriceLoader(
    val viewModel: QuizResultViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val productDetails =
            viewModel.billingManager
                .queryProductDetails()
                .firstOrNull { it.productId == "dtt_premium" }
        val price =
            productDetails
                ?.oneTimePurchaseOfferDetails
                ?.formattedPrice
        // If no product matches or it has no one-time offer, the state is left untouched and keeps
        // its earlier premiumPrice.
        if (price != null) {
            viewModel._uiState.update { curState ->
                curState.copy(premiumPrice = price)
            }
        }
    }
}
