/*
 * Supplies the composable body for two navigation destinations, a quiz category screen and a
 * profile screen, selected by mode. Each branch builds its screen's callbacks from the shared
 * NavHostController plus one extra dependency whose type depends on the mode, then calls the
 * screen composable with them. Each callback is cached in the composer and rebuilt only when the
 * instances it captures change, so a screen receives the same callback objects across
 * recompositions. Compose matches remembered values by position, so the cached blocks must keep
 * their order.
 */
package app.navigation;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ads.rewarded.RewardedAdManager;
import app.flow.ProfileScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import app.dialog.ActionDispatcher;
import app.quiz.ui.CategoryScreenKt;
import com.google.android.gms.measurement.internal.a_2;
import remoteconfig.RemoteConfigRepository;

import kotlin.Unit;

/**
 * Content of two NavHost composable destinations.
 *
 * mode 0 — quiz category screen destination.
 * any other mode — profile screen destination.
 */
public final class NavHostContentRenderer implements Function4 {

    public final int mode;

    public final NavHostController navController;

    /**
     * RemoteConfigRepository for mode 0; RewardedAdManager for any other mode.
     */
    public final Object extraData;

    public NavHostContentRenderer(NavHostController navController, Object extraData, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.extraData = extraData;
    }

    @Override
    public Object invoke(Object scope, Object backStackEntry, Object composer, Object flags) {
        switch (mode) {
            case 0: {
                RemoteConfigRepository analyticsTracker = (RemoteConfigRepository) extraData;
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) scope;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) backStackEntry;
                Composer composer2 = (Composer) composer;
                int flags2 = a_2.b((Integer) flags, animatedContentScope, navBackStackEntry2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(187520630, flags2, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:400)");
                }
                // The first five callbacks below key only on this controller, so replacing the
                // controller rebuilds all of them on the next composition.
                NavHostController navController = this.navController;
                boolean changed = composer2.changedInstance(navController);
                Object rememberedValue = composer2.rememberedValue();
                // Empty marks a slot that has never been written, so each block also builds its
                // value on the first composition.
                Object obj = Composer.Companion.getEmpty();
                if (changed || rememberedValue == obj) {
                    // This is the only one-argument callback and goes to CategoryScreen first; the
                    // rest take no arguments.
                    rememberedValue = new QuizNavigationAction(navController, 3);
                    composer2.updateRememberedValue(rememberedValue);
                }
                Function1 Function1 = (Function1) rememberedValue;
                boolean changed2 = composer2.changedInstance(navController);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == obj) {
                    rememberedValue2 = new NavigationAction(navController, 16);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 Function0 = (Function0) rememberedValue2;
                // NavigationAction modes 16, 17, 18 and 19 each get their own remembered slot, so
                // they are four separate cached instances even though all key on the same
                // controller.
                boolean changed3 = composer2.changedInstance(navController);
                Object rememberedValue3 = composer2.rememberedValue();
                if (changed3 || rememberedValue3 == obj) {
                    rememberedValue3 = new NavigationAction(navController, 17);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                Function0 NullaryFunction2 = (Function0) rememberedValue3;
                boolean changed4 = composer2.changedInstance(navController);
                Object rememberedValue4 = composer2.rememberedValue();
                if (changed4 || rememberedValue4 == obj) {
                    rememberedValue4 = new NavigationAction(navController, 18);
                    composer2.updateRememberedValue(rememberedValue4);
                }
                Function0 NullaryFunction3 = (Function0) rememberedValue4;
                boolean changed5 = composer2.changedInstance(navController);
                Object rememberedValue5 = composer2.rememberedValue();
                if (changed5 || rememberedValue5 == obj) {
                    rememberedValue5 = new NavigationAction(navController, 19);
                    composer2.updateRememberedValue(rememberedValue5);
                }
                Function0 NullaryFunction4 = (Function0) rememberedValue5;
                // The dispatcher captures both the repository and the controller, so it is rebuilt
                // if either instance changes. | rather than || makes both changed calls run and
                // record their values.
                boolean changed6 = composer2.changedInstance(analyticsTracker) | composer2.changedInstance(navController);
                Object rememberedValue6 = composer2.rememberedValue();
                if (changed6 || rememberedValue6 == obj) {
                    rememberedValue6 = new ActionDispatcher(24, analyticsTracker, navController);
                    composer2.updateRememberedValue(rememberedValue6);
                }
                // Callbacks are passed by position: the QuizNavigationAction first,
                // NavigationAction modes 16 to 19 next, and the dispatcher sixth.
                CategoryScreenKt.CategoryScreen(Function1, Function0, NullaryFunction2, NullaryFunction3, NullaryFunction4, (Function0) rememberedValue6, null, null, composer2, 0, 192);
                // The end call is guarded by the same check as traceEventStart, so it only closes
                // a trace that was started.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Profile branch: extraData must be the RewardedAdManager here.
                RewardedAdManager settings = (RewardedAdManager) extraData;
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) scope;
                NavBackStackEntry navBackStackEntry3 = (NavBackStackEntry) backStackEntry;
                Composer composer3 = (Composer) composer;
                int flags3 = a_2.b((Integer) flags, animatedContentScope2, navBackStackEntry3);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2050856252, flags3, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:607)");
                }
                // The Context comes from the composition rather than a field. The Play Store
                // runner and the dispatcher are therefore keyed on it and rebuilt if the
                // composition supplies a different Context.
                Context context2 = (Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                NavHostController navController2 = this.navController;
                boolean changed7 = composer3.changedInstance(navController2);
                Object rememberedValue7 = composer3.rememberedValue();
                Object obj2 = Composer.Companion.getEmpty();
                // Nine OnboardingNavigationAction callbacks follow, mode 9 and then 11 through 18,
                // each cached against the controller alone.
                if (changed7 || rememberedValue7 == obj2) {
                    rememberedValue7 = new OnboardingNavigationAction(navController2, 9);
                    composer3.updateRememberedValue(rememberedValue7);
                }
                Function0 NullaryFunction5 = (Function0) rememberedValue7;
                boolean changed8 = composer3.changedInstance(navController2);
                Object rememberedValue8 = composer3.rememberedValue();
                if (changed8 || rememberedValue8 == obj2) {
                    rememberedValue8 = new OnboardingNavigationAction(navController2, 11);
                    composer3.updateRememberedValue(rememberedValue8);
                }
                Function0 NullaryFunction6 = (Function0) rememberedValue8;
                boolean changed9 = composer3.changedInstance(navController2);
                Object rememberedValue9 = composer3.rememberedValue();
                if (changed9 || rememberedValue9 == obj2) {
                    rememberedValue9 = new OnboardingNavigationAction(navController2, 12);
                    composer3.updateRememberedValue(rememberedValue9);
                }
                Function0 NullaryFunction7 = (Function0) rememberedValue9;
                boolean changed10 = composer3.changedInstance(navController2);
                Object rememberedValue10 = composer3.rememberedValue();
                if (changed10 || rememberedValue10 == obj2) {
                    rememberedValue10 = new OnboardingNavigationAction(navController2, 13);
                    composer3.updateRememberedValue(rememberedValue10);
                }
                Function0 NullaryFunction8 = (Function0) rememberedValue10;
                boolean changed11 = composer3.changedInstance(navController2);
                Object rememberedValue11 = composer3.rememberedValue();
                if (changed11 || rememberedValue11 == obj2) {
                    rememberedValue11 = new OnboardingNavigationAction(navController2, 14);
                    composer3.updateRememberedValue(rememberedValue11);
                }
                Function0 NullaryFunction9 = (Function0) rememberedValue11;
                boolean changed12 = composer3.changedInstance(navController2);
                Object rememberedValue12 = composer3.rememberedValue();
                if (changed12 || rememberedValue12 == obj2) {
                    rememberedValue12 = new OnboardingNavigationAction(navController2, 15);
                    composer3.updateRememberedValue(rememberedValue12);
                }
                Function0 NullaryFunction10 = (Function0) rememberedValue12;
                boolean changed13 = composer3.changedInstance(navController2);
                Object rememberedValue13 = composer3.rememberedValue();
                if (changed13 || rememberedValue13 == obj2) {
                    rememberedValue13 = new OnboardingNavigationAction(navController2, 16);
                    composer3.updateRememberedValue(rememberedValue13);
                }
                Function0 NullaryFunction11 = (Function0) rememberedValue13;
                boolean changed14 = composer3.changedInstance(navController2);
                Object rememberedValue14 = composer3.rememberedValue();
                if (changed14 || rememberedValue14 == obj2) {
                    rememberedValue14 = new OnboardingNavigationAction(navController2, 17);
                    composer3.updateRememberedValue(rememberedValue14);
                }
                Function0 NullaryFunction12 = (Function0) rememberedValue14;
                boolean changed15 = composer3.changedInstance(navController2);
                Object rememberedValue15 = composer3.rememberedValue();
                if (changed15 || rememberedValue15 == obj2) {
                    rememberedValue15 = new OnboardingNavigationAction(navController2, 18);
                    composer3.updateRememberedValue(rememberedValue15);
                }
                Function0 NullaryFunction13 = (Function0) rememberedValue15;
                boolean changed16 = composer3.changedInstance(navController2);
                Object rememberedValue16 = composer3.rememberedValue();
                if (changed16 || rememberedValue16 == obj2) {
                    // Mode 19 is the last of this run; mode 10 is built separately after the
                    // Context-based actions.
                    rememberedValue16 = new OnboardingNavigationAction(navController2, 19);
                    composer3.updateRememberedValue(rememberedValue16);
                }
                Function0 NullaryFunction14 = (Function0) rememberedValue16;
                boolean changed17 = composer3.changedInstance(context2);
                Object rememberedValue17 = composer3.rememberedValue();
                if (changed17 || rememberedValue17 == obj2) {
                    // Mode 0 makes this AppActionRunner open the app's Play Store listing, falling
                    // back to the web page when no store app handles it.
                    rememberedValue17 = new AppActionRunner(context2, 0);
                    composer3.updateRememberedValue(rememberedValue17);
                }
                Function0 NullaryFunction15 = (Function0) rememberedValue17;
                boolean changed18 = composer3.changedInstance(context2) | composer3.changedInstance(settings);
                Object rememberedValue18 = composer3.rememberedValue();
                if (changed18 || rememberedValue18 == obj2) {
                    // The dispatcher captures both the Context and the rewarded ad manager, so it
                    // is keyed on both.
                    rememberedValue18 = new ActionDispatcher(25, context2, settings);
                    composer3.updateRememberedValue(rememberedValue18);
                }
                Function0 NullaryFunction16 = (Function0) rememberedValue18;
                boolean changed19 = composer3.changedInstance(navController2);
                Object rememberedValue19 = composer3.rememberedValue();
                if (changed19 || rememberedValue19 == obj2) {
                    // Mode 10 is built last and passed in the thirteenth position. Moving this
                    // block would change which slot each cached value occupies.
                    rememberedValue19 = new OnboardingNavigationAction(navController2, 10);
                    composer3.updateRememberedValue(rememberedValue19);
                }
                // Thirteen callbacks go in by position: modes 9 and 11 to 19, then the Play Store
                // runner, the dispatcher, and mode 10, in that order.
                ProfileScreenKt.ProfileScreen(NullaryFunction5, NullaryFunction6, NullaryFunction7, NullaryFunction8, NullaryFunction9, NullaryFunction10, NullaryFunction11, NullaryFunction12, NullaryFunction13, NullaryFunction14, NullaryFunction15, NullaryFunction16, (Function0) rememberedValue19, null, null, composer3, 0, 0, 24576);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
