package app.ui.scenario

import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.ui.scenario.DrivingGrade

/**
 * Immutable screen state, changed only through copy. Only the fields after premiumFormattedPrice
 * have defaults, so whoever builds the first value must supply the others.
 */
data class ScenarioMapUiState(
    val isLoading: Boolean,
    val isOffline: Boolean,
    val foundationItems: List<ScenarioMapItem>,
    val intermediateItems: List<ScenarioMapItem>,
    val advancedItems: List<ScenarioMapItem>,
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
    val completedCount: Int = 0,
    val masteryStates: List<ScenarioMastery> = emptyList(),
    /** Progress of each scenario by id, 0..1. */
    val scenarioProgress: Map<String, Float> = emptyMap(),
    /** Scenarios the user hesitates in most. */
    val topHesitateIds: Set<String> = emptySet(),
    /** The scenario last tapped. */
    val activeScenarioId: String? = null,
    val adGateAttempts: Int? = null,
    val isAdLoading: Boolean = false,
)
