/*
 * Drives the scenario map screen through one MutableStateFlow of ScenarioMapUiState, which several
 * coroutines write into with update, each changing only its own fields. At construction it starts
 * collectors for connectivity, premium entitlement and the paired mastery and hesitation flows,
 * and it fetches the premium price once. A tap checks the repository's lock rules and opens the
 * paywall for an inaccessible scenario. For a non-premium user it then either navigates at once or
 * opens the ad-gate sheet, depending on a remote flag and a grant end time stored in DataStore.
 * Watching a rewarded ad from the sheet can store a 24-hour grant before navigating.
 */
package com.app.dttireland.ui.scenario

import app.ads.rewarded.RewardedAdManager
import app.ads.rewarded.showRewardedAd
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.EntitlementManager
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.data.connectivity.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import android.util.Log
import app.ui.scenario.ScenarioMapCollector
import app.ui.scenario.ScenarioMapUiState
import remoteconfig.RemoteConfigRepository
import app.data.repository.ScenarioRepository
import app.fileevents.AppDataStore

@HiltViewModel
class ScenarioMapViewModel @Inject constructor(
    private val scenarioRepository       : ScenarioRepository,
    private val entitlementManager       : EntitlementManager,
    private val adsManager               : RewardedAdManager,
    private val analyticsManager         : AnalyticsTracker,
    private val remoteConfig             : RemoteConfigRepository,
    private val dataStore                : AppDataStore,
    private val billingManager           : BillingManager,
    private val connectivityObserver     : ConnectivityObserver,
) : ViewModel() {

    companion object {
        private const val TAG = "ScenarioMapViewModel"
        /**
         * Epoch milliseconds until which non-premium taps skip the ad gate; a missing value is
         * read as 0.
         */
        internal val KEY_AD_GRANTED_UNTIL = longPreferencesKey("scenario_ad_granted_until")
        /**
         * 24 × 60 × 60 × 1,000 = 86,400,000 ms; the trailing L makes the last multiplication Long.
         */
        private const val AD_GRANT_DURATION_MS = 24 * 60 * 60 * 1_000L // 24 hours
    }

    /**
     * Internal rather than private, so code in the same module can write state directly; the
     * positional arguments must follow the constructor order of ScenarioMapUiState.
     */
    internal val _uiState = MutableStateFlow(
        ScenarioMapUiState(
            true, false, emptyList(), emptyList(), emptyList(), false, false, 0, 0, null,
            DrivingGrade.NONE, false, false, false, false, null, null, false, false, true, null
        )
    )
    val uiState: StateFlow<ScenarioMapUiState> = _uiState.asStateFlow()

    // Cancellable job — restarted on every refresh()
    private var masteryJob: Job? = null

    /**
     * Each call launches its own long-running coroutine in viewModelScope, so construction does
     * not wait for a first value, and until the mastery flows emit the UI sees only the initial
     * state.
     */
    init {
        observeMasteryStates()
        observeEntitlement()
        observeConnectivity()
        loadPremiumPrice()
    }

    // ── Observe connectivity ──────────────────────────────────────────────────

    private fun observeConnectivity() {
        viewModelScope.launch {
            // collect does not return while the flow is active, which is why it needs a coroutine
            // of its own; isOffline is the negation of each value.
            connectivityObserver.isConnected.collect { connected ->
                _uiState.update { it.copy(isOffline = !connected) }
            }
        }
    }

    // ── Observe live entitlement changes ─────────────────────────────────────
    // Keeps UI reactive to billing changes without needing a manual refresh.

    private fun observeEntitlement() {
        viewModelScope.launch {
            entitlementManager.isPremium.collect { isPremium ->
                _uiState.update { it.copy(isPremium = isPremium) }
            }
        }
    }

    /**
     * Fetch the real Play Product details price. Called once at init.
     */
    private fun loadPremiumPrice() {
        viewModelScope.launch {
            // If no product details come back, the coroutine ends and premiumFormattedPrice keeps
            // its earlier value.
            val details = billingManager.getProductDetails(BillingManager.PREMIUM_SKU)
                ?: return@launch
            // Only a one-time purchase offer carries this price; a product without one also leaves
            // the state untouched.
            val price = details.oneTimePurchaseOfferDetails?.formattedPrice ?: return@launch
            _uiState.update { it.copy(premiumFormattedPrice = price) }
        }
    }

    // ── Observe mastery states ────────────────────────────────────────────────
    // Cancels and restarts on every refresh() — safe against double-collection.

    /**
     * Computes the overall [DrivingGrade] from a list of [ScenarioMastery] records,
     * using the average hesitation score of the visited scenarios and how many of
     * them reached each mastery level.
     */
    internal fun computeDrivingGrade(masteryList: List<ScenarioMastery>): DrivingGrade {
        // Records with no attempts do not count, so a user who has tried two of ten scenarios is
        // graded on those two alone.
        val visited = masteryList.filter { it.totalAttempts > 0 }
        // Without this return the average below would be NaN, every comparison would fail and the
        // result would be DEVELOPING instead of NONE.
        if (visited.isEmpty()) return DrivingGrade.NONE

        val avgHes = visited.map { it.averageHesitationScore }.average().toFloat()

        // Count visited scenarios per mastery tier
        val passedCount   = visited.count { it.masteryLevelEnum != MasteryLevel.LOCKED && it.masteryLevelEnum != MasteryLevel.UNLOCKED }
        // passedCount counts any tier other than LOCKED and UNLOCKED; these two counts narrow that
        // to SILVER or higher and to GOLD or higher.
        val silverPlus    = visited.count {
            it.masteryLevelEnum == MasteryLevel.SILVER ||
            it.masteryLevelEnum == MasteryLevel.GOLD ||
            it.masteryLevelEnum == MasteryLevel.MASTERED
        }
        val goldPlus      = visited.count {
            it.masteryLevelEnum == MasteryLevel.GOLD ||
            it.masteryLevelEnum == MasteryLevel.MASTERED
        }

        // The first matching branch wins. With 5 visited, size / 2 + 1 is 3, so A needs an average
        // of at least 0.65 and 3 at SILVER or above, and A_PLUS needs all 5 at GOLD or above. An
        // average of 0.85 with one SILVER and four GOLD therefore grades A.
        return when {
            avgHes >= 0.80f && goldPlus >= visited.size -> DrivingGrade.A_PLUS
            avgHes >= 0.65f && silverPlus    >= visited.size / 2 + 1 -> DrivingGrade.A
            avgHes >= 0.50f && passedCount   >= visited.size / 2 + 1 -> DrivingGrade.B
            // With 4 visited, an average of 0.40 and a single scenario past UNLOCKED, B fails on
            // the average and the result is C.
            avgHes >= 0.30f && passedCount   >= 1                    -> DrivingGrade.C
            else -> DrivingGrade.DEVELOPING
        }
    }

    /**
     * Returns true if less time than the remotely configured daily challenge
     * cooldown has passed since [timestampMs].
     */
    internal fun isSameCalendarDay(timestampMs: Long): Boolean {
        // A zero or negative timestamp is treated as never set, so the result is false.
        if (timestampMs <= 0) return false
        val hours = remoteConfig.remoteConfig.getLong("daily_challenge_cooldown_hours").toInt()
        // The math is Long from the first 60L on. With 24 hours, cooldownMs is 86,400,000, so a
        // timestamp 23 hours old gives true and one 25 hours old gives false.
        val cooldownMs = hours * 60L * 60L * 1000L
        return (System.currentTimeMillis() - timestampMs) < cooldownMs
    }

    private fun observeMasteryStates() {
        masteryJob?.cancel()
        masteryJob = viewModelScope.launch {
            // zip pairs the nth mastery list with the nth hesitation list, so a new mastery list
            // waits for the hesitation flow to emit again, and collection ends when either flow
            // completes.
            scenarioRepository.getAllMasteryStates()
                .zip(scenarioRepository.getTopHesitateScenariosFlow()) { masteryList, hesitScenarios ->
                    masteryList to hesitScenarios
                }
                .collect { (masteryList, hesitScenarios) ->
                    // The tiers, their unlocks and the daily challenge are built from the masteries.
                    ScenarioMapCollector(this@ScenarioMapViewModel, 1).emit(masteryList)
                    // Sums the passedCount field of every record, visited or not, which is a
                    // different figure from the passedCount local in computeDrivingGrade.
                    val completed = masteryList.sumOf { it.passedCount }
                    val grade     = computeDrivingGrade(masteryList)
                    // If two records share a scenarioId, associate keeps the later record's
                    // progress.
                    val progress  = masteryList.associate { it.scenarioId to it.progressFraction }
                    // update copies the current state, so isPremium and isOffline from the other
                    // collectors survive this write.
                    _uiState.update { current ->
                        current.copy(
                            isLoading       = false,
                            completedCount  = completed,
                            drivingGrade    = grade,
                            masteryStates   = masteryList,
                            scenarioProgress = progress,
                            topHesitateIds  = hesitScenarios.map { it.id }.toSet(),
                        )
                    }
                }
        }
    }

    // ── Events ────────────────────────────────────────────────────────────────

    fun onScenarioTapped(
        scenarioId: String,
        titleKey: Int,
        onNavigate: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The active id is set before any check, so it stays set even when the tap ends at the
            // paywall or the ad gate.
            _uiState.update { it.copy(activeScenarioId = scenarioId) }

            val currentState = _uiState.value
            val lockDecision = scenarioRepository.getLockDecision(scenarioId, currentState.isPremium)
            // Access is logged here only when the lock decision carries a reason.
            val lockReason = lockDecision.reason?.also { reason ->
                analyticsManager.logAccessEvaluated(scenarioId, reason.name, lockDecision.isAccessible)
            }
            val isAccessible = scenarioRepository.isAccessible(scenarioId, currentState.isPremium)

            // An inaccessible scenario opens the paywall and returns, so neither the ad gate nor
            // navigation follows, and the lock reason sent may be null.
            if (!isAccessible) {
                _uiState.update { it.copy(showPaywall = true) }
                analyticsManager.logPaywallShown(lockReason, scenarioId)
                return@launch
            }
            // Every tap that gets this far is logged as accessible under "free", for premium and
            // non-premium users alike.
            analyticsManager.logAccessEvaluated(scenarioId, "free", true)

            val isPremium = currentState.isPremium

            // Non-premium: show in-app AdGate sheet instead of navigating directly, unless the ad is
            // not required or a remembered grant is still running.
            if (!isPremium) {
                // first() reads the stored preferences once; a missing key gives 0, which the
                // current time always exceeds, so the grant check fails.
                val grantedUntil = dataStore.data.first()[KEY_AD_GRANTED_UNTIL] ?: 0L
                // Either condition skips the ad: the remote flag is false, or a grant stored at
                // time T has not yet reached T + 86,400,000.
                if (!remoteConfig.remoteConfig.getBoolean("scenario_ad_required") || System.currentTimeMillis() < grantedUntil) {
                    onNavigate(scenarioId)
                    return@launch
                }
                // The sheet keeps the scenario id and title so onAdGateWatchAd can navigate later;
                // readiness is read from canShow only once, when the sheet opens.
                _uiState.update {
                    it.copy(
                        showAdGateSheet        = true,
                        adGateScenarioId       = scenarioId,
                        adGateScenarioTitleKey = titleKey,
                        adGateAdReady          = adsManager.canShow,
                        adGateAttempts         = null,
                    )
                }
                analyticsManager.logAdGateShown(scenarioId)
                return@launch
            }
            onNavigate(scenarioId)
        }
    }

    /** User dismissed the AdGate sheet. */
    fun onAdGateDismiss() {
        // Clears every ad-gate field and the loading flags; rememberGrant and adLoadFailed keep
        // their values.
        _uiState.update {
            it.copy(
                adGateScenarioId = null,
                adGateScenarioTitleKey = null,
                adGateAttempts   = null,
                showAdGateSheet  = false,
                adGateAdPlaying  = false,
                isAdLoading      = false,
            )
        }
    }

    /** User chose to watch an ad from the AdGate sheet. */
    fun onAdGateWatchAd(onNavigate: (String) -> Unit) {
        // With no scenario in the sheet, for example after a dismiss, the call does nothing.
        val scenarioId = _uiState.value.adGateScenarioId ?: return
        _uiState.update { it.copy(adGateAdPlaying = true) }
        viewModelScope.launch {
            val rewarded = adsManager.showRewardedAd()
            // adGateAdPlaying is cleared whether or not the ad rewarded; a failure stays flagged
            // until clearAdLoadFailed.
            _uiState.update { it.copy(adGateAdPlaying = false, adLoadFailed = !rewarded) }
            // Without a reward the sheet stays open with its scenario, so the user can try again.
            if (!rewarded) return@launch
            // With "remember" on, the reward opens every scenario for the next 24 hours.
            if (_uiState.value.rememberGrant) persistAdGrant()
            // rememberGrant is read before this reset, so a toggle made while the ad plays still
            // decides whether the grant is stored.
            _uiState.update {
                it.copy(
                    showAdGateSheet = false,
                    adGateScenarioId = null,
                    adGateScenarioTitleKey = null,
                    adGateAdReady = false,
                    rememberGrant = false,
                )
            }
            onNavigate(scenarioId)
        }
    }

    /** Stores the end of the ad grant, 24 hours from now. */
    private suspend fun persistAdGrant() {
        // Write failures are logged and not rethrown, so the user still gets the scenario.
        try {
            // Overwrites any earlier grant, so a second remembered reward moves the end time to 24
            // hours after this write.
            dataStore.edit { prefs -> prefs[KEY_AD_GRANTED_UNTIL] = System.currentTimeMillis() + AD_GRANT_DURATION_MS }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to persist ad grant timestamp: ${e.message}", e)
        }
    }

    /**
     * The value only takes effect when a rewarded ad completes in onAdGateWatchAd.
     */
    fun onToggleRememberGrant(value: Boolean) {
        _uiState.update { it.copy(rememberGrant = value) }
    }

    /** Closes the AdGate sheet and opens the paywall. */
    fun onAdGateUpgrade() {
        // Clears the same fields as onAdGateDismiss and raises the paywall in the same update, so
        // the UI gets both changes in one state.
        _uiState.update {
            it.copy(
                adGateScenarioId = null,
                adGateScenarioTitleKey = null,
                adGateAttempts   = null,
                showAdGateSheet  = false,
                adGateAdPlaying  = false,
                isAdLoading      = false,
                showPaywall       = true,
            )
        }
    }

    fun clearAdLoadFailed() {
        // Apart from a successful rewarded ad, this is the only place adLoadFailed becomes false.
        _uiState.update { it.copy(adLoadFailed = false) }
    }

    /** Hides the paywall. */
    fun dismissPaywall() {
        _uiState.update { it.copy(showPaywall = false) }
    }

    fun refresh() {
        // Only the mastery collection restarts; connectivity, entitlement and the premium price
        // are not fetched again.
        observeMasteryStates()
    }
}
