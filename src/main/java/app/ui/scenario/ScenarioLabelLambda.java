package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for chart legend entries on the feedback sheet. Mode 0 redraws a LegendDot and
 * any other mode redraws a LegendLine, each with the saved color and label.
 */
public final class ScenarioLabelLambda
implements Function2 {
    public final int mode;
    public final long sampleColor;
    public final String label;
    public final int changed;

    /**
     * changed is the first constructor parameter even though its field is declared last, so
     * callers must pass arguments in this order.
     */
    public ScenarioLabelLambda(int changed, int mode, long sampleColor, String label) {
        this.mode = mode;
        this.sampleColor = sampleColor;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The mode is fixed for each instance, so one entry never switches between dot and line
        // when it recomposes.
        switch (this.mode) {
            case 0:
                FeedbackDetailSheetKt.LegendDot(this.sampleColor, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                FeedbackDetailSheetKt.LegendLine(this.sampleColor, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
