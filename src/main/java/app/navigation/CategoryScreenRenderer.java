/*
 * Supplies the composable body for two navigation destinations, chosen by mode: a quiz result
 * screen and a quiz review screen. Both collect the progress list from the shared ProgressState as
 * lifecycle-aware state, and both pass callbacks built around the same NavHostController. The
 * result branch reads categoryId, score and total from the back-stack entry's arguments. For the
 * exam category it reaches back to the exam destination's entry to reuse that entry's
 * ExamViewModel. Each callback is cached in the composer and rebuilt only when its inputs change,
 * so the remember blocks must run in the same order on every composition.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.material3.r3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.progress2.ProgressState;
import app.backgesture.LaunchAction;
import app.quiz.ui.QuizReviewScreenKt;
import app.quiz.ui.QuizResultScreen;
import com.app.dttireland.ui.exam.ExamViewModel;
import com.google.android.gms.measurement.internal.a_2;
import viewmodels.ViewModelFactoryProvider;
import coroutines.CoroutineContextHolder;

import java.util.List;

import kotlin.Unit;

/**
 * Content of two NavHost composable destinations.
 *
 * mode 0 — quiz result screen.
 * any other mode — quiz review screen.
 */
public final class CategoryScreenRenderer implements Function4 {

    public final int mode;

    /** Holds the list flow collected for the result and review screens. */
    public final ProgressState viewModelHolder;

    /** Navigation controller handed to all inner remember blocks. */
    public final NavHostController navController;

    /**
     * @param viewModelHolder  holder of the list flow shown on both screens
     * @param navController    navigation controller
     * @param mode      0 = quiz result screen, otherwise quiz review screen
     */
    public CategoryScreenRenderer(
            ProgressState viewModelHolder,
            NavHostController navController,
            int mode
    ) {
        this.mode = mode;
        this.viewModelHolder = viewModelHolder;
        this.navController = navController;
    }

