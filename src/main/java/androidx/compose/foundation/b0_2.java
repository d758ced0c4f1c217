/*
 * Captures an Indication and an InteractionSource. When called with a Modifier, Composer and
 * Integer, it forwards all five to IndicationKt.b, with the Integer unboxed.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TernaryFunction;

public final class b0_2 implements TernaryFunction {
    public final Indication a;
    public final InteractionSource b;

    /**
     * The constructor takes the source first, but invoke() passes the indication first, following
     * the field order a, b.
     */
    public b0_2(InteractionSource interactionSource, Indication indication) {
        this.a = indication;
        this.b = interactionSource;
    }

    @Override // app.functions.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return IndicationKt.b(this.a, this.b, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
