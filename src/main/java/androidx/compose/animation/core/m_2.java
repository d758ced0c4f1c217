/*
 * Packs up to five captured objects and an int so that a two-argument call with a Composer and an
 * Integer can re-run one of five composable functions. The first constructor takes the case number
 * explicitly; the second always selects case 2 and stores its arguments in a different field
 * order. invoke() unboxes the Integer and passes it through. Cases 3 and 4 return
 * UnitValue.INSTANCE themselves instead of a helper's result.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.functions.BinaryFunction;
import app.functions.NullaryFunction;
import app.ui.celebration.PathwayCard;
import app.ui.celebration.QuizOptionCardKt;

import com.app.dttireland.ui.components.OptionState;

import common.UnitValue;

public final class m_2 implements BinaryFunction {
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object l;
    /**
     * Extra int forwarded to each target. In cases 3 and 4 it is first OR-ed with 1 and passed
     * through updateChangedFlags.
     */
    public final int b;
    // Selects the case run by invoke().
    public final int a;

    public m_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.a = i2;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
        this.f = obj4;
        this.l = obj5;
        this.b = i;
    }

    /**
     * Fixes the case at 2 and stores obj3 in d and obj in e. Case 2 then passes e, f, d, l to
     * ComposableLambdaImpl.n, which restores the order obj, obj2, obj3, obj4.
     */
    public m_2(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.a = 2;
        this.c = composableLambdaImpl;
        this.e = obj;
        this.f = obj2;
        this.d = obj3;
        this.l = obj4;
        this.b = i;
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return TransitionKt.b((Transition) this.c, (Transition.TransitionAnimationState) this.d, this.e, this.f, (FiniteAnimationSpec) this.l, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ListItemKt.b((BinaryFunction) this.c, (BinaryFunction) this.d, (BinaryFunction) this.e, (BinaryFunction) this.f, (BinaryFunction) this.l, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.c, this.e, this.f, this.d, this.l, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags; for
                // example, a stored value of 6 becomes 7, while 7 stays 7.
                PathwayCard.PathwayCard((ImageVector) this.c, (String) this.d, (String) this.e, (NullaryFunction) this.f, (Modifier) this.l, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            default:
                QuizOptionCardKt.QuizOptionCard((String) this.c, (String) this.d, (OptionState) this.e, (NullaryFunction) this.f, (Modifier) this.l, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
        }
    }
}
