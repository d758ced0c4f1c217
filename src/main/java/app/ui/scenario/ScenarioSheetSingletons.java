package app.ui.scenario;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.quiz.ui.ComposableLambdas;

/**
 * Creates seven composable lambdas once, at class load, under fixed keys with tracking off. The
 * first wraps body 27 of the app.flow ComposableLambdas class; the rest wrap bodies 6 through 11
 * of the app.quiz.ui class. Reusing these shared instances keeps each composition from allocating
 * new lambda objects.
 */
public abstract class ScenarioSheetSingletons {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1647576105, false, new app.flow.ComposableLambdas(27));
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1663068197, false, new ComposableLambdas(6));
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(1223501283, false, new ComposableLambdas(7));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-1162496081, false, new ComposableLambdas(8));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-126928618, false, new ComposableLambdas(9));
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(2126767211, false, new ComposableLambdas(10));
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-696213238, false, new ComposableLambdas(11));
}
