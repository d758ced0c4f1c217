/*
 * Re-runs QuizScreenKt.quizScreen with the title, state function, action callback, view model and
 * modifier captured at construction, when invoked with a Composer and a changed mask. All four
 * variants make the identical call, so variant never changes what is drawn.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.dttireland.ui.quiz.QuizViewModel;

/** Recomposes the quiz screen. */
public final class QuizScreenContent implements kotlin.jvm.functions.Function2 {
    public final QuizViewModel viewModel;
    public final String text;
    public final kotlin.jvm.functions.Function3 answers;
    public final kotlin.jvm.functions.Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;
    public final int variant;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (variant) {
            case 0: {
                // changedFlags has bit 0 forced on with | 1 before updateChangedFlags, and
                // defaultFlags is passed through unchanged as the last argument.
                QuizScreenKt.quizScreen(text, answers, onAction, viewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                QuizScreenKt.quizScreen(text, answers, onAction, viewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                QuizScreenKt.quizScreen(text, answers, onAction, viewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                QuizScreenKt.quizScreen(text, answers, onAction, viewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * stateFn is stored as answers and onAnswerSelected as onAction; they reach quizScreen as its
     * second and third arguments.
     */
    public QuizScreenContent(String title, kotlin.jvm.functions.Function3 stateFn, kotlin.jvm.functions.Function0 onAnswerSelected, QuizViewModel quizViewModel, Modifier modifier, int changedFlags, int defaultFlags, int i) {
        this.variant = i;
        this.text = title;
        this.answers = stateFn;
        this.onAction = onAnswerSelected;
        this.viewModel = quizViewModel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
