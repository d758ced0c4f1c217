/*
 * Builds the scenario map screen state from upstream values. In mode 0 each value is a premium
 * flag; otherwise it is a list of masteries that becomes three tiers of map items. The second and
 * third tiers unlock only when every scenario in the tier before is past UNLOCKED. One focus
 * scenario per emission is flagged as the daily challenge, and each branch writes its result into
 * the view model's state through update.
 */
package app.ui.scenario

import app.actor.ScenarioCatalog
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import com.app.dttireland.ui.scenario.ScenarioTier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Reduces either a boolean flag (mode 0) or the list of scenario masteries (other modes)
 * into the scenario map UI state.
 */
class ScenarioMapCollector(
    private val viewModel: ScenarioMapViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast is unchecked against the mode, so a value that is not a Boolean throws
                // ClassCastException.
                val isPremium = value as Boolean
                viewModel._uiState.update {
                    it.copy(isPremium = isPremium)
                }
            }
            else -> {
                val masteries = value as List<ScenarioMastery>
                // When two masteries share a scenarioId, the later one in the list wins.
                val masteryMap = masteries.associateBy { it.scenarioId }

                // A scenario without a mastery entry counts as UNLOCKED, so only levels other than
                // LOCKED and UNLOCKED count as mastered.
                fun isMastered(scenarioId: String): Boolean {
                    val level = masteryMap[scenarioId]?.masteryLevelEnum ?: MasteryLevel.UNLOCKED
                    return level != MasteryLevel.LOCKED && level != MasteryLevel.UNLOCKED
                }

                // Example: a tier of 3 with 2 mastered gives unlocked false and a count of 2; an
                // empty tier gives true and 0.
                val firstTierUnlocked = ScenarioCatalog.firstTier.all { isMastered(it.id) }
                // These counts become the foundation and intermediate bronze counts in the state.
                val firstTierMastered = ScenarioCatalog.firstTier.count { isMastered(it.id) }
                val secondTierUnlocked = ScenarioCatalog.secondTier.all { isMastered(it.id) }
                val secondTierMastered = ScenarioCatalog.secondTier.count { isMastered(it.id) }

                val focus = ScenarioCatalog.currentScenarioId(firstTierUnlocked, secondTierUnlocked)
                val focusRun = masteryMap[focus]
                // False when the focus scenario has no mastery entry.
                val focusPlayedToday = focusRun?.let { viewModel.isSameCalendarDay(it.lastPassedMs) } ?: false

                fun mapItem(
                    scenario: ScenarioDefinition,
                    tier: ScenarioTier,
                    isLocked: Boolean,
                ): ScenarioMapItem {
                    val mastery = masteryMap[scenario.id]
                    val masteryLevel = mastery?.masteryLevelEnum ?: MasteryLevel.UNLOCKED
                    // An item is locked either by the gate of the tier before or by its own LOCKED
                    // level.
                    val isLockedAdvanced = isLocked || masteryLevel == MasteryLevel.LOCKED
                    val isFocus = scenario.id == focus
                    val isLockedForToday = isFocus && focusPlayedToday
                    return ScenarioMapItem(
                        scenario = scenario,
                        mastery = mastery,
                        tier = tier,
                        isDailyChallenge = isFocus,
                        isDailyChallengeCompleted = isLockedForToday,
                        isLocked = isLockedAdvanced,
                    )
                }

                // Foundation items are built directly with isLocked false, so their own LOCKED
                // level is not applied here, unlike in mapItem.
                val foundationItems = ScenarioCatalog.firstTier.map { s ->
                    val isFocus = s.id == focus
                    ScenarioMapItem(
                        scenario = s,
                        mastery = masteryMap[s.id],
                        tier = ScenarioTier.FOUNDATION,
                        isDailyChallenge = isFocus,
                        isDailyChallengeCompleted = isFocus && focusPlayedToday,
                        isLocked = false,
                    )
                }
                val intermediateItems = ScenarioCatalog.secondTier.map { s ->
                    mapItem(s, ScenarioTier.INTERMEDIATE, isLocked = !firstTierUnlocked)
                }
                val advancedItems = ScenarioCatalog.thirdTier.map { s ->
                    mapItem(s, ScenarioTier.ADVANCED, isLocked = !secondTierUnlocked)
                }

                val drivingGrade = viewModel.computeDrivingGrade(masteries)
                // isLoading is cleared only in this branch; the premium branch leaves it
                // unchanged.
                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        foundationItems = foundationItems,
                        intermediateItems = intermediateItems,
                        advancedItems = advancedItems,
                        intermediateUnlocked = firstTierUnlocked,
                        advancedUnlocked = secondTierUnlocked,
                        foundationBronzeCount = firstTierMastered,
                        intermediateBronzeCount = secondTierMastered,
                        dailyChallengeId = focus,
                        drivingGrade = drivingGrade,
                    )
                }
            }
        }
    }
}
