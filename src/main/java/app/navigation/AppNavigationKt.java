/*
 * Hosts the app's navigation graph as a composable. It works out which arguments changed since the
 * last composition, remembers a navigation listener and a graph builder keyed on those arguments,
 * and hands the builder and four shared transitions to NavHost. The listener is installed through
 * DisposableEffect keyed on the controller. It reads the route through rememberUpdatedState, so a
 * new route reaches it without rebuilding it. When Compose can skip the call the previous output
 * is kept, and the restart scope re-invokes the function with the same arguments.
 */
package app.navigation;

import androidx.compose.foundation.lazy.layout.j_2;
import androidx.compose.foundation.text.k1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

import lambdas.NavOptionsLambda;

import analytics.AnalyticsTracker;
import analytics.CrashReporter;
import app.ads.rewarded.RewardedAdManager;
import app.progress2.ProgressState;
import app.ui.scenario.ScenarioScreenLambda;
import remoteconfig.RemoteConfigRepository;

public abstract class AppNavigationKt {
    /**
     * The four transitions are static finals, so NavHost receives the same instances on every
     * recomposition.
     */
    public static final NavigationLambda enterTransition = new NavigationLambda(22);
    public static final NavigationLambda exitTransition = new NavigationLambda(23);
    public static final NavigationLambda popEnterTransition = new NavigationLambda(24);
    public static final NavigationLambda popExitTransition = new NavigationLambda(25);
    public static final NavOptionsLambda navOptionsTen = new NavOptionsLambda(10);
    public static final NavOptionsLambda navOptionsEleven = new NavOptionsLambda(11);
    public static final NavOptionsLambda navOptionsThirteen = new NavOptionsLambda(13);
    public static final NavOptionsLambda navOptionsTwentyThree = new NavOptionsLambda(23);

    public static final void AppNavigation(
            NavHostController navController,
            String startDestination,
            ProgressState progressState,
            AnalyticsTracker analytics,
            CrashReporter crashReporter,
            RemoteConfigRepository remoteConfig,
            RewardedAdManager rewardedAdManager,
            String route,
            int level,
            Modifier modifier,
            Composer composer,
            int $changed) {
        // The restart group lets Compose re-run just this function; both branches below reach
        // endRestartGroup, which closes it.
        Composer restartComposer = composer.startRestartGroup(1153197047);
        int $dirty;
        // Each argument owns a bit field in $dirty. When the caller has not already filled it, the
        // composer is asked and the field gets a changed or unchanged marker: navController gets 4
        // when changedInstance reports a change and 2 when not.
        if (($changed & 6) == 0) {
            $dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= restartComposer.changed(startDestination) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= restartComposer.changedInstance(progressState) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= restartComposer.changedInstance(analytics) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= restartComposer.changed(crashReporter) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            // For remoteConfig the caller's bit 0x40000 selects reference comparison
            // (changedInstance) over equals comparison (changed).
            $dirty |= (($changed & 0x40000) == 0 ? restartComposer.changed(remoteConfig)
                    : restartComposer.changedInstance(remoteConfig)) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= restartComposer.changedInstance(rewardedAdManager) ? 1048576 : 524288;
        }
        if ((0xc00000 & $changed) == 0) {
            $dirty |= restartComposer.changed(route) ? 8388608 : 4194304;
        }
        if ((0x30000000 & $changed) == 0) {
            $dirty |= restartComposer.changed(modifier) ? 536870912 : 268435456;
        }
        boolean remoteConfigKeyChanged = false;
        // The body runs unless the dirty bits and the composer allow this call to be skipped; the
        // else branch then keeps the prior output.
        if (restartComposer.shouldExecute(($dirty & 0x10492493) != 273228946, $dirty & 1)) {
            // The defaults group is entered and left even though no default values are computed
            // inside it.
            restartComposer.startDefaults();
            if (($changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1153197047, $dirty, -1,
                        "com.app.dttireland.navigation.AppNavigation (AppNavigation.kt:162)");
            }
            // Shifting by 21 moves route's bits 0xc00000 down to 0x6, the slot
            // rememberUpdatedState reads for its first argument. The same shift puts modifier's
            // bits 0x30000000 at 0x180, which the 0x380 mask forwards to NavHost.
            int routeBits = $dirty >> 21;
            State routeState = SnapshotStateKt.rememberUpdatedState(route, restartComposer, routeBits & 0xe);
            // The listener is rebuilt when crashReporter is flagged changed (16384 is its changed
            // marker under 0xe000), or when analytics, the route state holder or the controller
            // differ.
            boolean effectKeysChanged = ($dirty & 0xe000) == 16384 | restartComposer.changedInstance(analytics)
                    | restartComposer.changed(routeState) | restartComposer.changedInstance(navController);
            Object effect = restartComposer.rememberedValue();
            // Composer.Companion.getEmpty() marks that nothing has been remembered in this slot
            // yet, as on the first composition.
            if (effectKeysChanged || effect == Composer.Companion.getEmpty()) {
                j_2 navigationListener = new j_2(navController, analytics, crashReporter, routeState, 7);
                restartComposer.updateRememberedValue(navigationListener);
                effect = navigationListener;
            }
            Function1 onNavigation = (Function1) effect;
            int controllerBits = $dirty & 0xe;
            // DisposableEffect is keyed on the controller only, so a new listener object for the
            // same controller does not restart the effect until the controller itself changes.
            EffectsKt.DisposableEffect(navController, onNavigation, restartComposer, controllerBits);
            // The graph builder is rebuilt when the controller, analytics, progress state or ad
            // manager differ, or when remoteConfig is flagged changed, 131072 being its changed
            // marker under mask 0x70000.
            boolean builderKeysChanged = restartComposer.changedInstance(navController)
                    | restartComposer.changedInstance(analytics)
                    | ((0x70000 & $dirty) == 131072 || ($dirty & 0x40000) != 0
                            && restartComposer.changedInstance(remoteConfig) ? true : remoteConfigKeyChanged)
                    | restartComposer.changedInstance(progressState)
                    | restartComposer.changedInstance(rewardedAdManager);
            Object builder = restartComposer.rememberedValue();
            if (builderKeysChanged || builder == Composer.Companion.getEmpty()) {
                k1_2 graphBuilder = new k1_2(navController, analytics, remoteConfig, progressState, rewardedAdManager, 4);
                restartComposer.updateRememberedValue(graphBuilder);
                builder = graphBuilder;
            }
            Function1 navGraph = (Function1) builder;
            // The flag argument forwards the bits of navController, startDestination and modifier
            // in the slots matching their NavHost positions.
            NavHostKt.NavHost(
                    navController,
                    startDestination,
                    modifier,
                    null,
                    null,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    null,
                    navGraph,
                    restartComposer,
                    0x6db0000 | controllerBits | $dirty & 0x70 | routeBits & 0x380,
                    0,
                    536);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means nothing read here can invalidate this call. Otherwise the registered
        // lambda re-calls AppNavigation with the same arguments and the caller's original
        // $changed.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(
                    new ScenarioScreenLambda(
                            navController,
                            startDestination,
                            progressState,
                            analytics,
                            crashReporter,
                            remoteConfig,
                            rewardedAdManager,
                            route,
                            level,
                            modifier,
                            $changed));
        }
    }
}
