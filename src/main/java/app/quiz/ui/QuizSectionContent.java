/*
 * Re-runs WrongAnswerList with the stored list, click callback and modifier when invoked with a
 * Composer and a changed mask; both variants make the same call.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

/** Recomposes the wrong-answer list. */
public final class QuizSectionContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int variant;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (variant) {
            case 0: {
                // Bit 0 of changedFlags is forced on with | 1, then the mask goes through
                // updateChangedFlags.
                OfflineCacheSyncCoroutine.WrongAnswerList(items, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                OfflineCacheSyncCoroutine.WrongAnswerList(items, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The last parameter only sets the variant, which does not change the call made in invoke.
     */
    public QuizSectionContent(List items, final kotlin.jvm.functions.Function0 onClick, final Modifier modifier, final int changedFlags, int i) {
        this.variant = i;
        this.items = items;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
