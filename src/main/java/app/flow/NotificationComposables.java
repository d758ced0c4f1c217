/*
 * Holds two composable lambdas that are created once, when the class initialises. Each wraps a
 * lambda object under a fixed group key with tracking off, and callers read it through a public
 * static field.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;

/**
 * Singleton composable lambdas, named after their compose group keys.
 */
public abstract class NotificationComposables {
    public static final ComposableLambda lambda$_1478751499;
    public static final ComposableLambda lambda$767815840;

    static {
        // Field names repeat the group key, with an underscore for a minus sign: -1478751499
        // becomes lambda$_1478751499.
        ComposableLambdaHolder notificationComposables01 = new ComposableLambdaHolder(17);
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1478751499, false, notificationComposables01);
        lambda$_1478751499 = composableLambdaInstance;
        ComposableLambdas notificationComposables02 = new ComposableLambdas(15);
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(767815840, false, notificationComposables02);
        lambda$767815840 = composableLambdaInstance2;
    }
}
