/*
 * Renders the paywall from PaywallViewModel's uiState: a spinner while loading, a message when the
 * error is "unavailable", and otherwise one ProductCard for each Play product whose tier ranks
 * above the user's current tier. tierOf turns product ids into tier names, tierRank orders those
 * names, and tierTitle labels them. A buy tap passes the current Activity and the product id to
 * viewModel.purchase. Any other error string appears under the list with a button that calls
 * clearError. The screen reads uiState and forwards every tap and event to the view model.
 */
package app.paywall

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing.BillingManager
import app.billing.tierRank
import com.android.billingclient.api.ProductDetails
import com.app.dttireland.R
import com.app.dttireland.ui.paywall.PaywallViewModel

/**
 * The premium paywall (route "paywall"). Lists the Play products with their prices, or says that
 * purchases are unavailable when Play returned none. [trigger] names where it was opened from in
 * the paywall_shown / paywall_dismissed events; closing reports the dismissal before [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallScreen(
    trigger: String,
    onBack: () -> Unit,
    viewModel: PaywallViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so the screen only redraws from new states while it is at
    // least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val activity = LocalContext.current as Activity
    // Keyed on Unit, so the shown event is sent once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.onPaywallShown(trigger) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.paywall_title)) },
                navigationIcon = {
                    IconButton(onClick = {
                        viewModel.onPaywallDismissed(trigger)
                        onBack()
                    }) {
                        Icon(Icons.Default.Close, stringResource(R.string.paywall_close_description))
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Any tier other than "free" gets the owned line. tierTitle gives the Premium Plus
            // title only for "premium_plus" and the Premium title for everything else.
            if (uiState.currentTier != "free") {
                Text(
                    stringResource(R.string.paywall_owned, tierTitle(uiState.currentTier)),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            when {
                // Loading is checked first, so a spinner hides even the "unavailable" message
                // until loading ends. An error other than "unavailable" falls to the else branch,
                // so the products still render.
                uiState.isLoading -> CircularProgressIndicator()
                uiState.error == "unavailable" -> Text(stringResource(R.string.paywall_unavailable))
                else -> {
                    // Only products above the current tier are offered; the highest tier wins.
                    uiState.productDetails
                        .sortedBy { tierRank(tierOf(it.productId)) }
                        .filter { tierRank(tierOf(it.productId)) > tierRank(uiState.currentTier) }
                        .forEach { details ->
                            ProductCard(details) { viewModel.purchase(activity, details.productId) }
                        }
                }
            }
            // Copied to a local so the null check smart-casts. Only errors other than
            // "unavailable" are shown here, after the products, because the when above already
            // drew its own message for that case.
            val error = uiState.error
            if (error != null && error != "unavailable") {
                Text(error, color = MaterialTheme.colorScheme.error)
                // Passed as a bound reference, so the button only asks the view model to reset.
                // The text goes away when uiState next has a null error.
                TextButton(onClick = viewModel::clearError) {
                    Text(stringResource(R.string.paywall_error_dismiss))
                }
            }
        }
    }
}

/**
 * Draws one product: its tier title, a badge for the plain premium SKU only, and a full-width buy
 * button labelled with the price.
 */
@Composable
private fun ProductCard(details: ProductDetails, onBuy: () -> Unit) {
    // Uses Play's formatted one-time price when the product has a one-time offer. A product
    // without one falls back to the app's fixed price string.
    val price = details.oneTimePurchaseOfferDetails?.formattedPrice
        ?: stringResource(R.string.paywall_tier_premium_fallback_price)
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    tierTitle(tierOf(details.productId)),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                if (details.productId == BillingManager.PREMIUM_SKU) {
                    Text(
                        stringResource(R.string.paywall_tier_premium_badge),
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(50))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            Button(onClick = onBuy, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.paywall_buy, price))
            }
        }
    }
}

/**
 * Maps a Play product id to the tier name used by tierRank and tierTitle. Any id other than the
 * two SKUs counts as "free", so it is offered only where tierRank ranks "free" above the current
 * tier.
 */
private fun tierOf(productId: String): String = when (productId) {
    BillingManager.PREMIUM_PLUS_SKU -> "premium_plus"
    BillingManager.PREMIUM_SKU -> "premium"
    else -> "free"
}

/**
 * Every tier name other than "premium_plus", "free" included, gets the Premium title.
 */
@Composable
private fun tierTitle(tier: String): String = stringResource(
    if (tier == "premium_plus") R.string.paywall_tier_premium_plus_title else R.string.paywall_tier_premium_title,
)
