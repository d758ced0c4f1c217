/*
 * Runs the paywall screen from one state flow fed by three coroutines started at creation: a
 * one-off product query, a collector of the entitlement tier and a collector of billing purchase
 * events. A purchase call only clears the error and hands off to the billing manager, and its
 * outcome arrives later through the purchase event stream. The two analytics methods log shown and
 * dismissed events tagged with a trigger and the current language.
 */
package com.app.dttireland.ui.paywall

import analytics.AnalyticsTracker
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.EntitlementManager
import app.billing.PurchaseEvent
import com.google.firebase.analytics.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.paywall.UiState
import javax.inject.Inject

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val billingManager: BillingManager,
    private val entitlementManager: EntitlementManager,
    private val analyticsManager: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts in the loading state, so the screen shows loading before the product query finishes.
     */
    private val _uiState = MutableStateFlow(UiState(isLoading = true))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        loadProducts()
        observeEntitlement()
        observePurchaseEvents()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // An empty product map is treated as failure: loading ends with the error set to
            // "unavailable".
            val productMap = billingManager.queryProductDetails()

            _uiState.update {
                it.copy(
                    isLoading = false,
                    productDetails = productMap,
                    error = if (productMap.isNotEmpty()) null else "unavailable"
                )
            }
        }
    }

    private fun observeEntitlement() {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; each emitted tier overwrites currentTier.
            entitlementManager.tier.collect { tier ->
                _uiState.update { it.copy(currentTier = tier) }
            }
        }
    }

    private fun observePurchaseEvents() {
        viewModelScope.launch {
            billingManager.purchaseEvents.collect { event ->
                when (event) {
                    is PurchaseEvent.Success -> {
                        _uiState.update { it.copy(purchaseResult = "success") }
                    }
                    is PurchaseEvent.Error -> {
                        // An error leaves purchaseResult unchanged; event types other than Success
                        // and Error are ignored.
                        _uiState.update { it.copy(error = event.message) }
                    }
                    else -> {}
                }
            }
        }
    }

    fun purchase(activity: Activity, sku: String) {
        viewModelScope.launch {
            // Clears any earlier error before the flow starts; a new failure comes back later
            // through an Error event.
            _uiState.update { it.copy(error = null) }
            billingManager.launchPurchaseFlow(activity, sku)
        }
    }

    fun onPaywallShown(trigger: String = "manual") {
        // The trigger defaults to "manual"; the language is read from the tracker at call time.
        analyticsManager.analytics.logEvent("paywall_shown", ParametersBuilder().apply {
            param("trigger",  trigger)
            param("language", analyticsManager.currentLanguage)
        }.bundle)
    }

    fun onPaywallDismissed(trigger: String = "manual") {
        analyticsManager.analytics.logEvent("paywall_dismissed", ParametersBuilder().apply {
            param("trigger",  trigger)
            param("language", analyticsManager.currentLanguage)
        }.bundle)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
