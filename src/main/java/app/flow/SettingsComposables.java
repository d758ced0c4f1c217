/*
 * Creates two composable lambdas when the class loads, one from ComposableLambdaHolder case 11 and
 * one from ComposableLambdas case 6. Each is stored under the fixed group key that its field name
 * repeats, with tracking set to false.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;

/**
 * Singleton composable lambdas, named after their compose group keys.
 */
public abstract class SettingsComposables {
    public static final ComposableLambda lambda$681502803;
    public static final ComposableLambda lambda$_1773382486;

    static {
        ComposableLambdaHolder settingsComposables01 = new ComposableLambdaHolder(11);
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(681502803, false, settingsComposables01);
        lambda$681502803 = composableLambdaInstance;
        // The negative key -1773382486 is stored in lambda$_1773382486.
        ComposableLambdas settingsComposables02 = new ComposableLambdas(6);
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-1773382486, false, settingsComposables02);
        lambda$_1773382486 = composableLambdaInstance2;
    }
}
