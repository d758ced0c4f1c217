/*
 * Chooses a view model by kind and refreshes its ad-dependent flags. It reads the ads manager's
 * availability and writes the result through MutableStateFlow.update. Kind 2 returns the model
 * unchanged, and every other path returns Unit. If kind and model do not match, the cast throws
 * ClassCastException.
 */
package app.quiz.ui

import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.quiz.QuizResultViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import kotlinx.coroutines.flow.update
import java.time.LocalDate

// kind selects which view model is updated; kind 2 hands the given model straight back.
suspend fun run(kind: Int, model: Any): Any {
        when (kind) {
            0 -> (model as QuizResultViewModel).run {
                // One-shot snapshot of the ad availability, taken when the result screen starts.
                val adAvailable = adsManager.isAdAvailable()
                _uiState.update { it.copy(showFailRecoveryAd = adAvailable) }
            }
            1 -> (model as QuizViewModel).run {
                val adAvailable = adsManager.isAdAvailable()
                _uiState.update {
                    // The fifty-fifty ad is offered only when an ad is available and the lifeline
                    // is unused; an available ad with fiftyFiftyUsed true gives false.
                    it.copy(fiftyFiftyAdAvailable = adAvailable && !it.fiftyFiftyUsed)
                }
            }
            2 -> return model
            else -> (model as HomeViewModel).run {
                val adAvailable = adsManager.isAdAvailable()
                val wasAdFree = _uiState.value.premium
                val todayStr = LocalDate.now().toString()
                // The bonus counts as granted today when the stored date equals today's ISO
                // string, such as 2024-05-01. A null user counts as not granted.
                val premiumGrantedToday = _uiState.value.user?.let {
                    it.lastDailyXpBonusDate == todayStr
                } ?: false
                // The daily bonus ad is shown only when an ad is available, the user is not
                // premium, and no bonus has been granted today.
                _uiState.update { it.copy(showDailyBonusAd = adAvailable && !wasAdFree && !premiumGrantedToday) }
            }
        }
        return Unit
    }
