/*
 * Re-runs one composable with saved arguments when invoked with a Composer and a changed mask.
 * Variant 0 draws WrongAnswerItem for the stored index and WrongAnswer; any other variant draws
 * Celebration with the index and a Function0.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.progress2.WrongAnswer;
import app.ui.celebration.CelebrationKt;

/** Recomposes a numbered wrong-answer row (variant 0) or the celebration content. */
public final class QuizFooterContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Object value;
    public final int changedFlags;
    public final int variant;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 of the stored mask is forced on with | 1 before it goes through
                // updateChangedFlags.
                OfflineCacheSyncCoroutine.WrongAnswerItem(index, (WrongAnswer) value, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CelebrationKt.Celebration(index, (kotlin.jvm.functions.Function0) value, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Parameters come in the order index, changed mask, variant, value. value must be a
     * WrongAnswer for variant 0 and a Function0 otherwise, or the cast in invoke throws.
     */
    public QuizFooterContent(int i, final int changedFlags, int i2, Object obj) {
        this.variant = i2;
        this.index = i;
        this.value = obj;
        this.changedFlags = changedFlags;
    }
}
