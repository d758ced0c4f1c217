/*
 * Function2 that recomposes one section screen with captured arguments. Case 0 calls
 * PrivacyPolicyScreenKt.privacySection and any other case calls TermsOfServiceScreenKt.TosSection,
 * each with the label, description, enabled flag, modifier, composer and adjusted flags.
 */
package app.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for a privacy policy or terms of service section.
 */
public final class TextRowLambda implements Function2 {
    public final String label;
    public final String description;
    public final boolean enabled;
    /**
     * Changed flags captured from the original call; invoke ORs in 1 before passing them on.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged to the section call.
     */
    public final int defaultFlags;
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * Case 0 recomposes [PrivacyPolicyScreenKt.privacySection], any other case
     * [TermsOfServiceScreenKt.TosSection], with the captured arguments.
     */
    public TextRowLambda(String label, String description, boolean enabled, androidx.compose.ui.Modifier modifier, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.description = description;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object apply1, Object apply2) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) apply1;
                ((Integer) apply2).getClass();
                // changedFlags | 1 sets the lowest bit, so 6 becomes 7, and updateChangedFlags
                // adjusts the result before the call.
                PrivacyPolicyScreenKt.privacySection(label, description, enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                break;
            default:
                Composer composer2 = (Composer) apply1;
                ((Integer) apply2).getClass();
                TermsOfServiceScreenKt.TosSection(label, description, enabled, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
