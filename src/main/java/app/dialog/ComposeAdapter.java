/*
 * Holds three captured objects, a selector and a flags word so that one Function2 can later call
 * any of eighteen composable targets. Compose supplies the two invoke arguments, a Composer and an
 * int. The selector picks which target receives them, along with the captured values cast to the
 * types that branch expects. Branches 0 and 2 to 12 pass both changedFlags and arg2 on and return
 * the target's result. The others ignore arg2, OR 1 into changedFlags before updateChangedFlags,
 * and return Unit.INSTANCE.
 */
package app.dialog;

import app.callbacks.LanguageSelectionScreenKt;
import app.common.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.paywall.PaywallScreenKt;
import app.progress.ProgressScreenKt;
import app.quiz.QuizComposables;
import app.ui.scenario.ScenarioComposables;
import app.ui.scenario.ScenarioMapItem;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.app.dttireland.ui.paywall.PaywallViewModel;
import com.app.dttireland.ui.quiz.QuizViewModel;
import com.app.dttireland.ui.scenario.ScenarioMapViewModel;

public final class ComposeAdapter implements Function2 {
    /**
     * Values 0 to 16 pick a named branch. Every other value, negative ones included, runs the
     * default branch that calls QuizComposables.QuizScreen.
     */
    public final int selector;
    /**
     * Untyped slots whose meaning depends on selector. Each branch casts the slots itself, so a
     * wrong pairing only shows up when invoke runs, as a ClassCastException.
     */
    public final Object first, second, third;
    /**
     * Captured at construction and never changed. The six-argument targets receive it as it
     * stands. The screen-level branches receive updateChangedFlags(changedFlags | 1) instead.
     */
    public final int changedFlags;

