package app.home

import com.app.dttireland.data.connectivity.ConnectivityObserver
import com.app.dttireland.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class HomeObserveCoroutine(private val viewModel: HomeViewModel, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        if (kind == 0) {
            // The previous online flag, kept across emissions
            var lastSeen: Boolean? = null
            // Connectivity is de-duplicated before and after the mapping to the online flag, so
            // the collector only sees changes.
            viewModel.connectivityObserver.observe().distinctUntilChanged()
                .map { status -> status == ConnectivityObserver.Status.Available }
                .distinctUntilChanged()
                .collect { online ->
                    viewModel._uiState.update { it.copy(isOnline = online) }
                    // The dashboard reloads only when the connection comes back (false to true).
                    // A null previous value never matches, so the first emission never reloads.
                    if (online && lastSeen == false) viewModel.loadDashboard()
                    lastSeen = online
                }
        } else {
            // Any kind other than 0 feeds premium status into the UI state.
            viewModel.entitlementManager.isPremium.collect(HomeStateCollector(viewModel, 1))
        }
    }
}
