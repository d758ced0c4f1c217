/*
 * Acts as a zero-argument callback whose result depends on a kind number chosen at construction.
 * Kinds 0, 1 and 24 to 28 read a static ComposableLambda field and return Unit. Kinds 2 to 23 each
 * return the result of one library call. Any other value, negative ones included, reaches the
 * default branch. SaverLookup remembers instances of kinds 0 and 1 and passes them as the
 * Function0 argument of AdConsentScreen and welcomeScreen. When those screens call it, its only
 * effect is reading that field.
 */
package app.callbacks;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;

import app.flow.ComposeLambdaCache;
import app.flow.NotificationComposables;
import app.flow.ProfileComposables;
import app.flow.QuizComposables;
import app.flow.SettingsComposables;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import coil3.ImageLoader;

public final class ProvidersFactory implements Function0 {
    /**
     * Final and set once, so a given instance always takes the same branch on every invoke.
     */
    public final int kind;

    public ProvidersFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first read of a holder does real work, because the JVM initializes the class then;
     * later calls of kinds 0, 1 and 24 to 28 just return Unit.
     */
    @Override
    public Object invoke() {
        // Some kinds only touch a composable holder so that its static fields get initialized
        switch (this.kind) {
            // Reading ConsentComposables.first initializes that class, which builds all three of
            // its lambdas, including the one wrapping SaverLookup kind 0.
            case 0 -> {
                ComposableLambda unused = ConsentComposables.first;
                return Unit.INSTANCE;
            }
            // Same for WelcomeComposables, whose six fields are built together on first access.
            case 1 -> {
                ComposableLambda unused = WelcomeComposables.first;
                return Unit.INSTANCE;
            }
            // Kinds 2 to 23 return the callee's value as is, without wrapping or checking it.
            case 2 -> {
                return TransitionKt.a();
            }
            case 3 -> {
                return ReceiveContentConfigurationKt.a();
            }
            case 4 -> {
                return ContextMenuAreaKt.a();
            }
            case 5 -> {
                return TextContextMenuProviderKt.a();
            }
            case 6 -> {
                return TextContextMenuProviderKt.b();
            }
            case 7 -> {
                return PlatformSelectionBehaviors_androidKt.a();
            }
            case 8 -> {
                return SelectionContainerKt.e();
            }
            case 9 -> {
                return SelectionRegistrarKt.a();
            }
            case 10 -> {
                return TextSelectionColorsKt.a();
            }
            case 11 -> {
                return RippleThemeKt.a();
            }
            case 12 -> {
                return PullToRefreshKt.b();
            }
            case 13 -> {
                return LocalRetainedValuesStoreKt.b();
            }
            case 14 -> {
                return ManagedRetainedValuesStoreKt.a();
            }
            case 15 -> {
                return RetainedValuesStoreRegistryKt.a();
            }
            case 16 -> {
                return CompositionErrorContextKt.a();
            }
            case 17 -> {
                return InspectionTablesKt.a();
            }
            case 18 -> {
                return SpanStyleKt.a();
            }
            case 19 -> {
                return ViewModelLazy.a();
            }
            case 20 -> {
                return LocalLifecycleOwnerKt.a();
            }
            case 21 -> {
                return LocalViewModelStoreOwner.a();
            }
            case 22 -> {
                return NavBackStackEntryImpl.c();
            }
            case 23 -> {
                return NavBackStackEntryImpl.b();
            }
            // Kinds 24 to 28 apply the same trick to one holder each in app.flow, reading a single
            // field and discarding it.
            case 24 -> {
                ComposableLambda unused = ComposeLambdaCache.emptyStateLambda;
                return Unit.INSTANCE;
            }
            case 25 -> {
                ComposableLambda unused = ProfileComposables.composable0;
                return Unit.INSTANCE;
            }
            case 26 -> {
                ComposableLambda unused = SettingsComposables.composable0;
                return Unit.INSTANCE;
            }
            case 27 -> {
                ComposableLambda unused = QuizComposables.composable0;
                return Unit.INSTANCE;
            }
            case 28 -> {
                ComposableLambda unused = NotificationComposables.composable0;
                return Unit.INSTANCE;
            }
            // Any kind above 28 or below 0 returns the result of the ImageLoader.Builder call, so
            // an out-of-range kind is not rejected.
            default -> {
                return ImageLoader.Builder.f();
            }
        }
    }
}
