/*
 * Redraws one of eight composables that take only a modifier, chosen by mode. Mode 1 passes the
 * stored flags and the unboxed changed value straight to BoxKt.a and returns its result. Every
 * other mode checks the changed value for null, sets the lowest bit of the stored flags, runs them
 * through updateChangedFlags and calls its composable, returning Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.auth.coroutines.EmailVerificationScreen;
import app.auth.coroutines.LoginScreenKt;
import kotlin.jvm.functions.Function2;
import app.ui.celebration.ShimmerEffectKt;
import kotlin.Unit;

/** Restart lambda for composables that take only a modifier; mode selects the composable. */
public final class RoadStripesUpdate implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final int flags;

    /**
     * The arguments come in the order modifier, flags, mode, so mode is the last argument.
     */
    public RoadStripesUpdate(Modifier modifier, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        switch (mode) {
            case 0:
                ((Integer) changedInt).getClass();
                // With stored flags 2, updateChangedFlags receives 3. The changed value itself is
                // only checked for null and never read.
                int flags0 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WelcomeScreenKt.roadStripes(modifier, (Composer) composer, flags0);
                return Unit.INSTANCE;
            case 1:
                // Only this branch reads the changed value as a number, so a null value throws
                // NullPointerException here. The raw flags are passed without setting bit 1.
                return BoxKt.a(modifier, flags, (Composer) composer, ((Integer) changedInt).intValue());
            case 2:
                ((Integer) changedInt).getClass();
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                EmailVerificationScreen.ResendSuccessBanner(modifier, (Composer) composer, flags1);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedInt).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LoginScreenKt.brandHeader(modifier, (Composer) composer, flags2);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedInt).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Modes 4–7 each pick a different loading skeleton from ShimmerEffectKt with the
                // same argument pattern.
                ShimmerEffectKt.QuizLoadingSkeleton(modifier, (Composer) composer, flags3);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedInt).getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShimmerEffectKt.ProfileLoadingSkeleton(modifier, (Composer) composer, flags4);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedInt).getClass();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShimmerEffectKt.HomeLoadingSkeleton(modifier, (Composer) composer, flags5);
                return Unit.INSTANCE;
            // Mode 7 and every unmatched value, such as 12 or -3, land here and show
            // ProgressLoadingSkeleton.
            default:
                ((Integer) changedInt).getClass();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShimmerEffectKt.ProgressLoadingSkeleton(modifier, (Composer) composer, flags6);
                return Unit.INSTANCE;
        }
    }
}
