package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that reruns ScenarioPlayScreenKt.ObservationPrompt with the two colors and the
 * modifier saved from its first call. The composer arrives as the first argument; the second is an
 * int that is unboxed and ignored.
 */
public final class ScenarioColorLambda
implements Function2 {
    public final long cameraColor;
    public final long stimulusColor;
    public final Modifier modifier;
    public final int changed;

    public ScenarioColorLambda(long cameraColor, long stimulusColor, Modifier modifier, int changed) {
        this.cameraColor = cameraColor;
        this.stimulusColor = stimulusColor;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).intValue();
        // Setting bit 0 on the saved flags forces the prompt to run again rather than skip.
        ScenarioPlayScreenKt.ObservationPrompt(this.cameraColor, this.stimulusColor, this.modifier, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
