/*
 * Pairs one scenario with its nullable mastery, its tier and three flags for daily challenge, its
 * completion and locking, as one item value.
 */
package app.ui.scenario

import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.ui.scenario.ScenarioTier

data class ScenarioMapItem(
    val scenario: ScenarioDefinition,
    val mastery: ScenarioMastery?,
    val tier: ScenarioTier,
    val isDailyChallenge: Boolean,
    val isDailyChallengeCompleted: Boolean,
    val isLocked: Boolean
)
