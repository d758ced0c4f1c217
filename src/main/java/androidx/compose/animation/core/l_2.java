/*
 * Binds a Transition for use as a one-argument function over a DisposableEffectScope. Case 0
 * forwards to TransitionKt.i and any other case to TransitionKt.f, each passing the scope given to
 * invoke().
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import app.functions.UnaryFunction;

public final class l_2 implements UnaryFunction {
    public final Transition b;
    // Selects the case run by invoke().
    public final int a;

    public l_2(Transition transition, int i) {
        this.a = i;
        this.b = transition;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.i(this.b, (DisposableEffectScope) obj);
            default:
                return TransitionKt.f(this.b, (DisposableEffectScope) obj);
        }
    }
}
