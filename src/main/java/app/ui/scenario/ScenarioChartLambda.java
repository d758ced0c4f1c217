package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that reruns FeedbackDetailSheetKt.TtcTimelineChart with the points, color, stroke
 * width and height saved from its first call. It runs when the chart's scope must recompose; the
 * composer is the first argument.
 */
public final class ScenarioChartLambda
implements Function2 {
    public final List points;
    public final long color;
    public final float strokeWidth;
    public final float height;
    public final int changed;

    public ScenarioChartLambda(List points, long color, float strokeWidth, float height, int changed) {
        this.points = points;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).intValue();
        // ORing in 1 marks this restart call as forced, so the chart body runs again instead of
        // being skipped.
        FeedbackDetailSheetKt.TtcTimelineChart(this.points, this.color, this.strokeWidth, this.height, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
