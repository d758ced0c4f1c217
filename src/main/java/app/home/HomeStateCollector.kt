/*
 * Serves as a flow collector with two jobs picked by kind: 0 merges an incoming HomeUiState into
 * the view model's state, and any other kind applies a premium flag. The merge keeps the fields
 * held locally and recomputes the recommendation from the incoming user and the current due count.
 */
package app.home

import com.app.dttireland.ui.home.HomeViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HomeStateCollector(private val viewModel: HomeViewModel, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The value is cast to the type the kind expects, so a value of the wrong type throws
            // ClassCastException.
            0 -> emitUserState(value as HomeUiState)
            else -> setPremium(value as Boolean)
        }
    }

    private fun emitUserState(incoming: HomeUiState) {
        // This is read before the update, so the daily bonus refresh runs only when the state goes
        // from no user to a user.
        val wasUserNull = viewModel._uiState.value.user == null
        viewModel._uiState.update { state ->
            val today = LocalDate.now().toString()
            // If the user already claimed today's bonus, the ad flag is cleared even when it was
            // set.
            val alreadyClaimed = incoming.user?.lastDailyXpBonusDate == today
            val dueCount = state.dueForReviewCount
            val urgent = state.dueForReviewUrgent
            val recommended = viewModel.computeRecommendation(incoming.user, dueCount)
            // The incoming state replaces the current one, but connectivity, premium, ad flag,
            // review fields and the dialogs still to show are kept from the current state.
            incoming.copy(
                newlyUnlockedAchievements = state.newlyUnlockedAchievements,
                streakMilestoneToShow = state.streakMilestoneToShow,
                isOnline = state.isOnline,
                isPremium = state.isPremium,
                showDailyXpBonusAd = state.showDailyXpBonusAd && !alreadyClaimed,
                dueForReviewCount = dueCount,
                dueForReviewUrgent = urgent,
                recommendation = recommended,
            )
        }
        if (wasUserNull && incoming.user != null) {
            viewModel.refreshDailyXpBonus()
        }
    }

    private fun setPremium(premium: Boolean) {
        viewModel._uiState.update { it.copy(isPremium = premium) }
        if (premium) {
            viewModel._uiState.update {
                it.copy(
                    showDailyXpBonusAd = false,
                )
            }
        }
    }
}
