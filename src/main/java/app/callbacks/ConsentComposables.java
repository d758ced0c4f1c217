/*
 * Holds three ComposableLambda singletons, created once when the class initializes. The first two
 * run ComposableLambdaHolder kinds 0 and 1, and the third runs SaverLookup kind 0, which draws
 * AdConsentScreen.
 */
package app.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ConsentComposables {
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(-688327277, false,
            new ComposableLambdaHolder(0));

    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(1341896005, false,
            new ComposableLambdaHolder(1));

    public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(1244906784, false,
            new SaverLookup(0));
}
