/*
 * Exposes a ScrollState as a zero-argument function returning a boxed boolean, from ScrollState.c
 * for case 0 and from ScrollState.a for every other case.
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;

public final class i0 implements NullaryFunction {
    public final ScrollState b;
    // Selects the case run by invoke().
    public final int a;

    public i0(ScrollState scrollState, int i) {
        this.a = i;
        this.b = scrollState;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Boolean.valueOf(ScrollState.c(this.b));
            default:
                return Boolean.valueOf(ScrollState.a(this.b));
        }
    }
}
