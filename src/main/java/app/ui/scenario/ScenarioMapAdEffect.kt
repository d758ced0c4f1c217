package app.ui.scenario

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Effect body: shows the message when the ad failed to load, then resets the flag.
suspend fun ScenarioMapAdEffect(
    scope: CoroutineScope,
    viewModel: ScenarioMapViewModel,
    uiState: State<ScenarioMapUiState>,
    snackbarHostState: SnackbarHostState,
    message: String,
) {
    if (uiState.value.adLoadFailed) {
        // showSnackbar suspends until the message is dismissed, so it runs in its own coroutine
        // and the flag is cleared immediately.
        scope.launch { snackbarHostState.showSnackbar(message) }
        viewModel.clearAdLoadFailed()
    }
}
