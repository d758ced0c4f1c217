/*
 * Drives the quiz result screen: premium status, the premium price, the per-category breakdown of
 * the finished exam, and ad handling. init starts independent collectors and ad preparation, and
 * each one writes its own fields of one state through update. checkFailRecovery decides whether a
 * rewarded retry offer appears after a failed exam. watchAdForRetry plays that ad, and
 * consumeBannerView hands the prepared banner to the screen.
 */
package com.app.dttireland.ui.quiz

import app.ads.rewarded.RewardedAdManager
import app.ads.rewarded.showRewardedAd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.EntitlementManager
import com.unity3d.services.banners.BannerView
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.quiz.ui.UiState
import app.progress2.CategoryScore
import app.progress2.ProgressState
import javax.inject.Inject

@HiltViewModel
class QuizResultViewModel @Inject constructor(
    private val adsManager: RewardedAdManager,
    private val billingManager: BillingManager,
    private val entitlementManager: EntitlementManager,
    private val sessionCache: ProgressState
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState(false, false, false, null, emptyMap(), 0))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var failRecoveryJob: Job? = null

    init {
        viewModelScope.launch {
            // getHasAdRemoval is read only when isPremium emits, and not at all when premium. A
            // change to that value alone does not update isPremium.
            entitlementManager.isPremium.collect { isPremium ->
                _uiState.update { it.copy(isPremium = isPremium || billingManager.getHasAdRemoval()) }
            }
        }
        viewModelScope.launch {
            // The price is null when the map has no entry for PREMIUM_SKU.
            billingManager.premiumPrices.collect { map ->
                _uiState.update { it.copy(premiumFormattedPrice = map[BillingManager.PREMIUM_SKU]) }
            }
        }
        viewModelScope.launch {
            // The finished exam's correct/total per category, as the quiz stored it.
            sessionCache.activity.collect { scores ->
                @Suppress("UNCHECKED_CAST")
                val breakdown = (scores as Map<String, CategoryScore>).mapValues { (_, s) -> s.correct to s.total }
                _uiState.update { it.copy(examCategoryBreakdown = breakdown) }
            }
        }

        viewModelScope.launch {
            // The interstitial and the banner are each prepared only when the ad manager reports
            // that the ad should appear after this result.
            if (adsManager.shouldShowInterstitialAfterQuiz()) {
                adsManager.prepareInterstitial()
            }
        }
        viewModelScope.launch {
            if (adsManager.shouldShowBannerOnResult()) {
                adsManager.prepareBanner()
            }
        }
    }

    fun checkFailRecovery(passed: Boolean) {
        // Any earlier decision collector is stopped, so only the latest call controls
        // showFailRecoveryAd.
        failRecoveryJob?.cancel()
        failRecoveryJob = null
        // A pass hides the offer at once and starts no collector.
        if (passed) {
            _uiState.update { it.copy(showFailRecoveryAd = false) }
            return
        }
        failRecoveryJob = viewModelScope.launch {
            // The offer is recomputed whenever the premium or ad-removal flow emits.
            // isRewardedAdReady is read only at those moments, so if an ad becomes ready later,
            // the offer appears only after one of the flows emits again.
            entitlementManager.isPremium.combine(billingManager.hasPurchasedPremiumFlow) { isPremium, hasRemoval ->
                val showAd = adsManager.shouldPromptFailRecoveryAd()
                        && !isPremium
                        && !hasRemoval
                        && adsManager.isRewardedAdReady
                showAd
            }.collect { visible ->
                _uiState.update { it.copy(showFailRecoveryAd = visible) }
            }
        }
    }

    fun consumeBannerView(): BannerView? {
        // Returns the banner once and clears it, so a second call gets null until the ad manager
        // sets bannerView again.
        val view = adsManager.bannerView
        adsManager.bannerView = null
        return view
    }

    fun watchAdForRetry(onGranted: () -> Unit) {
        // These fields are set before the coroutine starts, so the offer disappears and the
        // playing flag shows at once.
        _uiState.update { it.copy(showFailRecoveryAd = false, adPlaying = true) }
        viewModelScope.launch {
            try {
                // onGranted runs from the ad's callback, and both callback arguments are ignored.
                adsManager.showRewardedAd { _, _ ->
                    onGranted()
                }
            } finally {
                // Always reset, also when the coroutine is cancelled
                _uiState.update { it.copy(adPlaying = false) }
            }
        }
    }
}
