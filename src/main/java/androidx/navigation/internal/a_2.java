/*
 * A no-argument function whose behaviour is picked by the code a, which is fixed at construction,
 * and which always works on the single captured function b. Codes 0, 2, 3 and 4 pass b to a static
 * helper and return that helper's result. Every other code runs b and returns UnitValue.INSTANCE.
 */
package androidx.navigation.internal;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import app.functions.NullaryFunction;

import app.lang.UnitValue;

public final class a_2 implements NullaryFunction {
    public final int a;
    public final NullaryFunction b;

    public a_2(int value, NullaryFunction action) {
        this.a = value;
        this.b = action;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                NullaryFunction action = this.b;
                return NavControllerImpl.d(action);
            case 1:
                NullaryFunction action2 = this.b;
                // Only code 1 accepts a null b: it skips the call and still returns
                // UnitValue.INSTANCE.
                if (action2 != null) {
                    action2.invoke();
                }
                return UnitValue.INSTANCE;
            case 2:
                NullaryFunction action3 = this.b;
                return OkHttpNetworkFetcher.c(action3);
            case 3:
                NullaryFunction action4 = this.b;
                return OkHttpNetworkFetcher.b(action4);
            case 4:
                NullaryFunction action5 = this.b;
                return OkHttpNetworkFetcher.e(action5);
            case 5:
                NullaryFunction action6 = this.b;
                action6.invoke();
                return UnitValue.INSTANCE;
            case 6:
                NullaryFunction action7 = this.b;
                action7.invoke();
                return UnitValue.INSTANCE;
            case 7:
                NullaryFunction invoke = this.b;
                invoke.invoke();
                return UnitValue.INSTANCE;
            // Codes 5, 6 and 7 and any value outside 0 to 7 all take this same path.
            default:
                NullaryFunction invoke2 = this.b;
                invoke2.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
