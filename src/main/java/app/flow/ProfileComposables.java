/*
 * Builds seven composable lambdas in the static initialiser, one for each public static field, and
 * pairs each with a fixed group key and tracking set to false. Six of them wrap ComposableLambdas
 * with case indexes 0 to 5 in field order, and the first wraps a different lambda type. The fields
 * are final and are set once, when the class loads.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singleton composable lambdas, named after their compose group keys.
 */
public abstract class ProfileComposables {
    public static final ComposableLambda lambda$965997984;
    public static final ComposableLambda lambda$555905367;
    public static final ComposableLambda lambda$2046474072;
    public static final ComposableLambda lambda$_757924519;
    public static final ComposableLambda lambda$732644186;
    public static final ComposableLambda lambda$_2071754405;
    public static final ComposableLambda lambda$2098162124;

    static {
        // Case 29 of androidx.compose.ui.text.d_2 supplies the body of the first lambda, the only
        // one here not built from ComposableLambdas.
        androidx.compose.ui.text.d_2 profileComposables01 = new androidx.compose.ui.text.d_2(29);
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(965997984, false, profileComposables01);
        lambda$965997984 = composableLambdaInstance;
        // Each group key matches the number in its field name, with an underscore for a minus
        // sign; for example, -757924519 is stored in lambda$_757924519.
        ComposableLambdas profileComposables02 = new ComposableLambdas(0);
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(555905367, false, profileComposables02);
        lambda$555905367 = composableLambdaInstance2;
        ComposableLambdas profileComposables03 = new ComposableLambdas(1);
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(2046474072, false, profileComposables03);
        lambda$2046474072 = composableLambdaInstance3;
        ComposableLambdas profileComposables04 = new ComposableLambdas(2);
        // The negative keys -757924519 and -2071754405 go to underscore-named fields, and the
        // other five keep the plain number.
        ComposableLambda composableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(-757924519, false, profileComposables04);
        lambda$_757924519 = composableLambdaInstance4;
        ComposableLambdas profileComposables05 = new ComposableLambdas(3);
        ComposableLambda composableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(732644186, false, profileComposables05);
        lambda$732644186 = composableLambdaInstance5;
        ComposableLambdas profileComposables06 = new ComposableLambdas(4);
        ComposableLambda composableLambdaInstance6 = ComposableLambdaKt.composableLambdaInstance(-2071754405, false, profileComposables06);
        lambda$_2071754405 = composableLambdaInstance6;
        ComposableLambdas profileComposables07 = new ComposableLambdas(5);
        ComposableLambda composableLambdaInstance7 = ComposableLambdaKt.composableLambdaInstance(2098162124, false, profileComposables07);
        lambda$2098162124 = composableLambdaInstance7;
    }
}
