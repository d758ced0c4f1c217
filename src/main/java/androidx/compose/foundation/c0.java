/*
 * Turns a MagnifierNode into a zero-argument function with three cases: 0 calls MagnifierNode.a, 1
 * calls b, and any other value calls c, each with the stored node.
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;

public final class c0 implements NullaryFunction {
    public final MagnifierNode b;
    // Selects the case run by invoke().
    public final int a;

    public c0(MagnifierNode magnifierNode, int i) {
        this.a = i;
        this.b = magnifierNode;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MagnifierNode.a(this.b);
            case 1:
                return MagnifierNode.b(this.b);
            default:
                return MagnifierNode.c(this.b);
        }
    }
}
