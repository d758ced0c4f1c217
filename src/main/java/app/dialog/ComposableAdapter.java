/*
 * Turns one captured value and a saved change mask into a two-argument function that is called
 * with a Composer and an Integer flags value. The kind set at construction picks one of twelve
 * bodies. Kinds 0 to 6 hand the captured value, the saved mask, the composer and the unboxed flags
 * to a library helper and return its result. The rest call an app composable and return Unit.
 * Casts happen only in invoke, so a captured value of the wrong type fails with ClassCastException
 * when the lambda runs, not when it is built.
 */
package app.dialog;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import coil3.compose.SingletonImageLoadersKt;

import com.app.dttireland.data.model.ExamResult;
import com.app.dttireland.data.model.ScenarioAttempt;
import com.app.dttireland.data.model.UserProgress;

import app.progress.ProgressScreenKt;

import app.ui.scenario.FeedbackDetailSheetKt;
import app.ui.scenario.ScenarioUiState;

import app.ui.celebration.MainBottomBarKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/** Composable lambda taking a composer and change flags; {@link #kind} selects which body runs. */
public final class ComposableAdapter implements Function2 {
    /**
     * Values 0 to 10 each have their own case, and every other value, negatives included, takes
     * the bottom-bar branch.
     */
    public final int kind;
    public final Object captured;
    /**
     * Library branches pass this mask next to the flags argument, while app branches build their
     * flags from this mask alone.
     */
    public final int changed;

    /**
     * Nothing is validated here, so any kind is accepted and a mismatched captured type only fails
     * later in invoke.
     */
    public ComposableAdapter(Object captured, int changed, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0:
                // The flags argument must be a non-null Integer: a null fails unboxing with
                // NullPointerException, and any other type fails with ClassCastException.
                return DialogHostKt.b((DialogNavigator) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 1:
                return InfiniteTransition.a((InfiniteTransition) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 2:
                return LazySaveableStateHolderKt.c((Function3) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 3:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 4:
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 5:
                return TextLinkScope.m((TextLinkScope) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 6:
                return SingletonImageLoadersKt.a((Function1) this.captured, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 7: {
                UserProgress progress = (UserProgress) this.captured;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // OR-ing 1 sets bit 0 of the saved mask before updateChangedFlags, so a saved 6 is
                // passed on as 7 and a saved 7 stays 7, whatever flags the caller sent.
                ProgressScreenKt.ProgressOverview(progress, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                ExamResult result = (ExamResult) this.captured;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ProgressScreenKt.ExamResultItem(result, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                ScenarioAttempt attempt = (ScenarioAttempt) this.captured;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                FeedbackDetailSheetKt.ScenarioAttemptItem(attempt, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                ScenarioUiState state = (ScenarioUiState) this.captured;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                FeedbackDetailSheetKt.ScenarioStateContent(state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // An unknown kind is not rejected; the captured value is cast to NavController
            // instead.
            default: {
                NavController navController = (NavController) this.captured;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                MainBottomBarKt.MainBottomBar(navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
