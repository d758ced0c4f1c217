/*
 * A predicate over String values bound to one NavDeepLink. Code 0 delegates to
 * NavDestinationImpl.d and any other code to NavDestinationImpl.c, each given the link and the
 * string, and the boolean result is returned boxed.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import app.functions.UnaryFunction;

public final class e_2 implements UnaryFunction {

    public final int a;
    public final NavDeepLink b;

    public e_2(NavDeepLink link, int i) {
        this.a = i;
        this.b = link;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                boolean matches = NavDestinationImpl.d(this.b, (String) obj);
                return Boolean.valueOf(matches);
            default:
                boolean matches2 = NavDestinationImpl.c(this.b, (String) obj);
                return Boolean.valueOf(matches2);
        }
    }
}
