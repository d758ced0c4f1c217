/*
 * A two-argument function that redraws a mastery badge for a stored MasteryLevel when handed a
 * Composer. A $r8$classId of 0 or 1 draws ScenarioComposables.MasteryBadgeSmall, and any other
 * value draws ScenarioPlayScreenKt.MasteryBadge.
 */
package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.app.dttireland.data.model.MasteryLevel;

public final class MasteryLevelRecompose implements Function2 {
    public final int $r8$classId;
    public final MasteryLevel f$0;
    public final int f$1;

    public MasteryLevelRecompose(MasteryLevel masteryLevel, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = masteryLevel;
        this.f$1 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // The second argument is only cast and unboxed, then ignored; a null or non-Integer value
        // throws before any badge is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // f$1 | 1 sets bit 0 of the stored change flags before updateChangedFlags adjusts
                // them. That is the same bit ScenarioAdGateSheet reads as $dirty & 1.
                ScenarioComposables.MasteryBadgeSmall(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return Unit.INSTANCE;
            case 1:
                ScenarioComposables.MasteryBadgeSmall(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return Unit.INSTANCE;
            default:
                ScenarioPlayScreenKt.MasteryBadge(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return Unit.INSTANCE;
        }
    }
}
