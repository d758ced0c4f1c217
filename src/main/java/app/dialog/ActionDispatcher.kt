/*
 * Packs a kind code and two untyped arguments into a no-argument function, so one class can stand
 * in for many different callbacks. On invoke, the code casts first and second to the types the
 * chosen branch expects. It then either forwards them to a library function or performs an app
 * action: a purchase, a quiz state change, navigation, consent forms or building a name map.
 * Nothing checks the arguments at construction, so a pair that does not fit the kind fails only
 * when the function is called. Codes outside 0 to 27 fall through to the final navigator-state
 * branch.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.app.dttireland.ViewModelCoroutine
import com.app.dttireland.data.model.AnswerOption
import com.app.dttireland.data.model.Question
import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.paywall.PaywallViewModel
import com.app.dttireland.ui.quiz.QuizResultViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import app.ads.rewarded.RewardedAdManager
import app.navigation.ConsentFormFallbackListener
import app.navigation.PrivacyOptionsFormListener
import connectivity.NetworkStateCallback
import r.z0_2
import remoteconfig.DefaultRemoteConfigRepository
import remoteconfig.RemoteConfigRepository
import selection.SelectableItem
import v9.q_2
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.internal.JsonException
import java.util.Objects

/**
 * Zero-argument lambda whose body is chosen by [kind].
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    /**
     * Every cast happens inside invoke, so a wrong argument type for a kind surfaces as a
     * ClassCastException at call time rather than when the dispatcher is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> DialogHostKt.d(first as DialogNavigator, second as NavBackStackEntry)
        1 -> AnimateAsStateKt.a(first as kotlinx.coroutines.channels.g_2<*>, second)
        2 -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
        3 -> TextFieldSelectionState.f(first as TextFieldSelectionState, second as Handle)
        4 -> SelectionManager_androidKt.f(first as SelectionManager, second as MutableState<*>)
        5 -> TextFieldSelectionManager_androidKt.k(first as TextFieldSelectionManager, second as MutableState<*>)
        6 -> ComposerImpl.f(first as ComposerImpl, second as MovableContentStateReference)
        7 -> NextFrameEndCallbackQueue.a(first as NextFrameEndCallbackQueue, second as () -> Unit)
        8 -> Recomposer.e(first as z0_2<*>, second as ControlledComposition)
        9 -> RetainKt.a(
            first as RetainedValueHolder,
            second as RetainedValuesStore,
        )
        10 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
        11 -> {
            (first as PaywallViewModel).purchase(second as Activity, "dtt_premium")
            Unit
        }
        12 -> ComponentRegistry.Builder.d(
            first as Fetcher.Factory<*>,
            second as KClass<*>,
        )
        13 -> q8.r_2.d0(
            first as List<*>,
            (second as State<NavBackStackEntry?>).value?.destination?.route,
        )
        14 -> {
            (first as (Any?) -> Any?).invoke((second as SelectableItem).value)
            Unit
        }
        15 -> {
            (first as CoroutineScope).launch(block = ViewModelCoroutine(second as LazyListState, null, 2))
            Unit
        }
        16 -> {
            val viewModel = first as QuizResultViewModel
            val onComplete = second as () -> Any?
            viewModel._uiState.update { it.copy(isAdLoading = false) }
            onComplete.invoke()
            Unit
        }
        17 -> {
            (first as QuizViewModel).selectAnswer((second as AnswerOption).id)
            Unit
        }
        18 -> {
            val viewModel = first as QuizViewModel
            val quiz = second as Question
            // Overwrites whatever option was chosen with the question's correct option id and sets
            // the revealed flag in the same update, so observers never see one field changed
            // without the other.
            viewModel._uiState.update {
                it.copy(
                    selectedOptionId = quiz.correctOptionId,
                    isAnswerRevealed = true,
                )
            }
            Unit
        }
        19 -> {
            (first as f.i_2).c = (second as () -> Unit)
            Unit
        }
        20 -> {
            (first as f.k_2).d = (second as Function2<Any?, Any?, Any?>)
            Unit
        }
        21 -> {
            (first as ScenarioMapViewModel).onAdGateWatchAd(second as (Any?) -> Unit)
            Unit
        }
        22 -> {
            (first as ConnectivityManager).unregisterNetworkCallback(second as NetworkStateCallback)
            Unit
        }
        // Builds the map from each alternative JSON name to its element index
        23 -> {
            val descriptor = first as s9.f_2
            val json = second as v9.b_2
            val builder = LinkedHashMap<String, Int>()
            kotlinx.serialization.json.internal.m_2.n(descriptor, json)
            val count = descriptor.d()
            // Indices run from 0 up to the count the descriptor reports; singleOrNull gives null
            // when an index has no q_2 entry or more than one, and such an index contributes no
            // names.
            for (index in 0 until count) {
                val jsonNames = descriptor.f(index).filterIsInstance<q_2>().singleOrNull()
                val names = jsonNames?.names
                if (names != null) {
                    for (name in names) {
                        // The label only changes the error text: enum value when the descriptor
                        // kind is s9.i_2.h, property otherwise.
                        val entity = if (descriptor.kind == s9.i_2.h) "enum value" else "property"
                        // Any name claimed twice aborts the build. Example: if index 0 and index 2
                        // both list alt, reaching index 2 throws with element 2 as the newcomer
                        // and element 0 as the holder. A name repeated within one element's own
                        // list also throws, naming that element twice.
                        if (builder.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.e(index) + " is already one of the names for " + entity + " " +
                                    descriptor.e(builder.getValue(name)) + " in " + descriptor
                            )
                        }
                        builder[name] = index
                    }
                }
            }
            // When no element supplies names, the shared empty map is returned instead of the
            // empty builder.
            if (builder.isEmpty()) emptyMap<String, Int>() else builder
        }
        24 -> {
            val remoteConfigRepository = (first as RemoteConfigRepository)
            val navController = second as NavHostController
            // The repository must be the DefaultRemoteConfigRepository implementation or the cast
            // fails; when scenarios_enabled is false nothing happens.
            if ((remoteConfigRepository as DefaultRemoteConfigRepository).remoteConfig.getBoolean("scenarios_enabled")) {
                navController.navigate("scenario/map")
            }
            Unit
        }
        25 -> {
            val context = first as Context
            val rewardedAdManager = second as RewardedAdManager
            // The consent calls are made only when the Context is an Activity; for any other
            // Context this branch does nothing.
            if (context is Activity) {
                val consentInformation = UserMessagingPlatform.getConsentInformation(context)
                // A required privacy options form is shown directly; otherwise the consent form is
                // loaded and shown only if the UMP SDK still requires consent. Both listeners get
                // the consent information and the rewarded ad manager.
                if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    UserMessagingPlatform.showPrivacyOptionsForm(
                        context,
                        PrivacyOptionsFormListener(context, context, consentInformation, rewardedAdManager),
                    )
                } else {
                    Objects.toString(consentInformation.privacyOptionsRequirementStatus)
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        context,
                        ConsentFormFallbackListener(context, consentInformation, rewardedAdManager, 0),
                    )
                }
            }
            Unit
        }
        // Enum descriptor with one non-optional element per enum constant name
        26 -> {
            val serial = first as o2.o_2<*>
            val enumSerialName = second as String
            // Elements are added in the order of this array, one call per constant.
            val values = serial.b as Array<Enum<*>>
            val descriptor: u9.u0_2 = u9.v(enumSerialName, values.size)
            for (value in values) {
                descriptor.j(value.name, false)
            }
            descriptor
        }
        27 -> {
            val viewModel = first as HomeViewModel
            val onStartReviewFlow = second as () -> Any?

            viewModel.prepareReviewSession()

            // prepareReviewSession always runs before the callback, and the callback's result is
            // dropped.
            onStartReviewFlow()
            Unit
        }
        else -> NavController.NavControllerNavigatorState.a(first as NavController.NavControllerNavigatorState, second as NavBackStackEntry)
    }
}
