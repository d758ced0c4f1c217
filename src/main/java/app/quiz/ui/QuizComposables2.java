/*
 * Creates seven ComposableLambda singletons once, in the static initializer. Each call to
 * ComposableLambdaKt.composableLambdaInstance passes a fixed integer key that keeps the lambda's
 * identity stable across compositions, false for the tracked flag, and a body object. Most bodies
 * are ComposableLambdas instances told apart by an integer argument.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;
import app.flow.ComposableLambdas;

public abstract class QuizComposables2 {
    public static final ComposableLambda headerLambda;
    public static final ComposableLambda questionLambda;
    public static final ComposableLambda answerLambda;
    public static final ComposableLambda scoreLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda buttonLambda;
    public static final ComposableLambda resultLambda;

    static {
        headerLambda = ComposableLambdaKt.composableLambdaInstance(355970630, false, new ComposableLambdaHolder(29));
        questionLambda = ComposableLambdaKt.composableLambdaInstance(-1559375488, false, new ComposableLambdas(21));
        answerLambda = ComposableLambdaKt.composableLambdaInstance(126524447, false, new ComposableLambdas(22));
        scoreLambda = ComposableLambdaKt.composableLambdaInstance(1812424382, false, new ComposableLambdas(23));
        footerLambda = ComposableLambdaKt.composableLambdaInstance(1795600144, false, new ComposableLambdas(24));
        // buttonLambda alone takes its body from PrimaryButtonUpdate, as headerLambda alone does
        // from ComposableLambdaHolder.
        buttonLambda = ComposableLambdaKt.composableLambdaInstance(1213344176, false, new PrimaryButtonUpdate(0));
        resultLambda = ComposableLambdaKt.composableLambdaInstance(-529351842, false, new ComposableLambdas(25));
    }
}
