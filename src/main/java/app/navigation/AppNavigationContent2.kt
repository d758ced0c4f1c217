/*
 * Renders one of three navigation destinations inside an animated navigation host, chosen by
 * index. Indexes 0 and 1 both show the language selection screen: 0 gives it a callback that pops
 * back, and 1 gives it a callback that moves on to onboarding/consent. Any other index shows the
 * ad consent screen. Each branch casts its arguments, brackets its work in trace events, keeps its
 * callbacks in the composer's slots and then calls the screen, so later recompositions hand the
 * screen the same lambda objects.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.activity.rememberResultLauncher
import analytics.AnalyticsTracker
import app.callbacks.AdConsentScreen
import app.callbacks.LanguageSelectionScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A four-argument function, so an instance can stand as a destination's content. Its navController
 * and analytics are captured by the callbacks it builds, and every branch returns Unit.
 */
class AppNavigationContent2(
    val navController: NavHostController,
    val analytics: AnalyticsTracker,
    val index: Int,
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Takes the two dependencies in the opposite order and fixes index to 2, which falls through
     * to the ad consent branch.
     */
    constructor(analytics: AnalyticsTracker, navController: NavHostController) : this(navController, analytics, 2)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        // The arguments must arrive as the animated scope, the back-stack entry, the composer and
        // the change flags; any other type throws ClassCastException before anything is drawn.
        val p0 = p0 as AnimatedContentScope
        when (index) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = com.google.android.gms.measurement.internal.a_2.b(p3 as Int?, p0, entry)
                // Trace events are only emitted while a trace is recording, and this start pairs
                // with the end just before the return.
                if (isTraceInProgress()) {
                    traceEventStart(266912801, changed, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:759)")
                }
                val controller = navController
                val controllerChanged = composer.changedInstance(controller)
                // rememberedValue reads the composer's next slot by position, so the onBack read
                // must come before the onEvent read on every composition; swapping them would hand
                // each callback the other's stored object.
                var onBack = composer.rememberedValue()
                // The slot is Empty on first composition. After that the stored action is kept
                // unless changedInstance sees a different controller object than last time.
                if (controllerChanged || onBack === Composer.Empty) {
                    // NavigationAction index 24 pops the back stack.
                    onBack = NavigationAction(controller, 24)
                    composer.updateRememberedValue(onBack)
                }
                val tracker = analytics
                val trackerChanged = composer.changedInstance(tracker)
                var onEvent = composer.rememberedValue()
                if (trackerChanged || onEvent === Composer.Empty) {
                    onEvent = AnalyticsCallback(tracker, 0)
                    composer.updateRememberedValue(onEvent)
                }
                LanguageSelectionScreen(onBack as () -> Unit, onEvent as (Any?, Any?) -> Any, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            1 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = com.google.android.gms.measurement.internal.a_2.b(p3 as Int?, p0, entry)
                if (isTraceInProgress()) {
                    traceEventStart(506015901, changed, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:210)")
                }
                val controller = navController
                val controllerChanged = composer.changedInstance(controller)
                var onContinue = composer.rememberedValue()
                if (controllerChanged || onContinue === Composer.Empty) {
                    // OnboardingNavigationAction index 2 navigates to onboarding/consent, so this
                    // branch moves forward rather than popping.
                    onContinue = OnboardingNavigationAction(controller, 2)
                    composer.updateRememberedValue(onContinue)
                }
                val tracker = analytics
                val trackerChanged = composer.changedInstance(tracker)
                var onEvent = composer.rememberedValue()
                if (trackerChanged || onEvent === Composer.Empty) {
                    onEvent = AnalyticsCallback(tracker, 1)
                    composer.updateRememberedValue(onEvent)
                }
                LanguageSelectionScreen(onContinue as () -> Unit, onEvent as (Any?, Any?) -> Any, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = com.google.android.gms.measurement.internal.a_2.b(p3 as Int?, p0, entry)
                if (isTraceInProgress()) {
                    traceEventStart(-153050180, changed, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:225)")
                }
                // The context is later used as a key, so a new context instance rebuilds the
                // permission and continue callbacks.
                val context = composer.consume(LocalContext)
                var rememberedScope = composer.rememberedValue()
                // Created once with no key and kept for every later composition of this branch;
                // LoginRedirectAction launches its work in it.
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                var analyticsState = composer.rememberedValue()
                if (analyticsState === Composer.Empty) {
                    // Both flags start false and are remembered without keys, so the same state
                    // objects persist across recompositions and are shared by the toggles and the
                    // continue action.
                    analyticsState = mutableStateOf(false)
                    composer.updateRememberedValue(analyticsState)
                }
                val analyticsConsent = analyticsState as MutableState<Boolean>
                var permissionState = composer.rememberedValue()
                if (permissionState === Composer.Empty) {
                    permissionState = mutableStateOf(false)
                    composer.updateRememberedValue(permissionState)
                }
                val permissionGranted = permissionState as MutableState<Boolean>
                val contract = androidx.fragment.app.w0_2(2)
                var onPermissionResult = composer.rememberedValue()
                if (onPermissionResult === Composer.Empty) {
                    onPermissionResult = androidx.compose.foundation.text.contextmenu.provider.b_2(permissionGranted, 1)
                    composer.updateRememberedValue(onPermissionResult)
                }
                val launcher = rememberResultLauncher(contract, onPermissionResult as (Any?) -> Any, composer, 48)
                // Reading value during composition subscribes this branch to both states, so
                // flipping either flag recomposes it with the new values.
                val analyticsValue = analyticsConsent.value
                val permissionValue = permissionGranted.value
                var rememberedAnalyticsToggle = composer.rememberedValue()
                if (rememberedAnalyticsToggle === Composer.Empty) {
                    rememberedAnalyticsToggle = androidx.compose.foundation.text.contextmenu.provider.b_2(analyticsConsent, 2)
                    composer.updateRememberedValue(rememberedAnalyticsToggle)
                }
                val onAnalyticsToggle = rememberedAnalyticsToggle as (Any?) -> Any
                // Boolean or evaluates both sides, unlike ||, so changedInstance runs for both
                // context and launcher every time; each call uses a slot, and skipping one would
                // shift every later slot.
                val permissionInputsChanged = composer.changedInstance(context) or composer.changedInstance(launcher)
                var rememberedPermissionToggle = composer.rememberedValue()
                if (permissionInputsChanged || rememberedPermissionToggle === Composer.Empty) {
                    rememberedPermissionToggle = androidx.compose.foundation.n_2(context, launcher, permissionGranted, 14)
                    composer.updateRememberedValue(rememberedPermissionToggle)
                }
                val onPermissionToggle = rememberedPermissionToggle as (Any?) -> Any
                // The continue action is keyed on scope, context, tracker and controller, chained
                // with or for the same slot reason. The two states are not keys because they are
                // never replaced.
                val scopeChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(context)
                val tracker = analytics
                val trackerChanged = scopeChanged or composer.changedInstance(tracker)
                val controller = navController
                val inputsChanged = trackerChanged or composer.changedInstance(controller)
                var onContinue = composer.rememberedValue()
                if (inputsChanged || onContinue === Composer.Empty) {
                    val action = LoginRedirectAction(coroutineScope, tracker, controller, context, permissionGranted, analyticsConsent)
                    composer.updateRememberedValue(action)
                    onContinue = action
                }
                AdConsentScreen(analyticsValue, permissionValue, onAnalyticsToggle, onPermissionToggle, onContinue as () -> Unit, null, composer, 384)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
