/*
 * A two-argument function that redraws ScenarioCanvas.SimCanvas each time it is called with a
 * Composer. It passes the stored scenario, list, three long values and modifier.
 */
package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.app.dttireland.data.model.ScenarioDefinition;

import java.util.List;

public final class ScenarioDefinitionRecompose implements Function2 {
    public final long f$0;
    public final long f$1;
    public final List f$2;
    public final ScenarioDefinition f$3;
    public final Modifier f$4;
    public final long f$5;
    public final int f$6;

    /**
     * The three longs are stored out of order: j goes in f$0, j2 in f$1, and j3 in f$5.
     */
    public ScenarioDefinitionRecompose(ScenarioDefinition scenarioDefinition, List list, long j, long j2, long j3, Modifier modifier, int i) {
        this.f$3 = scenarioDefinition;
        this.f$2 = list;
        this.f$0 = j;
        this.f$1 = j2;
        this.f$5 = j3;
        this.f$4 = modifier;
        this.f$6 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        long j = this.f$5;
        long j2 = this.f$0;
        long j3 = this.f$1;
        // Reading f$0, f$1 and f$5 in that order hands SimCanvas j, j2 and j3 in the constructor's
        // order. f$6 | 1 sets bit 0 of the stored change flags before they are passed on.
        ScenarioCanvas.SimCanvas(this.f$3, this.f$2, j2, j3, j, this.f$4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$6 | 1));
        return Unit.INSTANCE;
    }
}
