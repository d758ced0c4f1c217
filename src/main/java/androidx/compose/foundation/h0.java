/*
 * Wraps a ScrollNode as a zero-argument function that boxes a float result, from ScrollNode.b for
 * case 0 and from ScrollNode.d for any other case.
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;

public final class h0 implements NullaryFunction {
    public final ScrollNode b;
    // Selects the case run by invoke().
    public final int a;

    public h0(ScrollNode scrollNode, int i) {
        this.a = i;
        this.b = scrollNode;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Boxing with Float.valueOf lets the primitive result fit the Object return type
                // of NullaryFunction.
                return Float.valueOf(ScrollNode.b(this.b));
            default:
                return Float.valueOf(ScrollNode.d(this.b));
        }
    }
}
