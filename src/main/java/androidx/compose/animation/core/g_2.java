/*
 * Holds an AnimationState and exposes one of two SuspendAnimationKt helpers as a zero-argument
 * function, chosen by a: 0 calls d and anything else calls j.
 */
package androidx.compose.animation.core;

import app.functions.NullaryFunction;

public final class g_2 implements NullaryFunction {
    public final AnimationState b;
    // Selects the case run by invoke().
    public final int a;

    /**
     * The case number comes first here, then the state, which is the reverse of most sibling
     * wrappers.
     */
    public g_2(int i, AnimationState animationState) {
        this.a = i;
        this.b = animationState;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.d(this.b);
            default:
                return SuspendAnimationKt.j(this.b);
        }
    }
}
