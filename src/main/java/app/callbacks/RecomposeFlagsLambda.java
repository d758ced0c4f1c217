/*
 * Keeps a float, a Modifier and the caller's flags so that a composable taking those values can be
 * called again with a fresh Composer. Kind 0 redraws drivingIllustration, kind 1 ReadinessRing,
 * and every other kind SkeletonCard. All three receive the float, the adjusted flags, the Composer
 * and the Modifier, in that order.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.progress.ProgressScreenKt;
import app.ui.celebration.ShimmerEffectKt;

public final class RecomposeFlagsLambda implements Function2 {
    public final int kind;
    /**
     * Passed through unchanged as the first argument of whichever composable the kind selects.
     */
    public final float weight;
    public final Modifier modifier;
    public final int flags;

    public RecomposeFlagsLambda(float weight, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.weight = weight;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Takes the Modifier before the float and fixes kind 2, so invoke falls to the SkeletonCard
     * branch.
     */
    public RecomposeFlagsLambda(Modifier modifier, float weight, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.weight = weight;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // kind selects which composable is re-invoked on recomposition
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                p2 = (Integer) p2;
                // Bit 0 is set on the saved flags (for example, 4 becomes 5) before
                // updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WelcomeScreenKt.drivingIllustration(weight, changedFlags, composer, modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                p2 = (Integer) p2;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProgressScreenKt.ReadinessRing(weight, changedFlags, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                p2 = (Integer) p2;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShimmerEffectKt.SkeletonCard(weight, changedFlags, composer, modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
