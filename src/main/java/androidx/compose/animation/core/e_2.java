/*
 * Adapts a SeekableTransitionState into a one-argument function taking a Long. The case field a
 * decides whether invoke() hands the unboxed value to SeekableTransitionState.c (case 0) or to
 * SeekableTransitionState.b (any other value).
 */
package androidx.compose.animation.core;

import app.functions.UnaryFunction;

public final class e_2 implements UnaryFunction {
    public final SeekableTransitionState b;
    // Selects the case run by invoke().
    public final int a;

    public e_2(SeekableTransitionState seekableTransitionState, int i) {
        this.a = i;
        this.b = seekableTransitionState;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // The argument is unboxed with longValue(), so a null or non-Long argument fails
                // here with NullPointerException or ClassCastException before any helper runs.
                long longValue = ((Long) obj).longValue();
                return SeekableTransitionState.c(this.b, longValue);
            default:
                long longValue2 = ((Long) obj).longValue();
                return SeekableTransitionState.b(this.b, longValue2);
        }
    }
}
