/*
 * Captures a String and, when called with a SemanticsPropertyReceiver, forwards both to one of
 * three helpers: BasicTooltipKt.e for case 0, CanvasKt.b for case 1, and ImageKt.b for any other
 * case.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.functions.UnaryFunction;

public final class i_2 implements UnaryFunction {
    public final String b;
    // Selects the case run by invoke().
    public final int a;

    /**
     * The same String is given to whichever helper the case picks.
     */
    public i_2(String str, int i) {
        this.a = i;
        this.b = str;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return BasicTooltipKt.e(this.b, (SemanticsPropertyReceiver) obj);
            case 1:
                return CanvasKt.b(this.b, (SemanticsPropertyReceiver) obj);
            default:
                return ImageKt.b(this.b, (SemanticsPropertyReceiver) obj);
        }
    }
}
