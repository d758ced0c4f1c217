package app.ui.scenario;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.quiz.ui.ComposableLambdas;

/**
 * Creates six composable lambdas once, at class load, each wrapping a numbered body under a fixed
 * key with tracking off. Callers reuse these shared instances on every composition instead of
 * building new lambda objects.
 */
public abstract class ScenarioAdGateSingletons {
    public static final ComposableLambda introLambda = ComposableLambdaKt.composableLambdaInstance(-429751001, false, new ComposableLambdas(1));
    /**
     * This body comes from the app.flow ComposableLambdas class, not from the app.quiz.ui one that
     * the other fields use.
     */
    public static final ComposableLambda gateLambda = ComposableLambdaKt.composableLambdaInstance(-242475101, false, new app.flow.ComposableLambdas(26));
    public static final ComposableLambda ctaLambda = ComposableLambdaKt.composableLambdaInstance(1570773175, false, new ComposableLambdas(2));
    public static final ComposableLambda successLambda = ComposableLambdaKt.composableLambdaInstance(1274669550, false, new ComposableLambdas(3));
    public static final ComposableLambda failureLambda = ComposableLambdaKt.composableLambdaInstance(1300815344, false, new ComposableLambdas(4));
    public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(1326961138, false, new ComposableLambdas(5));
}
