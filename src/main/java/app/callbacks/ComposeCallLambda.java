/*
 * Captures the arguments of one composable call so it can be run again later as a two-argument
 * function of a Composer and an Integer. The constructor used picks the target. The first
 * constructor sets kind 0, and invoke then calls AdConsentScreen. The second sets kind 1, and
 * invoke then calls TimeSettingRow. Both targets share the same fields with different types, so
 * each instance must be invoked through the branch its kind selects.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.notifications.screen.NotificationSettingsScreenKt;

public final class ComposeCallLambda implements Function2 {
    /**
     * Fixed by the constructor used: 0 runs AdConsentScreen, and any other value falls to the
     * TimeSettingRow branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Holds a Modifier for kind 0 but the description String for kind 1; invoke casts it back
     * according to kind.
     */
    public final Object modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 shape;
    public final int flags;

    /**
     * Kind 0: two Function1 callbacks and a real Modifier for AdConsentScreen.
     */
    public ComposeCallLambda(boolean enabled, boolean selected, Function1 first,
                             Function1 second, Function0 shape, Modifier modifier, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.selected = selected;
        this.first = first;
        this.second = second;
        this.shape = shape;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Kind 1 constructor for TimeSettingRow: first is the icon, second the title and modifier the
     * description.
     */
    public ComposeCallLambda(ImageVector first, String second, String modifier,
                             boolean enabled, boolean selected, Function0 shape, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Function1 firstCallback = (Function1) first;
                Function1 secondCallback = (Function1) second;
                Modifier mod = (Modifier) modifier;
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                // Sets the low bit of the saved flags before passing them through
                // updateChangedFlags; for example, saved flags 6 become 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AdConsentScreenKt.AdConsentScreen(enabled, selected, firstCallback, secondCallback, shape, mod, p1v, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ImageVector icon = (ImageVector) first;
                String title = (String) second;
                String description = (String) modifier;
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NotificationSettingsScreenKt.TimeSettingRow(icon, title, description, enabled, selected, shape, p1v, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
