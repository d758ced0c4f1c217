/*
 * Runs one of many suspend bodies, picked by an integer kind fixed at construction, each working
 * on the two values captured in first and second, and sometimes also on examCount and the receiver
 * passed to invoke. The bodies collect flows into view models, show rewarded ads, drive billing
 * and session settings, bridge network and database callbacks into channels, run a frame-based
 * traffic simulation, and edit exam-limit preferences. The caller must pair each kind with values
 * of the matching types, because every branch casts without checking and a mismatch throws
 * ClassCastException.
 */
package com.app.dttireland

import actions.BoundAction
import actions.StateReader
import activityflow.ActivityEventSource
import actor.MessageActor
import ads.AdsManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import appcore.AppInstance
import app.auth.coroutines.ForgotPasswordUiState
import app.billing.BillingManager
import billing.EntitlementStore
import categoryflow.CategoryCollector
import categoryflow.CategoryCombineBlock
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.app.dttireland.data.connectivity.ConnectivityObserver.Status
import com.app.dttireland.data.model.ActorBehaviour
import com.app.dttireland.data.model.ActorRenderState
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.ScenarioTickState
import com.app.dttireland.data.model.TtcResult
import com.app.dttireland.data.model.TtcTimelinePoint
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.achievements.AchievementsViewModel
import com.app.dttireland.ui.auth.AuthViewModel
import com.app.dttireland.ui.exam.ExamViewModel
import com.app.dttireland.ui.quiz.CategoryViewModel
import com.app.dttireland.ui.quiz.QuizResultViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import com.app.dttireland.ui.scenario.ScenarioViewModel
import com.google.android.gms.common.internal.Preconditions
import counter.CounterHolder
import flowblocks.FlowStepBlock
import app.flow.ActionCollector
import flowsupport.DerivedFlow
import java.time.LocalDate
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import listeners.LifecycleListener
import migration.MigrationRunner
import networkstatus.NetworkConnectivityObserver
import networkstatus.NetworkStatusCallback
import org.json.JSONException
import org.json.JSONObject
import androidx.datastore.preferences.core.MutablePreferences
import progressflow.ProgressInstance
import questionmapping.QuestionMapper
import repository.QuestionsCallbackBlock
import repository.QuestionsFlowBlock
import repository.QuizRepositoryImpl
import repository.RepositoryAction
import repository.SnapshotForwarder
import repository.UserDataSource
import repository.UserRepositoryImpl
import scenarioengine.ScenarioEngine
import sessions.SessionBroadcastBlock
import sessions.SessionDataManager
import sessions.SessionRecord
import sessions.SessionSource
import sessions.SessionUpdateBlock
import sessions.SessionsStarter
import sessions.TimeProvider
import settings.RemoteSettingsFetcher
import settings.SessionConfigs
import store.MigrationApi
import store.StoreCore
import store.StoredValue
import store.WriteScope
import subscribers.SubscriberRegistry
import uriwork.UriHost

/**
 * Suspend bodies shared by several screens and services; [kind] selects the body that runs.
 */
