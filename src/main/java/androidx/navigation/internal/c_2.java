/*
 * A predicate over NavDestination values bound to one NavControllerImpl. Code 0 asks
 * NavControllerImpl.j and any other code asks NavControllerImpl.b, each given the controller and
 * the destination, and the boolean answer is returned boxed as a Boolean.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import app.functions.UnaryFunction;

public final class c_2 implements UnaryFunction {

    public final NavControllerImpl b;
    public final int a;

    public c_2(NavControllerImpl impl, int i) {
        this.a = i;
        this.b = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                boolean result = NavControllerImpl.j(this.b, (NavDestination) obj);
                return Boolean.valueOf(result);
            default:
                boolean result2 = NavControllerImpl.b(this.b, (NavDestination) obj);
                return Boolean.valueOf(result2);
        }
    }
}
