/*
 * Collects one view model flow into a UiStateCollector: kind 0 selects entitlement, 1 selects
 * session, and any other value selects favorites. The collector receives the matching index. The
 * call suspends until that flow completes or the coroutine is cancelled.
 */
package app.quiz.ui

import com.app.dttireland.ui.quiz.QuizResultViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects one of the view model's source flows, chosen by [kind], into a [UiStateCollector]. */
class UiStateSubscription(
    val viewModel: QuizResultViewModel,
    val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val entitlement = viewModel.entitlementManager.entitlement
                entitlement.collect(UiStateCollector(viewModel, 0))
            }

            1 -> {
                val session = viewModel.sessionCache.session
                session.collect(UiStateCollector(viewModel, 1))
            }

            else -> {
                // Every kind other than 0 and 1 lands here, and the collector always receives 2.
                val favorites = viewModel.sessionCache.favorites
                favorites.collect(UiStateCollector(viewModel, 2))
            }
        }
    }
}