    /**
     * Parameter map:
     *   scope            → AnimatedContentScope
     *   backStackEntry   → NavBackStackEntry
     *   composer         → Composer
     *   flags            → Integer ($changed bitmask)
     */
    @Override
    public Object invoke(
            Object scope,
            Object backStackEntry,
            Object composer,
            Object flags
    ) {
        switch (mode) {
            case 0: {
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) scope;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) backStackEntry;
                Composer composer2 = (Composer) composer;
                int flags2 = a_2.b((Integer) flags, animatedContentScope, navBackStackEntry);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1244474153, flags2, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:455)");
                }
                // Each argument is read defensively. A missing bundle or key leaves categoryId as
                // "", so an entry with no arguments reaches the result screen as category "",
                // score 0, total 0.
                BaseBundle bundle2 = navBackStackEntry.getArguments();
                String categoryId;
                if (bundle2 == null || (categoryId = bundle2.getString("categoryId")) == null) {
                    categoryId = "";
                }
                bundle2 = navBackStackEntry.getArguments();
                // getInt also returns 0 when the key is absent, so a real score of 0 looks the
                // same as a missing one.
                int score = bundle2 != null ? bundle2.getInt("score") : 0;
                bundle2 = navBackStackEntry.getArguments();
                int total = bundle2 != null ? bundle2.getInt("total") : 0;
                // Only whether the progress list is empty matters here. It decides further down
                // whether the seventh callback is passed at all.
                boolean empty = ((List) FlowExtKt.collectAsStateWithLifecycle(viewModelHolder.progress, (LifecycleOwner) null,
                        (Lifecycle.State) null, (CoroutineContextHolder) null, composer2, 0, 7).getValue()).isEmpty();
                // The match is exact and case-sensitive: "exam" takes the exam path, while "Exam"
                // or "" do not.
                boolean isExam = categoryId.equals("exam");
                boolean changed = composer2.changed(isExam);
                Object rememberedValue = composer2.rememberedValue();
                NavHostController navController = this.navController;
                Function0 onBackToCategories2 = null;
                // The back-stack lookup runs only on the first composition or when isExam flips,
                // so recompositions don't search the stack each time. The result, possibly null,
                // is cached.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    if (isExam) {
                        rememberedValue = null;
                        // getBackStackEntry throws IllegalArgumentException when no entry with
                        // that route is on the back stack. Catching it leaves null, which sends
                        // the code down the branch with no ViewModel.
                        try {
                            rememberedValue = navController.getBackStackEntry("exam");
                        } catch (Exception e) {
                            // no "exam" entry on the back stack
                        }
                    } else {
                        rememberedValue = null;
                    }
                    composer2.updateRememberedValue(rememberedValue);
                }
                NavBackStackEntry examEntry = (NavBackStackEntry) rememberedValue;
                ExamViewModel viewModel;
                // Passing examEntry as the owner returns the ExamViewModel held in that entry's
                // store, not one scoped to this result entry. The distinct replace-group keys keep
                // remembered values aligned when this branch runs on one composition and is
                // skipped on the next.
                if (isExam && examEntry != null) {
                    composer2.startReplaceGroup(1938802154);
                    composer2.startReplaceableGroup(1890788296);
                    ViewModelProvider.Factory factory = ViewModelFactoryProvider.createFactory(examEntry, composer2);
                    composer2.startReplaceableGroup(1729797275);
                    ViewModel model = ViewModelKt.viewModel(ExamViewModel.class, examEntry, null, factory,
                            examEntry.getDefaultViewModelCreationExtras(), composer2, 36936, 0);
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    viewModel = (ExamViewModel) model;
                    composer2.endReplaceGroup();
                } else {
                    // With no exam entry, viewModel stays null and an empty group stands in for
                    // the other branch.
                    composer2.startReplaceGroup(-26621708);
                    composer2.endReplaceGroup();
                    viewModel = null;
                }
                // The non-short-circuit | makes every changed call run and record its value. With
                // ||, a true result would skip the later calls and shift their positions. The
                // retry action is rebuilt when the exam flag, the controller or the category
                // changes.
                boolean retryChanged = composer2.changed(isExam) | composer2.changedInstance(navController) | composer2.changed(categoryId);
                Object rememberedValue2 = composer2.rememberedValue();
                if (retryChanged || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new LaunchAction(isExam, navController, categoryId);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 onRetryAction2 = (Function0) rememberedValue2;
                // Keying on onRetryAction2 as well means a rebuilt retry action also forces a new
                // r3_2, so that instance always wraps the current retry action.
                boolean configureChanged = composer2.changed(isExam) | composer2.changedInstance(viewModel)
                        | composer2.changedInstance(navController) | composer2.changed(onRetryAction2);
                Object rememberedValue3 = composer2.rememberedValue();
                if (configureChanged || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new r3_2(isExam, viewModel, onRetryAction2, navController, 2);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                Function0 onConfigureAction = (Function0) rememberedValue3;
                // These actions depend only on the controller, so they keep their identity across
                // recompositions until the NavHostController instance changes.
                boolean changed2 = composer2.changedInstance(navController);
                Object rememberedValue4 = composer2.rememberedValue();
                if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new NavigationAction(navController, 5);
                    composer2.updateRememberedValue(rememberedValue4);
                }
                Function0 onBackToCategories = (Function0) rememberedValue4;
                // When the progress list is empty, null goes in the seventh callback position. The
                // empty replace group in the else branch keeps cached values aligned as the list
                // fills or empties.
                if (!empty) {
                    composer2.startReplaceGroup(-24840354);
                    boolean changed3 = composer2.changedInstance(navController);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changed3 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new NavigationAction(navController, 6);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    onBackToCategories2 = (Function0) rememberedValue5;
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(-24746828);
                    composer2.endReplaceGroup();
                }
                boolean changed4 = composer2.changedInstance(navController);
                Object rememberedValue6 = composer2.rememberedValue();
                if (changed4 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    rememberedValue6 = new NavigationAction(navController, 7);
                    composer2.updateRememberedValue(rememberedValue6);
                }
                Function0 onViewReview = (Function0) rememberedValue6;
                // onRetryAction2 is handed over twice: once directly and once wrapped inside
                // onConfigureAction.
                QuizResultScreen.QuizResultContent(categoryId, score, total, onConfigureAction, onRetryAction2, onBackToCategories, onBackToCategories2, onViewReview, null, null, composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Review branch: the full progress list is passed on unchanged, with a single
                // NavigationAction cached against the controller.
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) scope;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) backStackEntry;
                Composer composer3 = (Composer) composer;
                int flags3 = a_2.b((Integer) flags, animatedContentScope2, navBackStackEntry2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(311063879, flags3, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:875)");
                }
                List it2 = (List) FlowExtKt.collectAsStateWithLifecycle(viewModelHolder.progress, (LifecycleOwner) null,
                        (Lifecycle.State) null, (CoroutineContextHolder) null, composer3, 0, 7).getValue();
                NavHostController navController2 = this.navController;
                boolean changed8 = composer3.changedInstance(navController2);
                Object rememberedValue10 = composer3.rememberedValue();
                Object obj5 = Composer.Companion.getEmpty();
                if (changed8 || rememberedValue10 == obj5) {
                    rememberedValue10 = new NavigationAction(navController2, 0);
                    composer3.updateRememberedValue(rememberedValue10);
                }
                QuizReviewScreenKt.QuizReviewScreen(it2, (Function0) rememberedValue10, null, composer3, 0);
                // traceEventEnd is guarded by the same check as the start call, so it only pairs
                // with a traceEventStart.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
