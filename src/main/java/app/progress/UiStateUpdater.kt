/*
 * Applies one fixed state change, chosen by caseIndex, to the object held in target. target must
 * be the type that its case casts to, or the cast throws ClassCastException. For each case other
 * than 2, the change goes through the view model's state flow with update, so other fields are
 * copied unchanged.
 */
package app.progress

import com.app.dttireland.R
import com.app.dttireland.ui.progress.ProgressViewModel
import com.app.dttireland.ui.quiz.CategoryViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class UiStateUpdater(private val caseIndex: Int, private val target: Any) {
    fun update() {
        when (caseIndex) {
            0 -> {
                val progressViewModel = target as ProgressViewModel
                progressViewModel._uiState.update { current -> current.copy(isLoading = false) }
            }
            1 -> {
                val categoryViewModel = target as CategoryViewModel
                // Only errorMessage changes; the text comes from the view model's own context, so
                // it follows that context's locale.
                categoryViewModel._uiState.update { current ->
                    current.copy(
                        errorMessage = categoryViewModel.appContext.getString(R.string.error_categories_load_failed)
                    )
                }
            }
            // Writing through the shared Ref.BooleanRef lets whoever holds the same reference see
            // the flag turn true.
            2 -> {
                (target as Ref.BooleanRef).element = true
            }
            else -> {
                // Every index other than 0, 1 and 2, negatives included, falls through to this
                // case.
                val scenarioMapViewModel = target as ScenarioMapViewModel
                scenarioMapViewModel._uiState.update { current -> current.copy(isLoading = false) }
            }
        }
    }
}
