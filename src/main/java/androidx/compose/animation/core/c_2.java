/*
 * Wraps one of two zero-argument calls as a function object; the case field a, fixed at
 * construction, picks which static helper invoke() forwards the stored object b to.
 */
package androidx.compose.animation.core;

import app.functions.NullaryFunction;
import kotlinx.coroutines.n0_2;

public final class c_2 implements NullaryFunction {
    public final Object b;
    // Selects the case run by invoke().
    public final int a;

    /**
     * The int chooses the case: 0 casts b to n0_2, and any other value casts it to
     * SeekableTransitionState. The object passed in must match that case or invoke() throws
     * ClassCastException.
     */
    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return InfiniteTransition$run$1$1.b((n0_2) this.b);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.b);
        }
    }
}
