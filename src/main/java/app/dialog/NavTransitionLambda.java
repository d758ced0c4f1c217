/*
 * Binds a ComposeNavigator, two UnaryFunctions and a MutableState so that one UnaryFunction can
 * forward them, together with an AnimatedContentTransitionScope argument, to NavHostKt.o or
 * NavHostKt.a. The selector, fixed at construction, picks which of the two is called. The result
 * comes back unchanged.
 */
package app.dialog;

import app.functions.UnaryFunction;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;

public final class NavTransitionLambda implements UnaryFunction {
    public final int selector ;
    public final ComposeNavigator navigator;
    public final UnaryFunction enter, exit;
    /**
     * Held by reference and only handed on. This class never reads or writes the state itself.
     */
    public final MutableState visibleState;





    public NavTransitionLambda(
            ComposeNavigator navigator,
            UnaryFunction enter,
            UnaryFunction exit,
            MutableState visibleState,
            int selector) {

        this.selector = selector ;

        this.navigator = navigator;
        this.enter = enter;
        this.exit = exit;
        this.visibleState = visibleState;
    }


    @Override
    public final Object invoke(Object p) {
        // selector 0 calls NavHostKt.o. Any other value, including a negative one, calls
        // NavHostKt.a with the same four captures.
        switch (selector){
            case 0:{
                return NavHostKt.o(
                        this.navigator,
                        this.enter,
                        this.exit,
                        this.visibleState,
                        (AnimatedContentTransitionScope<NavBackStackEntry>) p
                );
            }

            default:{
                return NavHostKt.a(
                        this.navigator,
                        this.enter,
                        this.exit,
                        this.visibleState,
                        (AnimatedContentTransitionScope<NavBackStackEntry>) p

                );
            }
        }

    }


}
