package app.ui.scenario

import com.app.dttireland.ui.scenario.DrivingGrade

/**
 * Immutable screen state, changed only through copy. No field has a default, so whoever builds the
 * first value must supply every one of them.
 */
data class ScenarioMapUiState(
    val isLoading: Boolean,
    val isOffline: Boolean,
    val foundationItems: List<Any>,
    val intermediateItems: List<Any>,
    val advancedItems: List<Any>,
    val intermediateUnlocked: Boolean,
    val advancedUnlocked: Boolean,
    val foundationBronzeCount: Int,
    val intermediateBronzeCount: Int,
    val dailyChallengeId: String?,
    val drivingGrade: DrivingGrade,
    val isPremium: Boolean,
    val showPaywall: Boolean,
    val adLoadFailed: Boolean,
    val showAdGateSheet: Boolean,
    /** Scenario being gated by the ad-gate sheet. */
    val adGateScenarioId: String?,
    /** Title key of the scenario being gated by the ad-gate sheet. */
    val adGateScenarioTitleKey: Int?,
    val adGateAdReady: Boolean,
    val adGateAdPlaying: Boolean,
    val rememberGrant: Boolean,
    /** Formatted price of the premium product. */
    val premiumFormattedPrice: String?,
)
