package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.UnitValue;
import app.functions.BinaryFunction;
import com.app.dttireland.data.model.MasteryLevel;

/**
 * Restart lambda that calls a mastery badge composable again with the saved level and change
 * flags.
 */
public final class MasteryLevelRecompose implements BinaryFunction {
    public final int $r8$classId;
    public final MasteryLevel f$0;
    public final int f$1;

    public MasteryLevelRecompose(MasteryLevel masteryLevel, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = masteryLevel;
        this.f$1 = i;
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing 1 forces the restarted call to run instead of skipping. Cases 0 and 1
                // draw the small badge, and the default draws MasteryBadge.
                ScenarioComposables.MasteryBadgeSmall(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return UnitValue.INSTANCE;
            case 1:
                ScenarioComposables.MasteryBadgeSmall(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return UnitValue.INSTANCE;
            default:
                ScenarioPlayScreenKt.MasteryBadge(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
                return UnitValue.INSTANCE;
        }
    }
}
