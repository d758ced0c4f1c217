/*
 * Re-runs a parameterless step indicator with a fresh Composer and the stored flags, with bit 0
 * set and passed through updateChangedFlags. Kind 0 uses the AdConsentScreen version, and any
 * other kind uses the LanguageSelectionScreen one.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class UpdateFlagsLambda implements Function2 {
    public final int kind;
    public final int flags;

    public UpdateFlagsLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                AdConsentScreenKt.StepProgressIndicator(p1v, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer p1v = (Composer) p1;
                // The Integer argument is cast but not passed on.
                p2 = (Integer) p2;
                LanguageSelectionScreenKt.StepProgressIndicator(p1v, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
