/*
 * Wraps a Callback so it can be run as a one-argument function. Case 0 treats it as a
 * BinaryFunction applied with an AnimationScope; any other case treats it as a UnaryFunction
 * applied with a Long.
 */
package androidx.compose.animation.core;

import common.Callback;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

public final class i_2 implements UnaryFunction {
    public final Callback b;
    // Selects the case run by invoke().
    public final int a;

    /**
     * The callback's real type must match the chosen case, since invoke() casts it without a
     * check.
     */
    public i_2(Callback callback, int i) {
        this.a = i;
        this.b = callback;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.h((BinaryFunction) this.b, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.e((UnaryFunction) this.b, (Long) obj);
        }
    }
}
