/*
 * Renders one row of a lazy list. It takes the item scope, index, Composer and changed mask, then
 * draws the item at that index with WrongAnswerItem, or skips when nothing changed.
 */
package app.quiz.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.progress2.WrongAnswer;

import java.util.List;

/** itemsIndexed content: shows each wrong answer numbered from 1. */
public final class IndexedItemContent implements kotlin.jvm.functions.Function4 {
    public final List items;

    public IndexedItemContent(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) arg0;
        int intValue = ((Number) arg1).intValue();
        Composer composer = (Composer) arg2;
        int intValue2 = ((Number) arg3).intValue();
        // When the caller left the scope bits unset, the composer is asked and the mask gets 4 if
        // the scope changed or 2 if not; the index fills bits 16 and 32 the same way.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // 147 keeps bits 0, 1, 4 and 7. With the scope marked same (2), the index same (16), bit
        // 128 set and bit 0 clear, the result is 146 and the row may be skipped.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            WrongAnswer wrongAnswer = (WrongAnswer) items.get(intValue);
            composer.startReplaceGroup(-1695283080);
            // The shown number is the position plus one, so the item at index 0 is labelled 1.
            OfflineCacheSyncCoroutine.WrongAnswerItem(intValue + 1, wrongAnswer, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
