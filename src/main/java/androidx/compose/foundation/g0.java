/*
 * Captures a Placeable and two ints and, given a Placeable.PlacementScope, forwards them to
 * ScrollNode.c or MinimumInteractiveModifierNode.a. The two constructors differ only in parameter
 * order, and that order alone fixes the case.
 */
package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import app.functions.UnaryFunction;

public final class g0 implements UnaryFunction {
    // Selects the case run by invoke().
    public final int a;
    public final int b;
    public final int d;
    public final Placeable c;

    /**
     * A Placeable first means case 0; the first int goes to b and the second to d.
     */
    public g0(Placeable placeable, int i, int i2) {
        this.a = 0;
        this.c = placeable;
        this.b = i;
        this.d = i2;
    }

    /**
     * An int first means case 1; invoke() still passes b, c, d, so both cases see int, Placeable,
     * int.
     */
    public g0(int i, Placeable placeable, int i2) {
        this.a = 1;
        this.b = i;
        this.c = placeable;
        this.d = i2;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ScrollNode.c(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
            default:
                return MinimumInteractiveModifierNode.a(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
        }
    }
}
