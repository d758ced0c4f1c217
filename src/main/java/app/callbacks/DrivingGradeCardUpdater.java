/*
 * Redraws one of five screens that each take a callback and a modifier, chosen by mode. Every
 * branch does the same three steps: it checks that the changed value is non-null, derives flags
 * from the stored value with its lowest bit set, and calls the screen with the stored content,
 * modifier and the given Composer. Each branch ends by returning Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.flow.ChangePasswordScreen;
import app.flow.HelpCentreScreenKt;
import app.flow.PrivacyPolicyScreenKt;
import app.flow.TermsOfServiceScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** Restart lambda for screens that take a callback and a modifier; mode selects the screen. */
public final class DrivingGradeCardUpdater implements Function2 {
    public final int mode;
    public final Function0 content;
    public final Modifier modifier;
    public final int flags;

    /**
     * The parameter order (flags, mode, modifier, content) differs from the field order, so
     * callers must pass mode second, not first.
     */
    public DrivingGradeCardUpdater(int flags, int mode, Modifier modifier, Function0 content) {
        this.mode = mode;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        switch (mode) {
            case 0:
                ((Integer) changedInt).getClass();
                // getClass() on the changed value only throws if it is null, and its number is
                // never used. With stored flags 4, the value handed to updateChangedFlags is 5.
                int flags0 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WelcomeScreenKt.welcomeScreen(content, modifier, (Composer) composer, flags0);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedInt).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ChangePasswordScreen.ChangePasswordContent(content, modifier, (Composer) composer, flags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedInt).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HelpCentreScreenKt.HelpCentreScreen(content, modifier, (Composer) composer, flags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedInt).getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PrivacyPolicyScreenKt.privacyPolicyScreen(content, modifier, (Composer) composer, flags4);
                return Unit.INSTANCE;
            // This branch catches mode 4 and every other value not matched above, so mode 9 or -1
            // also shows TermsOfServiceScreen.
            default:
                ((Integer) changedInt).getClass();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TermsOfServiceScreenKt.TermsOfServiceScreen(content, modifier, (Composer) composer, flags5);
                return Unit.INSTANCE;
        }
    }
}
