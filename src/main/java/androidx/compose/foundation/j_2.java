/*
 * Pairs a BasicTooltipState with an n0_2 value and runs one of two BasicTooltipKt helpers with
 * them. The constructor's argument order, not a number, picks the case: state first gives case 0,
 * which calls h, and n0_2 first gives case 1, which calls b. Both helpers receive the state first,
 * then the n0_2 value.
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;
import kotlinx.coroutines.n0_2;

public final class j_2 implements NullaryFunction {
    public final BasicTooltipState c;
    public final n0_2 b;
    // Selects the case run by invoke().
    public final int a;

    public j_2(n0_2 scope, BasicTooltipState basicTooltipState) {
        this.a = 1;
        this.b = scope;
        this.c = basicTooltipState;
    }

    public j_2(BasicTooltipState basicTooltipState, n0_2 scope) {
        this.a = 0;
        this.c = basicTooltipState;
        this.b = scope;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return BasicTooltipKt.h(this.c, this.b);
            default:
                n0_2 scope = this.b;
                return BasicTooltipKt.b(this.c, scope);
        }
    }
}
