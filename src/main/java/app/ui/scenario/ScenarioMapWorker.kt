/*
 * Feeds the view model's connectivity, entitlement and scenario flows into its shared UI state,
 * and stores a one-day ad grant. Each observe method suspends for as long as its flow keeps
 * emitting, so calling them one after another in one coroutine would hold back the later ones.
 * Every state write goes through update with copy, so each method changes only its own fields.
 */
package app.ui.scenario

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.data.repository.FirebaseScenarioRepository
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import connectivity.ConnectivityObserver
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ScenarioMapWorker(
    private val viewModel: ScenarioMapViewModel
) {
    /** Observes connectivity and mirrors it into the offline flag. */
    suspend fun observeConnectivity() {
        // Duplicates are dropped twice: first repeated raw statuses, then repeats after mapping,
        // so two different statuses other than AVAILABLE both give false and trigger one update.
        viewModel.connectivityObserver.observe()
            .distinctUntilChanged()
            .map { avail -> avail == ConnectivityObserver.Status.AVAILABLE }
            .distinctUntilChanged()
            .collect { available ->
                viewModel._uiState.update { it.copy(isOffline = !available) }
            }
    }

    /** Observes entitlement state and updates UI accordingly. */
    suspend fun observeEntitlement() {
        val entitlementManager = viewModel.entitlementManager
        val flow = entitlementManager.state
        // Premium when either the license or the unlock flag is set, and each snapshot rewrites
        // it.
        flow.collect { snap ->
            viewModel._uiState.update { it.copy(isPremium = snap.isLicensed || snap.isUnlocked) }
        }
    }

    /** Observes the scenario repository and splits the scenarios into the map's tiers. */
    suspend fun observeScenarios() {
        (viewModel.scenarioRepository as FirebaseScenarioRepository)
            .scenarios()
            .catch { viewModel._uiState.update { it.copy(isLoading = false) } }
            .collect { scenarios ->
                val foundationItems = scenarios.filter { it.isFoundation }
                val advancedItems = scenarios.filter { it.isAdvanced }
                // The tiers are split by flags: a scenario flagged foundation never lands in
                // intermediate. An advanced scenario is also listed in any other tier whose flag
                // it carries.
                val intermediateItems = scenarios.filter{ it.isIntermediate && !it.isFoundation }
                viewModel._uiState.update { s ->
                    s.copy(
                        foundationItems = foundationItems,
                        intermediateItems = intermediateItems,
                        advancedItems = advancedItems,
                        isLoading = false,
                    )
                }
            }
    }

    /** Persists the ad grant timestamp. */
    suspend fun persistAdGrant() {
        try {
            val store = viewModel.dataStore
            // The stored value is a Long epoch time in ms, for example now plus 86,400,000.
            store.edit { prefs ->
                // The grant lasts one day from now.
                prefs[ScenarioMapViewModel.KEY_AD_GRANTED_UNTIL] = System.currentTimeMillis() + 24 * 60 * 60 * 1_000L
            }
        } catch (e: Exception) {
            // Errors are only logged, so the caller cannot tell whether the grant was saved.
            Log.e("ScenarioMapViewModel", "Failed to persist ad grant timestamp: ${e.message}", e)
        }
    }
}
