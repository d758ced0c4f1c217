/*
 * Stores the arguments of one QuizResultScreen.ResultScreen call and replays that call when
 * invoked with a Composer, then returns Unit. The title, counts, five callbacks, modifier, view
 * model and changed flags are all fixed at construction.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.dttireland.ui.quiz.QuizResultViewModel;

public final class QuizResultLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final QuizResultViewModel viewModel;
    public final int correctCount;
    public final kotlin.jvm.functions.Function0 onClose;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onReview;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onHome;
    public final int totalCount;
    public final String title;
    public final kotlin.jvm.functions.Function0 onRetry;

    /**
     * Parameters come in the order ResultScreen takes them, which differs from the field
     * declaration order; changedFlags comes last.
     */
    public QuizResultLambda(String title, int correctCount, int totalCount, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onHome, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onReview, kotlin.jvm.functions.Function0 onClose, Modifier modifier, QuizResultViewModel viewModel, int changedFlags) {
        this.title = title;
        this.correctCount = correctCount;
        this.totalCount = totalCount;
        this.onRetry = onRetry;
        this.onHome = onHome;
        this.onShare = onShare;
        this.onReview = onReview;
        this.onClose = onClose;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The second argument is not used; instead the stored flags, with bit 0 set, pass through
        // updateChangedFlags and go to ResultScreen along with the composer.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        QuizResultScreen.ResultScreen(this.title, this.correctCount, this.totalCount, this.onRetry, this.onHome, this.onShare, this.onReview, this.onClose, this.modifier, this.viewModel, composer, updateChangedFlags);
        // Function2 must return an object, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
