/*
 * Runs one of three profile operations on a ProfileViewModel, chosen by actionId. The first two
 * collect a flow, each behind its own catch handler. The third clears cached offline state and
 * signs out.
 */
package app.flow

import app.data.repository.FirebaseScenarioRepository
import app.data.repository.FirebaseUserRepo
import com.app.dttireland.MultiStepSuspendBody
import com.app.dttireland.ui.profile.ProfileViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class ProfileActions(
    private val actionId: Int,
    private val viewModel: ProfileViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        when (actionId) {
            0 -> {
                val repository = viewModel.scenarioRepository as FirebaseScenarioRepository
                // catch only handles exceptions thrown upstream of it, so exceptions thrown while
                // collecting are not handled there.
                callbackFlow(MultiStepSuspendBody(repository, null, 18) as suspend ProducerScope<Any?>.() -> Unit)
                    .catch(ErrorHandlerSuspendLambda(3, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(ProfileFlowCollector(viewModel, 0))
            }

            1 -> {
                (viewModel.userRepository as FirebaseUserRepo).sharedState
                    .catch(ProfileLoadSuspendLambda(viewModel, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(ProfileFlowCollector(viewModel, 1))
            }

            else -> {
                // Every actionId other than 0 or 1, including negative ones, takes this path.
                // apply() writes asynchronously, so the key removal may not be on disk yet when
                // sign-out runs.
                viewModel.offlineCacheManager.preferences.value
                    .edit()
                    .remove("last_cached_at_ms")
                    .apply()
                viewModel.notificationScheduler.cancelOfflineCache()
                (viewModel.userRepository as FirebaseUserRepo).auth.signOut()
                // Only drivingGrade is reset, and copy keeps every other field. update retries the
                // lambda if the state changes at the same time.
                viewModel._uiState.update { s -> s.copy(drivingGrade = null) }
            }
        }
    }
}