    /**
     * General constructor with no type checks of its own. Callers must pair each selector with
     * objects that satisfy that branch's casts.
     */
    public ComposeAdapter(int changedFlags, int selector, Object first, Object second, Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Puts a Callback in first and a Function2 in third. The selector must name a branch
     * whose casts accept those types, or invoke throws ClassCastException.
     */
    public ComposeAdapter(Function2 third, Callback first, Object second, int changedFlags, int selector) {
        this.selector = selector;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes selector to 1. That branch reads first as Function0, second as Modifier and
     * third as Function2, which are exactly the parameter types taken here.
     */
    public ComposeAdapter(Function0 first, Function2 third, Modifier second, int changedFlags) {
        this.selector = 1;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * arg1 is cast to Composer in every branch. Where arg2 is cast with (int), a null arg2 throws
     * NullPointerException on unboxing, and a non-Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (selector) {
            case 0: {
                // Slots go to the target in the order first, second, third, followed by
                // changedFlags, the Composer and arg2. The same layout holds for branches 2 to 6
                // and 11 to 12.
                NavBackStackEntry entry = (NavBackStackEntry) first;
                SaveableStateHolder stateHolder = (SaveableStateHolder) second;
                Function2 content = (Function2) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return NavBackStackEntryProviderKt.c(entry, stateHolder, content, changedFlags, comp, value);
            }
            case 1: {
                Function0 action = (Function0) first;
                Function2 callback = (Function2) third;
                Modifier modifier  = (Modifier) second;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                // arg2 is not read in this branch. The flags passed on come only from
                // changedFlags: for example, 6 becomes 6 | 1 = 7 before updateChangedFlags.
                LanguageSelectionScreenKt.LanguageSelectionScreen(
                        action,
                        callback,
                        modifier,
                        comp,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                // The result here is always Unit.INSTANCE, never the target's.
                return Unit.INSTANCE;
            }
            case 2: {
                // second is cast to String, so null passes the cast, while any other type throws.
                Modifier modifier = (Modifier) first;
                String description = (String) second;
                Function1 drawBlock = (Function1) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return CanvasKt.a(modifier, description, drawBlock, changedFlags, comp, value);
            }
            case 3: {
                // Unlike branch 1, this branch reads arg2 and passes changedFlags through
                // unmodified.
                TextContextMenuSession session = (TextContextMenuSession) first;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider) second;
                Function0 action = (Function0) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return DefaultTextContextMenuDropdownProvider_androidKt.d(
                        session,
                        dataProvider,
                        action,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 4: {
                // second must be a Function5 and third a Function2. Their arities differ, so
                // exchanging them would fail at the cast rather than silently.
                ProvidableCompositionLocal compositionLocal = (ProvidableCompositionLocal) first;
                Function5 factory = (Function5) second;
                Function2 content = (Function2) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return BasicTextContextMenuProviderKt.f(compositionLocal, factory, content, changedFlags, comp, value);
            }
            case 5: {
                // first and second are an OffsetProvider and an Alignment. Only third is a
                // composable Function2 here.
                OffsetProvider offsetProvider = (OffsetProvider) first;
                Alignment alignment = (Alignment) second;
                Function2 content = (Function2) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return AndroidSelectionHandles_androidKt.c(
                        offsetProvider,
                        alignment,
                        content,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 6: {
                // The Function0 comes from third here, while branches 1 and 3 read a Function0
                // from first and third respectively. The slot for an action is therefore not the
                // same across branches.
                View view = (View) first;
                Density density = (Density) second;
                Function0 action = (Function0) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return ExposedDropdownMenu_androidKt.a(
                        view,
                        density,
                        action,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 7: {
                Function2 content = (Function2) third;
                // The target takes third before first. Both slots hold Function2, so swapping
                // them would pass the wrong content without any cast failing.
                Function2 secondContent = (Function2) first;
                PaddingValues padding = (PaddingValues) second;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return SegmentedButtonKt.i(
                        content,
                        secondContent,
                        padding,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 8: {
                Function2 content = (Function2) third;
                // Same ordering as branch 7: third goes before first. An exchange of the two
                // Function2 slots would not be caught by a cast.
                Function2 secondContent = (Function2) first;
                // In this branch second must be a Function3, whereas branch 7 expects
                // PaddingValues in that slot.
                Function3 block = (Function3) second;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return TimePickerDialogKt.c(
                        content,
                        secondContent,
                        block,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 9: {
                // Only first is cast here. second and third reach the target as plain Objects, so
                // this class checks neither of their types.
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) first;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return ComposableLambdaImpl.l(
                        lambda,
                        second,
                        third,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 10: {
                // As in branch 9, second is forwarded without a cast. Only first and third are
                // checked here.
                RetainedValuesStoreRegistry registry = (RetainedValuesStoreRegistry) first;
                Function2 content = (Function2) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return RetainedValuesStoreRegistry.b(
                        registry,
                        second,
                        content,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 11: {
                // Branches 11 and 12 share the same slot layout. They differ only in the scope
                // type cast from second and in the LifecycleEffectKt member called.
                LifecycleOwner owner = (LifecycleOwner) first;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) second;
                Function1 effect = (Function1) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return LifecycleEffectKt.m(
                        owner,
                        scope,
                        effect,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 12: {
                LifecycleOwner owner = (LifecycleOwner) first;
                LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) second;
                Function1 effect = (Function1) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                int value = (int) arg2;
                return LifecycleEffectKt.f(
                        owner,
                        scope,
                        effect,
                        changedFlags,
                        comp,
                        value
                );
            }
            case 13: {
                String text = (String) first;
                Function0 action = (Function0) second;
                PaywallViewModel viewModel = (PaywallViewModel) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // Same pattern as branch 1: arg2 is unused, the flags go on with their low bit
                // set, and the result is Unit.INSTANCE.
                PaywallScreenKt.PaywallScreen(
                        text,
                        action,
                        viewModel,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 14: {
                // first and second are both Strings. Exchanging them would pass every cast and
                // still reach StatCard in the wrong order.
                String title = (String) first;
                String text = (String) second;
                Modifier modifier = (Modifier) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ProgressScreenKt.StatCard(
                        title,
                        text,
                        modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 15: {
                // first is read as a Function1 here, unlike branches 1 and 16, which take a
                // Function0 or a ScenarioMapItem from that slot.
                Function1 callback = (Function1) first;
                Function0 action = (Function0) second;
                ScenarioMapViewModel viewModel = (ScenarioMapViewModel) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ScenarioComposables.ScenarioMapScreen(
                        callback,
                        action,
                        viewModel,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 16: {
                // Follows the same pattern as branch 1. arg2 is ignored, and the call's own result
                // is not returned.
                ScenarioMapItem item = (ScenarioMapItem) first;
                Function0 action = (Function0) second;
                Modifier modifier = (Modifier) third;
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) arg1;
                ScenarioComposables.ScenarioCard(
                        item,
                        action,
                        modifier,
                        comp,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default :{

                // This branch is reached for every selector outside 0 to 16. Like branch 1, it
                // reads first as a Function0 and third as a Function2, but second must be a
                // QuizViewModel.
                Function2 navigate = (Function2) third;
                Function0 action = (Function0) first;
                QuizViewModel quizViewModel = (QuizViewModel) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;

                QuizComposables.QuizScreen(navigate, action, quizViewModel, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
