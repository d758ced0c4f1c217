/*
 * Maps one argument to a result chosen by a fixed selector. Selectors 0 to 5 and 23 to 28 cast the
 * argument and forward it to Compose navigation or animation members. Selectors 6 and 7 null-check
 * and return it. Selectors 10 and 8 to 22 handle a Boolean and integer arithmetic. Any other
 * selector, negatives included, treats the argument as a Function0 for TransitionKt.c.
 */
package app.dialog;

import app.callbacks.ConsentComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.window.WindowCalculatorProvider;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.core.AnimationKt;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.navigation.compose.NavHostKt;

public final class ScopeMapper implements Function1  {
    public final int selector;

    public ScopeMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object s) {
        switch (selector) {
            case 0:
                return NavBackStackEntryProviderKt.a((CreationExtras) s);
            case 1:
                return NavHostKt.g((AnimatedContentTransitionScope<NavBackStackEntry>) s);
            case 2:
                return NavHostKt.j((AnimatedContentTransitionScope<NavBackStackEntry>) s);

            case 3:
                return NavHostKt.l((AnimatedContentTransitionScope<NavBackStackEntry>) s);
            case 4:
                return NavHostKt.b((NavBackStackEntry) s);
            case 5:
                return NavHostKt.i((AnimatedContentTransitionScope<NavBackStackEntry>) s);
            case 6: {
                // getClass throws NullPointerException for a null provider. Otherwise the same
                // object is returned unchanged.
                WindowCalculatorProvider provider = (WindowCalculatorProvider) s;
                provider.getClass();
                return provider;
            }
            case 7: {
                WindowCalculatorProvider provider = (WindowCalculatorProvider) s;
                provider.getClass();
                return provider;
            }
            case 8:
                // Java integer division truncates toward zero, so 7 gives 2 and -7 gives -2. A
                // null Integer throws NullPointerException on unboxing.
                return ((Integer)s) / 3;

            case 9:
                return ((Integer) s) / 3;


            case 10:
                ((Boolean) s).getClass();
                ComposableLambda lambda = ConsentComposables.first;
                return Unit.INSTANCE;

            case 11:
                // Negation happens before division. For example, 5 gives -5 / 2 = -2, and -5 gives
                // 2. Integer.MIN_VALUE negates to itself, so it yields -1073741824.
                int size = ((Integer)s).intValue();
                return -size / 2;

            case 12:
                size = ((Integer) s).intValue();
            return -size / 2;


            case 13:
                size = ((Integer) s).intValue();
            return -size / 2;



            case 14:
                size = ((Integer)s).intValue();
            return -size / 2;



            case 15:
                size = ((Integer) s).intValue();
            return -size / 2;


            case 16:
                size = ((Integer) s).intValue();
            return -size / 2;



            case 17:
                size = ((Integer) s).intValue();
            return -size / 2;



            case 18:
                size = ((Integer)s).intValue();
            return -size / 2;


            case 19:
                size = ((Integer)s).intValue();
            // Same as branches 11 to 18 but without the negation, so 5 gives 2 and -5 gives -2.
            return size / 2;

            case 20:
                size = ((Integer) s).intValue();
            return size / 2;


            case 21:
                size = ((Integer) s).intValue();
            return size / 2;

            case 22:
                size = ((Integer)s).intValue();
            return size / 2;


            case 23:
                return AnimationKt.b((AnimationVector) s);


            case 24:
                return AnimationKt.a((AnimationVector) s);


            case 25:
                return SuspendAnimationKt.f((AnimationScope) s);

            case 26:
            return SuspendAnimationKt.i((AnimationScope) s);


            case 27:
            return SuspendAnimationKt.b((AnimationScope)s);


            case 28:
                return TransitionKt.d((SeekableTransitionState) s);

            default:
                // Reached for any selector above 28 or below 0. A non-Function0 argument throws
                // ClassCastException.
                return TransitionKt.c((Function0) s);
        }
    }
}
