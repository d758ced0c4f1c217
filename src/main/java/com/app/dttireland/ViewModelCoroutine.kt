/*
 * One class holds many coroutine bodies, and it can be passed wherever a suspend (CoroutineScope)
 * -> Any? is expected. The kind value picks the branch, and each branch casts subject to the type
 * it needs. Flow branches feed a view model through StateCollector or similar collectors. Kinds 0
 * to 11 each have a branch, and any other value treats the subject as an AppDataStore.
 */
package com.app.dttireland

import androidx.compose.foundation.lazy.LazyListState
import app.billing.BillingManager
import app.billing.EntitlementManager
import com.app.dttireland.ui.achievements.AchievementsViewModel
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel
import com.app.dttireland.ui.mistakes.MistakesViewModel
import com.app.dttireland.ui.progress.ProgressViewModel
import com.app.dttireland.ui.quiz.CategoryViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import app.flow.FlowSuspendLambda
import app.flow.ProfileLoadSuspendLambda
import flows.ScenarioCanvas
import app.flow.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import app.ui.mistakes.LocalizedQuestionCollector
import app.progress.ProgressStateBuilder
import app.progress.UiStateUpdater
import app.quiz.ui.CategoryStateEmitter
import remoteconfig.RemoteConfigFetcher
import app.data.repository.CategoryFlowProducer
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.request.CoroutineFutureHandler
import storage.AppDataStore

// Runs the coroutine body selected by kind against its subject.
@OptIn(ExperimentalCoroutinesApi::class)
class ViewModelCoroutine(
    private val kind: Int,
    private val subject: Any,
) : suspend (CoroutineScope) -> Any? {

    /**
     * A kind paired with the wrong subject throws ClassCastException; the collecting branches
     * suspend while their flow keeps emitting, and cancelling the scope ends them.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val app = subject as DttIrelandApplication
                (app.remoteConfigRepository as RemoteConfigFetcher).fetch()
                return Unit
            }
            1 -> {
                val viewModel = subject as ProgressViewModel
                val preferences = viewModel.dataStore.data
                val userRepository = viewModel.userRepository as FirebaseUserRepo
                val userFlow = userRepository.userState
                val quizRepository = viewModel.quizRepository as FirebaseQuizRepository
                val categoryFlow = callbackFlow(CategoryFlowProducer(quizRepository, null, 0))
                val entitlementFlow = viewModel.entitlementManager.entitlementState
                // combine emits nothing until every source has emitted once, and
                // ProgressStateBuilder builds each combined value.
                val combined = combine(
                    userFlow,
                    categoryFlow,
                    entitlementFlow,
                    TransformedFlow(preferences, 4),
                    ProgressStateBuilder(viewModel, null)
                )
                // Upstream errors go to UiStateUpdater instead of ending the collection with an
                // exception.
                val guarded = combined.catch(UiStateUpdater(viewModel, null, 0))
                guarded.collect(StateCollector(viewModel, 1))
                return Unit
            }
            2 -> {
                val listState = subject as LazyListState
                // This suspends until the animated scroll to list index 2 finishes.
                listState.animateScrollToItem(2)
                return Unit
            }
            3 -> {
                val viewModel = subject as CategoryViewModel
                val observer = viewModel.connectivityObserver
                val connectivityFlow = callbackFlow(MultiStepSuspendBody(observer, null, 16))
                // Duplicates are dropped both before and after the transform, so repeats of either
                // kind never reach CategoryStateEmitter.
                val distinct = connectivityFlow.distinctUntilChanged()
                val mapped = TransformedFlow(distinct, 6).distinctUntilChanged()
                mapped.collect(CategoryStateEmitter(viewModel, 1))
                return Unit
            }
            4 -> {
                // Counts the exam timer down once per second until it runs out or the exam ends.
                val viewModel = subject as QuizViewModel
                while (true) {
                    // Waiting first and checking isFinished afterwards stops the loop without
                    // another decrement if the exam ends during the wait.
                    delay(1000L)
                    val s = viewModel._uiState.value
                    if (s.isFinished) break
                    // For example, 301 remaining gives 300, which raises the warning if it is not
                    // yet shown, and 0 clamps to 0 rather than -1.
                    val secs = maxOf(0, s.remainingSeconds - 1)
                    val warn = (secs == 5 * 60) && !s.showTimerWarning
                    // The warning flag is OR-ed in, so once it is set it is never cleared here.
                    viewModel._uiState.update { state ->
                        state.copy(
                            remainingSeconds = secs,
                            showTimerWarning = state.showTimerWarning || warn
                        )
                    }
                    if (secs <= 0) {
                        viewModel.forceFinishExam()
                        break
                    }
                }
                return Unit
            }
            5 -> {
                val billingManager = subject as BillingManager
                billingManager.connectAndRestore()
                return Unit
            }
            6 -> {
                val entitlementManager = subject as EntitlementManager
                entitlementManager.readLocalEntitlement()
                // ready is completed only after the local read returns, so anything awaiting ready
                // sees the locally read entitlement.
                entitlementManager.ready.complete(Unit)
                return Unit
            }
            7 -> {
                val action = (subject as CoroutineFutureHandler).source
                // Unlike most kinds, this branch returns the action's own result.
                return action.execute()
            }
            8 -> {
                val viewModel = subject as AchievementsViewModel
                val userRepository = viewModel.userRepository as FirebaseUserRepo
                val userFlow = userRepository.userState
                val progressFlow = ScenarioCanvas(userFlow, userRepository, 1)
                val combined = combine(userFlow, progressFlow, ProfileLoadSuspendLambda(3, 2, null))
                combined.collect(StateCollector(viewModel, 5))
                return Unit
            }
            9 -> {
                val viewModel = subject as BookmarkedViewModel
                // The language is read once here, so later language changes do not reach this
                // running collection.
                val preferences = viewModel.dataStore.data.first()
                val lang = preferences[selectedLanguageKey] ?: "en"
                val quizRepository = viewModel.quizRepository as FirebaseQuizRepository
                val bookmarksFlow = callbackFlow(CategoryFlowProducer(quizRepository, null, 1))
                val mapped = ScenarioCanvas(bookmarksFlow, lang, 2)
                // Errors from the mapped bookmarks flow go to ProfileLoadSuspendLambda instead of
                // ending the collection.
                val mapped2 = mapped.catch(ProfileLoadSuspendLambda(viewModel, null, 3))
                mapped2.collect(StateCollector(viewModel, 6))
                return Unit
            }
            10 -> {
                // delay is cancellable, so cancelling the scope within these 4 seconds skips the
                // callback.
                delay(4000L)
                @Suppress("UNCHECKED_CAST")
                (subject as () -> Unit).invoke()
                return Unit
            }
            11 -> {
                val viewModel = subject as MistakesViewModel
                val preferences = viewModel.dataStore.data.first()
                val lang = preferences[selectedLanguageKey] ?: "en"
                val userFlow = (viewModel.userRepository as FirebaseUserRepo).userState
                // transformLatest cancels the work for the previous user value whenever a new one
                // arrives.
                val mistakesFlow = userFlow.transformLatest(FlowSuspendLambda(null, viewModel))
                val collector = LocalizedQuestionCollector(StateCollector(viewModel, 7), viewModel, lang)
                mistakesFlow.collect(collector)
                return Unit
            }
            else -> {
                val store = subject as AppDataStore
                val data = store.dataStore.data
                // This returns the first stored preferences as a map, or an empty map if the flow
                // completes without emitting.
                return data.firstOrNull()?.asMap() ?: emptyMap()
            }
        }
    }
}