class MultiStepSuspendBody private constructor(
    private val kind: Int,
    private val examCount: Int,
    private val first: Any?,
    private val second: Any?,
) {
    /**
     * Fixes kind 26. examCount carries the daily limit, and allowed is the flag that the body sets
     * to true when an exam slot is granted. The receiver must then be MutablePreferences.
     */
    constructor(examCount: Int, allowed: Ref.BooleanRef) : this(26, examCount, null, allowed)

    /**
     * General form. The caller picks the kind, and examCount is left at 0. So kind 26 built this
     * way would never grant a slot, since a count of taken exams can never be below 0.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, 0, first, second)

    /**
     * Leaves first null. It suits the kinds whose bodies read only second and the receiver, such
     * as 5, 8, 10, 14, 16, 17, 18, 21 and 22.
     */
    constructor(second: Any?, kind: Int) : this(kind, 0, null, second)

    /**
     * Fixes kind 28, which writes date and examCount back into preferences exactly as given.
     */
    constructor(date: String, examCount: Int) : this(28, examCount, null, date)

    /**
     * Fixes kind 9. The block is applied later to whatever value the holder has at invoke time,
     * not at construction.
     */
    constructor(block: suspend (Any?) -> Any?, holder: StoredValue) : this(9, 0, block, holder)

    /**
     * The receiver's meaning depends on the kind: a CoroutineScope for 17 and 21, a ProducerScope
     * for 16 and 18, MutablePreferences for 26 and 28, a JSONObject for 22, a MigrationApi for 8
     * and a WriteScope for 10. Kinds 3, 9 and 13 return a computed value, and the others shown
     * return Unit.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val source = first as ActivityEventSource
                // Suspends for as long as the activity's event flow keeps emitting. Each event
                // goes to ActionCollector together with the source and the activity.
                source.events.collect(ActionCollector(1, source, second as AppCompatActivity))
            }
            1 -> {
                val viewModel = first as CategoryViewModel
                val repository = viewModel.quizRepository as QuizRepositoryImpl
                // combine emits only once all three sources have emitted at least once, and after
                // that on every change of any source. CategoryCombineBlock merges the latest
                // question list, progress and derived value.
                combine(
                    callbackFlow(QuestionsCallbackBlock(repository, null, 0)),
                    (viewModel.userRepository as UserRepositoryImpl).progress,
                    second as DerivedFlow,
                    CategoryCombineBlock(viewModel, null, 0),
                )
                    .catch(FlowStepBlock(viewModel, null, 1))
                    .collect(CategoryCollector(viewModel, 0))
                return Unit
            }
            2 -> {
                val viewModel = first as QuizResultViewModel
                val adsManager: AdsManager = viewModel.adsManager
                // Shows a rewarded ad under a fixed placement name. The action bound to the view
                // model and second, plus a second callback, are handed to AdsManager, which
                // decides when each one runs.
                adsManager.showRewarded(
                    "fail_recovery",
                    BoundAction(16, viewModel, second),
                    androidx.compose.foundation.text.modifiers.d_2(viewModel, 16),
                )
                return Unit
            }
            3 -> {
                val repository = (first as QuizViewModel).quizRepository as QuizRepositoryImpl
                @Suppress("UNCHECKED_CAST")
                val questions = flow(QuestionsFlowBlock(repository, null)).first() as Iterable<Question>
                val mappingKey = second as String
                return questions.map { QuestionMapper.mapQuestion(it, mappingKey) }
            }
            4 -> {
                val viewModel = first as QuizViewModel
                val question = second as Question
                // Same pattern as kind 2 with a different placement. The bound action carries the
                // question that the lifeline applies to.
                viewModel.adsManager.showRewarded(
                    "last_question_lifeline",
                    BoundAction(18, viewModel, question),
                    coil3.f_2(21),
                )
                return Unit
            }
            5 -> {
                val instance = second as ProgressInstance
                // The instance can decline collection, and the body then does nothing.
                if (!instance.shouldCollect()) {
                    return Unit
                }
                // completed is handed only to the onCompletion step. onCompletion runs on normal
                // end, error or cancellation. So the check below passes only if onProgress drove
                // the flow to one of those ends before returning.
                val completed = Ref.BooleanRef()
                instance.onProgress(
                    instance.channel.consumeAsFlow().onCompletion(FlowStepBlock(completed, null, 2))
                )
                check(completed.element) { "You must collect the progress flow" }
                return Unit
            }
            6 -> {
                (first as SnackbarHostState).showSnackbar(second as String)
                return Unit
            }
            7 -> {
                (first as ScenarioEngine).updates.collect(ViewModelCollector(second as ScenarioViewModel, 2))
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                MigrationRunner.runMigrations(second as List<Any?>, receiver as MigrationApi)
                return Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val block = first as suspend (Any?) -> Any?
                return block((second as StoredValue).value)
            }
            10 -> {
                StoreCore.initialize(second as StoreCore, receiver as WriteScope)
                return Unit
            }
            11 -> {
                val actor = second as MessageActor
                // Precondition: the actor's pending-message counter must be positive on entry.
                // Each pass receives one message, hands it to the actor's consumer, then
                // decrements. Example: a counter of 3 with nothing added handles three messages. A
                // concurrent increment made before a decrement keeps the loop going, so messages
                // counted during the run are also drained.
                check(((actor.remainingMessages as CounterHolder).value as AtomicInteger).get() > 0)
                do {
                    (actor.scope as CoroutineScope).ensureActive()
                    val consumer = actor.consumeMessage as MultiStepSuspendBody
                    consumer((actor.messageQueue as ReceiveChannel<*>).receive())
                } while (((actor.remainingMessages as CounterHolder).value as AtomicInteger).decrementAndGet() != 0)
                return Unit
            }
            12 -> {
                (first as BillingManager).handlePurchase(second as Purchase)
                return Unit
            }
            13 -> {
                // Returns the billing library's product details result as is, for the caller to
                // inspect.
                return (first as BillingManager).billingClient.queryProductDetails(second as QueryProductDetailsParams)
            }
            14 -> {
                (second as EntitlementStore).setTier("free", false)
                return Unit
            }
            15 -> {
                (first as UriHost).processor.process(second as Uri)
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val channel = receiver as ProducerScope<Status>
                // Body of a callbackFlow. The callback is registered before the initial status is
                // sent, so callback emissions may arrive before or after that first value.
                val manager = (second as NetworkConnectivityObserver).context
                    .getSystemService("connectivity") as ConnectivityManager
                val callback = NetworkStatusCallback(channel, manager)
                // The same capability constant is used for the request and for the initial check,
                // so the first value agrees with what the callback watches.
                manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
                // With no active network this is called with null and yields null, so the first
                // value is Unavailable.
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                channel.trySend(
                    if (capabilities != null && capabilities.hasCapability(12)) Status.Available else Status.Unavailable
                )
                // Keeps the producer suspended until the collector cancels or the channel closes.
                // The action bound to the manager and callback then runs.
                channel.awaitClose(BoundAction(22, manager, callback))
                return Unit
            }
            17 -> {
                val scope = receiver as CoroutineScope
                val engine = second as ScenarioEngine
                // One simulation step roughly every 16 ms while the scope is alive.
                while (scope.isActive) {
                    delay(16L)
                    val renderBuffer = engine.renderBuffer
                    val actors = engine.actors
                    val ttcWindow = engine.ttcWindow
                    // Simulated time advances by a fixed 16 ms per tick, whatever the real delay
                    // was, so scenario time counts frames.
                    engine.elapsedMs += 16L
                    val wasFinished = engine.finished
                    // Recomputed every tick, but the window is cleared only on the false-to-true
                    // change. Example: with durationMs 1000, elapsedMs 992 is still running and
                    // 1008 finishes. The loop keeps ticking after that.
                    engine.finished = engine.elapsedMs > engine.durationMs
                    if (!wasFinished && engine.finished) {
                        ttcWindow.active = false
                        ttcWindow.startMs = -1L
                        ttcWindow.peak = 0.0f
                    }
                    for (actor in actors) {
                        val definition = actor.definition
                        // Speed in km/h turned into scene units per frame.
                        when (definition.behaviour) {
                            ActorBehaviour.DECELERATING -> {
                                // Moves at constant speed while framesBeforeBraking counts down.
                                // After that, speed drops by 2 km/h each frame, floored at 0.
                                // Example: 30 km/h stops after 15 braking frames. isBraking is
                                // never cleared in this loop.
                                if (actor.framesBeforeBraking > 0) {
                                    actor.framesBeforeBraking--
                                    val step = actor.speedKmh * 1000.0f / 3600.0f / 0.1f / 60
                                    actor.x += definition.moveDx * step
                                    actor.y += definition.moveDy * step
                                } else {
                                    actor.isBraking = true
                                    actor.speedKmh = max(0, actor.speedKmh - 2)
                                    if (actor.speedKmh > 0) {
                                        val step = actor.speedKmh * 1000.0f / 3600.0f / 0.1f / 60
                                        actor.x += definition.moveDx * step
                                        actor.y += definition.moveDy * step
                                    }
                                }
                            }
                            // YIELDING moves exactly like CONSTANT in this loop.
                            ActorBehaviour.CONSTANT, ActorBehaviour.YIELDING -> {
                                val step = actor.speedKmh * 1000.0f / 3600.0f / 0.1f / 60
                                actor.x += definition.moveDx * step
                                actor.y += definition.moveDy * step
                            }
                        }
                        // An axis counts only in the direction the actor moves, and an axis with
                        // zero movement is never past. Example: moveDx -1 and loopAfterX -50 trip
                        // once x is below -50.
                        val pastX = if (definition.moveDx > 0.0f) {
                            actor.x > definition.loopAfterX
                        } else {
                            definition.moveDx < 0.0f && actor.x < definition.loopAfterX
                        }
                        val pastY = if (definition.moveDy > 0.0f) {
                            actor.y > definition.loopAfterY
                        } else {
                            definition.moveDy < 0.0f && actor.y < definition.loopAfterY
                        }
                        if (!pastX && !pastY) {
                            continue
                        }
                        // Wraps the actor to its reset point. Speed and braking state carry over.
                        // When the primary wraps, the TTC window is wiped so the next pass starts
                        // fresh.
                        actor.x = definition.loopResetX
                        actor.y = definition.loopResetY
                        if (definition.isPrimary) {
                            ttcWindow.active = false
                            ttcWindow.startMs = -1L
                            ttcWindow.peak = 0.0f
                        }
                    }
                    // The first primary actor is used. With none, the result is NotApplicable, ttc
                    // becomes 99 and the speed reported below is 0.
                    val primary = actors.firstOrNull { it.definition.isPrimary }
                    val result = primary?.let { engine.computeTtc(it) } ?: TtcResult.NotApplicable
                    var ttc = when (result) {
                        is TtcResult.NotApplicable -> 99.0f
                        is TtcResult.Available -> result.seconds
                    }
                    // Only real results are clamped at 0. The 99 from NotApplicable stays as it
                    // is.
                    if (result is TtcResult.Available && ttc < 0.0f) {
                        ttc = 0.0f
                    }
                    // Every sixth tick, about 96 simulated ms, adds a timeline point capped at 15.
                    // Example: a ttc of 99 is recorded as 15.
                    if (++engine.sampleCounter >= 6) {
                        engine.sampleCounter = 0
                        engine.timeline.add(TtcTimelinePoint(engine.elapsedMs, if (ttc > 15.0f) 15.0f else ttc))
                    }
                    val now = engine.elapsedMs
                    // The strict upper bound keeps the 99 from NotApplicable from ever opening a
                    // window.
                    val overThreshold = ttc > ttcWindow.threshold && ttc < 99.0f
                    // Only values from 0 to 50 inclusive reach maxSeen, so 99 never does.
                    if (0.0f <= ttc && ttc <= 50.0f) {
                        ttcWindow.maxSeen = max(ttcWindow.maxSeen, ttc)
                    }
                    // Opens on the first tick above threshold, recording start and peak. It raises
                    // the peak while it stays above and closes on the first tick that is not.
                    // Example: threshold 2 with ttc 2.5, 3.1, 1.8 opens at 2.5, peaks at 3.1 and
                    // closes at 1.8. Closing keeps startMs and peak, unlike the finish and wrap
                    // resets.
                    if (overThreshold && !ttcWindow.active) {
                        ttcWindow.active = true
                        ttcWindow.startMs = now
                        ttcWindow.peak = ttc
                    } else if (overThreshold && ttcWindow.active) {
                        ttcWindow.peak = max(ttcWindow.peak, ttc)
                    } else if (!overThreshold && ttcWindow.active) {
                        ttcWindow.active = false
                    }
                    // The buffer is reused every tick. toList below publishes a separate copy, so
                    // later clears do not change state that was already emitted.
                    renderBuffer.clear()
                    for (actor in actors) {
                        val definition = actor.definition
                        renderBuffer.add(
                            ActorRenderState(
                                definition.id,
                                definition.type,
                                actor.x,
                                actor.y,
                                definition.visibilityMask,
                                actor.isBraking,
                            )
                        )
                    }
                    engine.mutableTickState.value = ScenarioTickState(
                        renderBuffer.toList(),
                        ttc,
                        primary?.speedKmh ?: 0,
                        engine.elapsedMs,
                        engine.finished,
                    )
                }
                return Unit
            }
            18 -> {
                val source = second as UserDataSource
                @Suppress("UNCHECKED_CAST")
                val channel = receiver as ProducerScope<Any?>
                // With a blank user id, one empty list is sent and the channel closes with no
                // listener registered.
                if (source.userId().isBlank()) {
                    channel.trySend(emptyList<Any?>())
                    channel.close()
                } else {
                    val registration = source.query().addSnapshotListener(SnapshotForwarder(channel, source))
                    // Snapshots are forwarded until the collector stops. The action built from the
                    // registration then runs on close.
                    channel.awaitClose(RepositoryAction(registration, 4))
                }
                return Unit
            }
            19 -> {
                val starter = first as SessionsStarter
                val settings = starter.settings
                // If no subscriber has data collection enabled, nothing is refreshed and no
                // listener is added.
                val subscribers = SubscriberRegistry.subscribers().values
                if (subscribers.none { it.isDataCollectionEnabled }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                settings.updateSettings()
                // Settings are refreshed first. A local value overrides the remote one, and
                // sessions default to enabled when both are null.
                val enabled = settings.localSettings.sessionEnabled()
                    ?: settings.remoteSettings.sessionEnabled()
                    ?: true
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app: AppInstance = starter.app
                    val listener = LifecycleListener(17)
                    // The app must not be deleted before a background-state listener is attached.
                    app.ensureNotDeleted()
                    Preconditions.checkNotNull(listener)
                    app.backgroundStateListeners.add(listener)
                }
                return Unit
            }
            20 -> {
                val record = second as SessionRecord
                val manager = first as SessionDataManager
                try {
                    // Only a failed store update leads to regeneration, and only when
                    // shouldRegenerate approves the record.
                    manager.store.update(SessionUpdateBlock(manager, null, 1))
                } catch (e: Exception) {
                    e.message
                    if (!manager.shouldRegenerate(record)) {
                        return Unit
                    }
                    val entry = manager.entryFactory.create(record.entry)
                    manager.current = record.copy(entry, null)
                    val dispatcher = manager.dispatcher
                    // The broadcast runs in a new scope on the background context, so cancelling
                    // the caller does not cancel it. The fallback entry is then persisted.
                    CoroutineScope(dispatcher.backgroundContext).launch(block = SessionBroadcastBlock(dispatcher, entry, null))
                    SessionDataManager.persist(manager, entry.id, SessionSource.FALLBACK)
                }
                return Unit
            }
            21 -> {
                val model = second as AchievementsViewModel
                val scope = receiver as CoroutineScope
                (model.userRepository as UserRepositoryImpl).progress.collect(ActionCollector(3, scope, model))
                return Unit
            }
            22 -> {
                val fetcher = second as RemoteSettingsFetcher
                val json = receiver as JSONObject
                Objects.toString(json)
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                // Each key is optional, and a missing one leaves its field null. Without
                // "app_quality", every field stays null.
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean
                        } else {
                            null
                        }
                        samplingRate = if (appQuality.has("sampling_rate")) {
                            appQuality.get("sampling_rate") as Double
                        } else {
                            null
                        }
                        sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                            appQuality.get("session_timeout_seconds") as Int
                        } else {
                            null
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int
                        }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                // Only the cache duration has a fallback. The others stay null in the cache, and
                // the fetch time is stamped on the new config.
                val duration = cacheDuration ?: RemoteSettingsFetcher.DEFAULT_CACHE_DURATION
                val fetchedAt = TimeProvider.now().millis
                fetcher.settingsCache.update(
                    SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, fetchedAt)
                )
                return Unit
            }
            23 -> {
                val viewModel = first as AuthViewModel
                // Loading is turned on and any old error is cleared before the request.
                viewModel._uiState.update { it.copy(isLoading = true, errorMessage = null) }
                try {
                    // The email is trimmed first. await suspends until the task ends and rethrows
                    // its failure into the catch, where toFriendlyMessage turns it into the error
                    // text.
                    viewModel.auth.sendPasswordResetEmail((second as String).trim()).await()
                    viewModel._uiState.update { it.copy(isLoading = false, resetEmailSent = true) }
                } catch (e: Exception) {
                    viewModel._uiState.update {
                        it.copy(isLoading = false, errorMessage = viewModel.toFriendlyMessage(e))
                    }
                }
                return Unit
            }
            24 -> {
                // snapshotFlow emits the state's value and then every change. The callback runs
                // once, after the first value the derived flow lets through.
                DerivedFlow(snapshotFlow(StateReader(second as State<*>, 3)), 9).first()
                (first as Function0<*>).invoke()
                return Unit
            }
            25 -> {
                // Only acts when the resent flag is set. If the coroutine is cancelled during the
                // delay, the flag is not consumed.
                if (!((second as State<*>).value as ForgotPasswordUiState).verificationResent) {
                    return Unit
                }
                delay(3000L)
                (first as AuthViewModel).consumeVerificationResent()
                return Unit
            }
            26 -> {
                // examCount is the daily limit here.
                val preferences = receiver as MutablePreferences
                var taken = 0
                // LocalDate.toString gives an ISO date in the system zone. A stored count is
                // reused only when the stored date is exactly today, so a new day starts again
                // from 0.
                val today = LocalDate.now().toString()
                val storedDate = preferences[ExamViewModel.KEY_EXAM_DATE] as String?
                if ((storedDate ?: "") == today) {
                    val storedCount = preferences[ExamViewModel.KEY_EXAM_COUNT] as Int?
                    if (storedCount != null) {
                        taken = storedCount
                    }
                }
                // Example with a limit of 3: a count of 2 stored today becomes 3 and the flag is
                // set. A count of 3 writes nothing. A stale date with a count of 5 becomes today
                // with 1. The flag is only ever set true, so the caller must start it false.
                if (taken < examCount) {
                    preferences[ExamViewModel.KEY_EXAM_DATE] = today
                    preferences[ExamViewModel.KEY_EXAM_COUNT] = taken + 1
                    (second as Ref.BooleanRef).element = true
                }
                return Unit
            }
            27 -> {
                (first as ExamViewModel).recordExamStart()
                (second as Function0<*>).invoke()
                return Unit
            }
            28 -> {
                val preferences = receiver as MutablePreferences
                // Overwrites both keys without comparing them to what is stored.
                preferences[ExamViewModel.KEY_EXAM_DATE] = second as String
                preferences[ExamViewModel.KEY_EXAM_COUNT] = examCount
                return Unit
            }
            else -> {
                // Any kind not listed lands here, including unknown values.
                val dayStreak = (first as UserProgress).dayStreak
                @Suppress("UNCHECKED_CAST")
                val animatable = second as Animatable<Float, AnimationVector1D>
                if (dayStreak > 0) {
                    // An infinite repeatable never completes, so this suspends and pulses between
                    // the current value and 1.18 every 900 ms until cancelled.
                    animatable.animateTo(
                        1.18f,
                        infiniteRepeatable(tween(900, easing = EaseInOut), RepeatMode.Reverse),
                    )
                } else {
                    // A streak of 0 or less snaps the scale back to 1.0 without animating.
                    animatable.snapTo(1.0f)
                }
                return Unit
            }
        }
    }
}
