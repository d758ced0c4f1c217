/*
 * Creates three shared ComposableLambda objects once, at class initialisation, each under a fixed
 * key with false as the second argument. The first wraps a ComposableLambdas holder, and the other
 * two wrap ComposableLambdaHolder objects with different selectors.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;
import app.flow.ComposableLambdas;

/** Shared composable lambda instances. */
public abstract class ResultComposables {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1771581317, false, new ComposableLambdas(20));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1992224178, false, new ComposableLambdaHolder(26));
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-67530619, false, new ComposableLambdaHolder(27));
    }
}
