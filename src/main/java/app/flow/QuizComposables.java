/*
 * Builds thirteen composable lambdas once, in the static initialiser, each from a fixed group key,
 * tracking set to false and a lambda object that a case index picks from ComposableLambdaHolder or
 * ComposableLambdas. Each lambda is kept in a public static final field whose name repeats its
 * key, with an underscore marking a minus sign. Three of the fields are also returned by static
 * getters.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.ComposableLambdaHolder;

/**
 * Singleton composable lambdas, named after their compose group keys.
 */
public abstract class QuizComposables {
    public static final ComposableLambda lambda$_543246391;
    public static final ComposableLambda lambda$23287243;
    public static final ComposableLambda lambda$_1245741489;
    public static final ComposableLambda lambda$1185008976;
    public static final ComposableLambda lambda$_679207855;
    public static final ComposableLambda lambda$_660883160;
    public static final ComposableLambda lambda$_94349526;
    public static final ComposableLambda lambda$_1363378258;
    public static final ComposableLambda lambda$1067372207;
    public static final ComposableLambda lambda$_796844624;
    public static final ComposableLambda lambda$_778519929;
    public static final ComposableLambda lambda$949735438;
    public static final ComposableLambda lambda$_1294422592;

    static {
        // ComposableLambdaHolder supplies five bodies, cases 13, 15, 16, 12 and 14 in field order;
        // ComposableLambdas supplies the other eight, cases 12, 13, 14 and 7 to 11.
        ComposableLambdaHolder quizComposables01 = new ComposableLambdaHolder(13);
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-543246391, false, quizComposables01);
        lambda$_543246391 = composableLambdaInstance;
        ComposableLambdaHolder quizComposables02 = new ComposableLambdaHolder(15);
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(23287243, false, quizComposables02);
        lambda$23287243 = composableLambdaInstance2;
        // Case indexes 12, 13 and 14 are used by both classes, so an index alone does not identify
        // a body; the class it is passed to matters too.
        ComposableLambdas quizComposable23 = new ComposableLambdas(12);
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-1245741489, false, quizComposable23);
        lambda$_1245741489 = composableLambdaInstance3;
        ComposableLambdas quizComposables03 = new ComposableLambdas(13);
        ComposableLambda composableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(1185008976, false, quizComposables03);
        lambda$1185008976 = composableLambdaInstance4;
        ComposableLambdas quizComposables04 = new ComposableLambdas(14);
        ComposableLambda composableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(-679207855, false, quizComposables04);
        lambda$_679207855 = composableLambdaInstance5;
        ComposableLambdaHolder quizComposables05 = new ComposableLambdaHolder(16);
        ComposableLambda composableLambdaInstance6 = ComposableLambdaKt.composableLambdaInstance(-660883160, false, quizComposables05);
        lambda$_660883160 = composableLambdaInstance6;
        ComposableLambdaHolder quizComposables06 = new ComposableLambdaHolder(12);
        ComposableLambda composableLambdaInstance7 = ComposableLambdaKt.composableLambdaInstance(-94349526, false, quizComposables06);
        lambda$_94349526 = composableLambdaInstance7;
        ComposableLambdas quizComposables07 = new ComposableLambdas(7);
        ComposableLambda composableLambdaInstance8 = ComposableLambdaKt.composableLambdaInstance(-1363378258, false, quizComposables07);
        lambda$_1363378258 = composableLambdaInstance8;
        ComposableLambdas quizComposables08 = new ComposableLambdas(8);
        ComposableLambda composableLambdaInstance9 = ComposableLambdaKt.composableLambdaInstance(1067372207, false, quizComposables08);
        lambda$1067372207 = composableLambdaInstance9;
        ComposableLambdas quizCompSYate = new ComposableLambdas(9);
        ComposableLambda composableLambdaInstance10 = ComposableLambdaKt.composableLambdaInstance(-796844624, false, quizCompSYate);
        lambda$_796844624 = composableLambdaInstance10;
        // Key -778519929 uses holder case 14 although it sits between ComposableLambdas cases 9
        // and 10, so field order does not follow case order.
        ComposableLambdaHolder quizComposables10 = new ComposableLambdaHolder(14);
        ComposableLambda composableLambdaInstance11 = ComposableLambdaKt.composableLambdaInstance(-778519929, false, quizComposables10);
        lambda$_778519929 = composableLambdaInstance11;
        ComposableLambdas quizComposables11 = new ComposableLambdas(10);
        ComposableLambda composableLambdaInstance12 = ComposableLambdaKt.composableLambdaInstance(949735438, false, quizComposables11);
        lambda$949735438 = composableLambdaInstance12;
        ComposableLambdas quizComposables12 = new ComposableLambdas(11);
        ComposableLambda composableLambdaInstance13 = ComposableLambdaKt.composableLambdaInstance(-1294422592, false, quizComposables12);
        lambda$_1294422592 = composableLambdaInstance13;
    }

    /**
     * Returns the lambda built from ComposableLambdas case 12 under key -1245741489.
     */
    public static ComposableLambda getLambda$_1245741489() {
        return lambda$_1245741489;
    }

    /**
     * Returns the lambda for key -1363378258, which was built from ComposableLambdas case 7.
     */
    public static ComposableLambda getLambda$_1363378258() {
        return lambda$_1363378258;
    }

    /**
     * Returns the lambda for key 949735438, built from ComposableLambdas case 10; the other ten
     * fields have no getter and are read directly.
     */
    public static ComposableLambda getLambda$949735438() {
        return lambda$949735438;
    }
}
