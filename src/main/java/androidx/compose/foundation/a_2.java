/*
 * Binds an AbstractClickableNode into a zero-argument function. invoke() passes the node to
 * AbstractClickableNode.a when the case is 0 and to AbstractClickableNode.b otherwise.
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;

public final class a_2 implements NullaryFunction {
    public final AbstractClickableNode b;
    // Selects the case run by invoke().
    public final int a;

    public a_2(AbstractClickableNode abstractClickableNode, int i) {
        this.a = i;
        this.b = abstractClickableNode;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AbstractClickableNode.a(this.b);
            default:
                return AbstractClickableNode.b(this.b);
        }
    }
}
