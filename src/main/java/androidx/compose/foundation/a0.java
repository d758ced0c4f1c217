/*
 * Zero-argument function with no captured state: case 0 returns IndicationKt.a() and any other
 * case returns OverscrollConfiguration_androidKt.a().
 */
package androidx.compose.foundation;

import app.functions.NullaryFunction;

public final class a0 implements NullaryFunction {
    // Selects the case run by invoke().
    public final int a;

    public a0(int i) {
        this.a = i;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
