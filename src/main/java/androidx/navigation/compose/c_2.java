/*
 * A stateless two-argument function that casts its arguments to a SaverScope and a
 * NavHostController and returns the result of NavHostControllerKt__NavHostController_androidKt.c.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;

import app.functions.BinaryFunction;

public final class c_2 implements BinaryFunction {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return NavHostControllerKt__NavHostController_androidKt.c((SaverScope) obj, (NavHostController) obj2);
    }
}
