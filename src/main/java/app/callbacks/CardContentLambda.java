/*
 * Holds the arguments of one welcome feature card so that the card can be drawn again. Each invoke
 * passes the same icon, colours, label and description to WelcomeScreenKt.welcomeFeatureCard,
 * along with the Composer it is given and flags rebuilt from the stored value.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Restart lambda for the welcome feature card. */
public final class CardContentLambda implements Function2 {
    /**
     * These captured values are fixed at construction and reused unchanged on every invoke.
     */
    public final ImageVector icon;
    public final long tint;
    public final long background;
    public final String label;
    public final String contentDescription;
    public final int flags;

    public CardContentLambda(ImageVector icon, long tint, long background, String label, String contentDescription, int flags) {
        this.icon = icon;
        this.tint = tint;
        this.background = background;
        this.label = label;
        this.contentDescription = contentDescription;
        this.flags = flags;
    }

    /**
     * The incoming changed value is only unboxed and then discarded. The flags actually passed on
     * are the stored flags with bit 1 set and run through updateChangedFlags, so stored flags of 6
     * become 7 first.
     */
    @Override
    public final Object invoke(Object composer, Object changedInt) {
        ((Integer) changedInt).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        WelcomeScreenKt.welcomeFeatureCard(
                icon,
                tint,
                background,
                label,
                contentDescription,
                (Composer) composer,
                updatedFlags
        );
        return Unit.INSTANCE;
    }
}
