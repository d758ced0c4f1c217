/*
 * A predicate over String values bound to one Bundle. Code 0 checks the string as a name through
 * NavDestinationImpl.a, and any other code checks it as a key through NavDeepLink.h; the boolean
 * answer is returned boxed.
 */
package androidx.navigation.internal;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;

import app.functions.UnaryFunction;

public final class f_2 implements UnaryFunction {

    public final int a;
    public final Bundle b;

    public f_2(int i, Bundle bundle) {
        this.a = i;
        this.b = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                String name = (String) obj;
                return Boolean.valueOf(NavDestinationImpl.a(this.b, name));
            default:
                String key = (String) obj;
                return Boolean.valueOf(NavDeepLink.h(this.b, key));
        }
    }
}
