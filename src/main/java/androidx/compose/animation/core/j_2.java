/*
 * Turns a Transition into a zero-argument function whose invoke() forwards to Transition.c for
 * case 0 and to Transition.d for every other case value.
 */
package androidx.compose.animation.core;

import app.functions.NullaryFunction;

public final class j_2 implements NullaryFunction {
    public final Transition b;
    // Selects the case run by invoke().
    public final int a;

    public j_2(Transition transition, int i) {
        this.a = i;
        this.b = transition;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Transition.c(this.b);
            default:
                return Transition.d(this.b);
        }
    }
}
