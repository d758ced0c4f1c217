/*
 * Routes each value emitted into one collector to one of several handlers chosen by kind, with
 * receiver and argument read differently per kind. Some handlers re-emit a transformed value
 * downstream, others update a view model's UI state or start work on a scope. The loading handlers
 * keep the last value in a shared holder, so they rely on emissions arriving in order. Pairing a
 * kind with receiver or argument types that don't match its casts throws a ClassCastException.
 */
package app.flow

import androidx.datastore.preferences.core.Preferences
import app.data.repository.FirebaseUserRepo
import app.progress2.AchievementEvaluator
import com.app.dttireland.AppRoot
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.achievements.AchievementsViewModel
import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.profile.ProfileViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// Several collectors share this class; kind selects which one runs.
class ActionCollector(
    @JvmField val kind: Int,
    @JvmField val receiver: Any,
    @JvmField val argument: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val vm = argument as ProfileViewModel
                // A missing key falls back to "en", and any code not listed below yields the
                // lang_label_en string.
                val lang = (value as Preferences)[AppRoot.selectedLanguageKey] ?: "en"
                val displayName =
                    when (lang) {
                        "ar" -> vm.appContext.getString(R.string.lang_label_ar)
                        "ur" -> vm.appContext.getString(R.string.lang_label_ur)
                        "pl" -> vm.appContext.getString(R.string.lang_label_pl)
                        "ro" -> vm.appContext.getString(R.string.lang_label_ro)
                        "uk" -> vm.appContext.getString(R.string.lang_label_uk)
                        "pt" -> vm.appContext.getString(R.string.lang_label_pt)
                        "ga" -> vm.appContext.getString(R.string.lang_label_ga)
                        else -> vm.appContext.getString(R.string.lang_label_en)
                    }
                (receiver as FlowCollector<String>).emit(displayName)
            }
            1 -> {
                val reviewInfo = value as com.google.android.play.core.review.ReviewInfo
                val manager = receiver as app.rating.AppRatingManager
                val activity = argument as androidx.appcompat.app.AppCompatActivity
                // The listener is attached to the review task's completion, and emit, and with it
                // the upstream flow, stays suspended until that listener resumes the continuation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val flow = manager.reviewManager.value.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener(
                        app.rating.RatingFlowListener(
                            manager,
                            continuation,
                        ),
                    )
                }
            }
            2 -> {
                val loading = value as Boolean
                val previousLoading = argument as Ref.ObjectRef<Boolean>
                val vm = receiver as ScenarioMapViewModel
                vm._uiState.update { it.copy(isLoading = loading) }
                // Only a change from true to false reloads mastery states. For example, true then
                // false calls observeMasteryStates once, while a null holder or a repeated false
                // does not.
                if (!loading && previousLoading.element == true) {
                    vm.observeMasteryStates()
                }
                // This is stored after the check, so the next emission is compared against this
                // one.
                previousLoading.element = value
            }
            3 -> checkAchievements(value as UserProgress?)
            4 -> {
                (receiver as FlowCollector<List<Any?>>).emit(
                    (value as List<Question>).map {
                        // The same argument string is used for every question, and the list keeps
                        // its input order and size.
                        app.util.QuizHelpers.localizeQuestion(it, argument as String)
                    },
                )
            }
            5 -> {
                val loading = value as Boolean
                val previousLoading = argument as Ref.ObjectRef<Boolean>
                val vm = receiver as HomeViewModel
                vm._uiState.update { it.copy(loading = loading) }
                // This handler fires on a change from false to true, so an emission made while the
                // holder is still null does not load the dashboard.
                if (loading && previousLoading.element == false) vm.loadDashboard()
                previousLoading.element = value
            }
            else -> {
                val uiState = value as UserProgress?
                val vm = argument as HomeViewModel
                // A null progress value launches nothing.
                uiState?.let {
                    val dateStr = java.time.LocalDate.now().toString()
                    val scope = receiver as kotlinx.coroutines.CoroutineScope
                    // The three launches run concurrently on the receiver scope, and emit returns
                    // without waiting for them. All of them share one dateStr read from the system
                    // clock.
                    scope.launch { HomeProgressCoroutine(vm, it, dateStr, 0) }
                    scope.launch { HomeProgressCoroutine(vm, it, dateStr, 1) }
                    scope.launch { HomeTaskCoroutine(vm, it, 3) }
                }
            }
        }
    }

    /**
     * Each evaluated id is unlocked in turn, and each call finishes before the next one starts.
     */
    private suspend fun checkAchievements(p: UserProgress?) {
        if (p == null) return
        val scope = receiver as CoroutineScope
        val vm = argument as AchievementsViewModel
        for (id in AchievementEvaluator.evaluate(p, p.categoryProgress)) {
            // A failure for one achievement does not stop the others.
            scope.runCatching { (vm.userRepository as FirebaseUserRepo).unlockAchievement(id) }
        }
    }
}
