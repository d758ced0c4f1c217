/*
 * Creates four ComposableLambda objects once, when the class is first initialised, and shares them
 * through static fields. Each wraps a holder object built with a fixed selector number, under a
 * fixed key, with false as the second argument.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;
import app.flow.ComposableLambdas;

/** Shared composable lambda instances. */
public abstract class QuizComposables {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1834419169, false, new ComposableLambdaHolder(23));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1048670295, false, new ComposableLambdaHolder(24));
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1374435272, false, new ComposableLambdaHolder(25));
        // Unlike the first three, the fourth lambda wraps a ComposableLambdas holder instead of a
        // ComposableLambdaHolder.
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(1258532940, false, new ComposableLambdas(19));
    }
}
