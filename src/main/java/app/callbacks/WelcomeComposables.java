/*
 * Holds six ComposableLambda singletons, created together the first time the class is touched;
 * ProvidersFactory kind 1 does this by reading first. Five of them run ComposableLambdaHolder
 * kinds 2 to 6. The sixth runs SaverLookup kind 1, which draws welcomeScreen, and shares its key
 * with that lambda's trace call.
 */
package app.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WelcomeComposables {
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(-828861445, false,
            new ComposableLambdaHolder(2));

    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(-23020508, false,
            new ComposableLambdaHolder(3));

    public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(727422421, false,
            new ComposableLambdaHolder(4));

    public static final ComposableLambda fourth = ComposableLambdaKt.composableLambdaInstance(-696284994, false,
            new ComposableLambdaHolder(5));

    public static final ComposableLambda fifth = ComposableLambdaKt.composableLambdaInstance(-351721635, false,
            new ComposableLambdaHolder(6));

    public static final ComposableLambda sixth = ComposableLambdaKt.composableLambdaInstance(-511517044, false,
            new SaverLookup(1));
}
