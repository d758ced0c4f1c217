/*
 * Replays one of three composable calls from four stored objects, a boolean and a callback, when
 * invoked with a Composer and an Integer. Kind 0 rebuilds a ConsentToggleRow and returns Unit.
 * Kind 1 and every other kind hand the stored values, the raw flags and the Integer to library
 * functions and return whatever those return. The Object fields carry different types per kind, so
 * a mismatched kind fails with ClassCastException at the casts in invoke.
 */
package app.callbacks;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class MultiComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Function callback;
    public final int flags;

    /**
     * General constructor: the caller chooses kind and must store values whose types match that
     * kind's casts.
     */
    public MultiComposeLambda(Object first, Object second, Object third, boolean enabled, Function callback,
                              int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 2, so invoke takes the default branch: first is the Shape, second the dismiss
     * callback, third the TimePickerColors and callback the content.
     */
    public MultiComposeLambda(boolean enabled, Shape first, Function0 second,
                              TimePickerColors third, Function3 callback, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ImageVector vector = (ImageVector) first;
                String title = (String) second;
                String description = (String) third;
                // callback is declared Function but must be a Function1 for this kind.
                Function1 onToggle = (Function1) callback;
                Composer p1v = (Composer) p1;
                // Only this branch adjusts the flags; saved flags 0 become 1 once the low bit is
                // set, then go through updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AdConsentScreenKt.ConsentToggleRow(vector, title, description, enabled, onToggle, p1v, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) first;
                BasicTooltipState tooltipState = (BasicTooltipState) second;
                CoroutineScope coroutineScope = (CoroutineScope) third;
                Function2 anchorContent = (Function2) callback;
                // Flags and the Integer are forwarded unchanged, and the call's own result is
                // returned instead of Unit.
                return BasicTooltipKt.f(positionProvider, tooltipState, coroutineScope, enabled, anchorContent, flags, (Composer) p1, (Integer) p2);
            }
            default: {
                Shape shape = (Shape) first;
                Function0 onDismiss = (Function0) second;
                TimePickerColors colors = (TimePickerColors) third;
                Function3 content = (Function3) callback;
                Composer p1v = (Composer) p1;
                return TimePickerKt.u(enabled, shape, onDismiss, colors, content, flags, p1v, (Integer) p2);
            }
        }
    }
}
