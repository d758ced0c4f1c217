/*
 * Packs two captured values and a saved change mask into a two-argument function that is invoked
 * with a Composer and an Integer flags value. The kind fixed at construction picks one of
 * twenty-three bodies. Kinds 0 to 11 forward both values, the saved mask, the composer and the
 * unboxed flags to a library helper and return its result. Kinds 12 upward call an app composable
 * with the two values and return Unit. The two constructors fill the same fields and differ only
 * in where the mask sits among the arguments.
 */
package app.dialog;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.flow.ProfileScreenKt;
import app.flow.HelpCentreScreenKt;

import com.app.dttireland.data.model.Achievement;
import com.app.dttireland.data.model.Question;
import com.app.dttireland.ui.scenario.ScenarioViewModel;

import app.progress.ProgressScreenKt;

import app.quiz.ui.QuizResultScreen;

import app.ui.scenario.ScenarioPlayScreenKt;
import app.ui.scenario.ScenarioUiState;
import app.ui.scenario.FeedbackDetailSheetKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.achievements.AchievementsScreenKt;
import app.auth.coroutines.ForgotPasswordScreenKt;
import app.bookmarks.BookmarkedScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/** Composable lambda with two captured values; {@link #kind} selects which body runs. */
public final class ComposeLambdaAdapter implements Function2 {
    /**
     * No constructor checks this value, so an unexpected kind reaches the default bookmark branch
     * instead of failing early.
     */
    public final int kind;
    /**
     * Its expected type depends on kind: for example a String for kinds 12 to 15 and 21, a List
     * for kind 16, or an Object[] for kind 10.
     */
    public final Object first;
    /**
     * Kinds 2 and 9 pass this value on as a plain Object, so any type is accepted there; all other
     * kinds cast it.
     */
    public final Object second;
    /**
     * Library branches pass this mask next to the flags argument, while app branches derive the
     * flags they pass on from this mask alone.
     */
    public final int changed;

    public ComposeLambdaAdapter(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * This fills the same fields as the other constructor, but with the mask second and the second
     * captured value third; kind stays last in both.
     */
    public ComposeLambdaAdapter(Object first, int changed, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0:
                // Library branches unbox flags with intValue, so a null flags argument throws
                // NullPointerException and a non-Integer throws ClassCastException.
                return DialogHostKt.e((List) this.first, (Collection) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 1:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.first, (Function2) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 2:
                return Transition.a((Transition) this.first, this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 3:
                return CanvasKt.c((Modifier) this.first, (Function1) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 4:
                return ContextMenuScope.b((ContextMenuScope) this.first, (ContextMenuColors) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 5:
                // Kinds 5 and 10 place the saved mask between the two captured values in the
                // helper call rather than after them.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.first, this.changed, this.second, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 6:
                // Kinds 6 and 7 differ only in taking a single ProvidedValue or an array of them
                // as the first value.
                return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 7:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 8:
                return CompositionLocalKt.b((CompositionLocalContext) this.first, (Function2) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 9:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.first, this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 10:
                // The captured array comes first and the lambda object second, the reverse of kind
                // 9, where the lambda object is first.
                return ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (ComposableLambdaNImpl) this.second, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 11:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.first, (Function2) this.second, this.changed, (Composer) composerObject, ((Integer) flagsObject).intValue());
            case 12: {
                String title = (String) this.first;
                Function2 content = (Function2) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // this.changed | 1 sets bit 0 of the saved mask before updateChangedFlags, so a
                // saved 4 becomes 5 and a saved 5 stays 5; the caller's flags never reach
                // HelpSection.
                HelpCentreScreenKt.HelpSection(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                String label = (String) this.first;
                String value = (String) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ProfileScreenKt.ProfileInfoRow(label, value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                String title = (String) this.first;
                ImageVector icon = (ImageVector) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ProgressScreenKt.SectionTitle(title, icon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                String title = (String) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ProgressScreenKt.ActionRow(title, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                // Kind 16 expects a List first and a Modifier second, and any other types fail at
                // these casts with ClassCastException.
                List completedIds = (List) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                ProgressScreenKt.CompletedItemsList(completedIds, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Map answers = (Map) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                QuizResultScreen.AnswerSummary(answers, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                ScenarioUiState feedback = (ScenarioUiState) this.first;
                Function0 onDismiss = (Function0) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                FeedbackDetailSheetKt.FeedbackDetailSheet(feedback, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Function0 onClose = (Function0) this.first;
                // The view model is second and the close callback first, the reverse of the
                // value-then-callback layout used by kinds 15, 18 and 20.
                ScenarioViewModel viewModel = (ScenarioViewModel) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                ScenarioPlayScreenKt.ScenarioPlayScreen(onClose, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Achievement achievement = (Achievement) this.first;
                Function0 onDismiss = (Function0) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                AchievementsScreenKt.AchievementDetailDialog(achievement, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                String email = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                ForgotPasswordScreenKt.StatusMessage(email, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 22 and every value not listed above, negatives included. It expects a
            // Question first and a Function0 second.
            default: {
                Question question = (Question) this.first;
                Function0 onRemove = (Function0) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                BookmarkedScreenKt.BookmarkedQuestionItem(question, onRemove, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
