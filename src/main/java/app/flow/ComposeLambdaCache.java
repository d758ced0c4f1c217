/*
 * Holds seven ComposableLambda singletons that are built once, when the class is first
 * initialized, and then shared by every reader of these static fields. Each one comes from
 * ComposableLambdaKt.composableLambdaInstance with its own integer key, the tracked flag set to
 * false, and a block object built with a small integer argument.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d_2;

import app.callbacks.ComposableLambdaHolder;

public abstract class ComposeLambdaCache {
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-281567229, false, new d_2(23));
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(302002268, false, new ComposableLambdaHolder(10));
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1214363033, false, new d_2(24));
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-800587177, false, new d_2(25));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-602738032, false, new d_2(26));
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(1212749457, false, new d_2(27));
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(234160236, false, new d_2(28));
}
