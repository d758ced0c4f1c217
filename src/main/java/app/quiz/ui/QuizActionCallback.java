/*
 * A no-argument callback that runs one QuizViewModel action chosen by variant and returns Unit.
 */
package app.quiz.ui;

import com.app.dttireland.ui.quiz.QuizViewModel;

/** Quiz actions forwarded to [QuizViewModel]. */
public final class QuizActionCallback implements kotlin.jvm.functions.Function0 {
    public final QuizViewModel viewModel;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: viewModel.useLifeline(); break;
            case 1: viewModel.dismissTimerWarning(); break;
            case 2: viewModel.nextQuestion(); break;
            case 3: viewModel.dismissTimerWarning(); break;
            // Any variant outside 0 to 3, negatives included, flags the current question; variants
            // 1 and 3 both dismiss the timer warning.
            default: viewModel.flagCurrentQuestion(); break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public QuizActionCallback(QuizViewModel quizViewModel, int i) {
        this.variant = i;
        this.viewModel = quizViewModel;
    }
}
