package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.auth.coroutines.LoginScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.ui.celebration.ButtonsKt;
import kotlin.Unit;

/**
 * Restart lambda shared by three button-like composables that take the same label, click handler
 * and modifier. Mode 0 reruns ScenarioPlayScreenKt.ActionPanel, mode 1 LoginScreenKt.LinkButton,
 * and any other mode ButtonsKt.PrimaryButton. When its scope is invalidated, the composer calls
 * invoke, which replays the saved arguments with the forced-recompose bit set in the changed
 * flags.
 */
public final class ScenarioPlayContentLambda
implements Function2 {
    public final int mode;
    public final String actionLabel;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changed;

    /**
     * Mode is the last constructor parameter. Any value other than 0 or 1, negative ones included,
     * selects PrimaryButton.
     */
    public ScenarioPlayContentLambda(String actionLabel, Function0 onAction, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        switch (this.mode) {
            case 0:
                ScenarioPlayScreenKt.ActionPanel(this.actionLabel, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                LoginScreenKt.LinkButton(this.actionLabel, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                ButtonsKt.PrimaryButton(this.actionLabel, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
