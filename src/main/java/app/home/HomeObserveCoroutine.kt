package app.home

import app.flow.ActionCollector
import app.flow.TransformedFlow
import com.app.dttireland.MultiStepSuspendBody
import com.app.dttireland.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class HomeObserveCoroutine(private val viewModel: HomeViewModel, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        if (kind == 0) {
            // Holder shared with the collector across emissions
            val lastSeen = androidx.compose.animation.c_2.v(Unit)
            // Connectivity is de-duplicated before and after the transform, so the collector only
            // sees changes.
            TransformedFlow(
                callbackFlow(MultiStepSuspendBody(viewModel.connectivityObserver, null, 16)).distinctUntilChanged(),
                11,
            )
                .distinctUntilChanged()
                .collect(ActionCollector(5, viewModel, lastSeen))
        } else {
            // Any kind other than 0 feeds premium status into the UI state.
            viewModel.entitlementManager.premiumFlow.collect(HomeStateCollector(viewModel, 1))
        }
    }
}
