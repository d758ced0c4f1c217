/*
 * Stores the arguments of one of four composable calls so that the call can be repeated. Each
 * constructor fixes kind and packs its arguments into the shared slots: four Objects plus fifth,
 * two booleans, and the changed and defaults ints. invoke switches on kind and casts the slots
 * back to the types that constructor put in them. Kind 0 calls the app's LanguageOptionCard
 * directly and returns Unit.INSTANCE. Kinds 1–3 hand everything, including the boxed changed
 * value, to a library helper and return that helper's result.
 */
package app.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** Restart lambda for recomposition; kind selects which composable is invoked again. */
public final class LanguageOptionCardUpdate implements Function2 {

    /**
     * Kind is assigned only by the four constructors, to 0, 2, 1 or 3, so the default branch of
     * invoke is reached only for kind 3.
     */
    public final int kind;
    /**
     * What each slot means depends on kind, so a cast in invoke must match what the constructor
     * for that kind stored. For example, fifth holds onClick for kind 0 but interactionSource for
     * kind 2.
     */
    public final Object first; public final Object second; public final Object third; public final Object fourth;
    public final boolean firstFlag; public final boolean secondFlag;
    public final Object fifth;
    /**
     * Only kind 0 sets bit 1 of changed before passing it on. Kinds 1–3 pass both changed and
     * defaults through untouched.
     */
    public final int changed; public final int defaults;

    /** kind 0 — LanguageOptionCard(nativeName, englishName, emoji, countryName, isSelected, onClick, extraFlag, flags) */
    public LanguageOptionCardUpdate(
            String nativeName, String englishName, String emoji, String countryName,
            boolean isSelected, Function0 onClick, boolean extraFlag, int changed, int defaults){
        this.kind = 0;
        this.first = nativeName; this.second = englishName; this.third = emoji; this.fourth = countryName;
        this.firstFlag = isSelected;
        this.fifth = onClick;
        this.secondFlag = extraFlag;
        this.changed = changed; this.defaults = defaults;
    }

    /** kind 2 — Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, flags) */
    public LanguageOptionCardUpdate(
            boolean checked, Function1 onCheckedChange, Modifier modifier, Function2 thumbContent,
            boolean enabled, SwitchColors colors, MutableInteractionSource interactionSource, int changed, int defaults){
        // Unlike kind 1, this layout puts thumbContent in third, colors in fourth and
        // interactionSource in fifth. The invoke branch for kind 2 relies on exactly this order.
        this.kind = 2;
        this.firstFlag = checked; this.first = onCheckedChange; this.second = modifier; this.third = thumbContent;
        this.secondFlag = enabled; this.fourth = colors; this.fifth = interactionSource;
        this.changed = changed; this.defaults = defaults;
    }

    /** kind 1 — IconToggleButton(checked, onCheckedChange, modifier, enabled, colors, interactionSource, content, flags) */
    public LanguageOptionCardUpdate(
            boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            IconToggleButtonColors colors, MutableInteractionSource interactionSource,
            Function2 content, int changed, int defaults){
        // Here colors goes to third, interactionSource to fourth and content to fifth, matching
        // the casts in the kind 1 branch.
        this.kind = 1;
        this.firstFlag = checked; this.first = onCheckedChange; this.second = modifier;
        this.secondFlag = enabled;
        this.third = colors; this.fourth = interactionSource;
        this.fifth = content;
        this.changed = changed; this.defaults = defaults;
    }

    /** kind 3 — Tooltip(positionProvider, tooltip, state, modifier, focusable, enableUserInput, content, flags) */
    public LanguageOptionCardUpdate(
            PopupPositionProvider positionProvider, Function3 tooltip, TooltipState state, Modifier modifier,
            boolean focusable, boolean enableUserInput, Function2 content, int changed, int defaults){
        this.kind = 3;
        this.first = positionProvider; this.second = tooltip; this.third = state; this.fourth = modifier;
        this.firstFlag = focusable; this.secondFlag = enableUserInput; this.fifth = content;
        this.changed = changed; this.defaults = defaults;
    }

    /**
     * If kind and the slot contents disagree, a cast here throws ClassCastException. Because every
     * field is final, that can only happen if a constructor stores its slots in the wrong places.
     */
    @Override public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // The changed value was only checked for null above. The flags come from the
                // stored changed, so 8 becomes 9 before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LanguageSelectionScreenKt.LanguageOptionCard(
                        (String) first, (String) second, (String) third, (String) fourth, firstFlag,
                        (Function0) fifth, secondFlag,
                        composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 1:
                // The boxed changed value is cast but not dereferenced here, so a null value
                // reaches the helper as it is, and the helper's return value becomes the result of
                // invoke.
                return IconButtonKt.a(
                        firstFlag, (Function1) first, (Modifier) second, secondFlag,
                        (IconToggleButtonColors) third,
                        (MutableInteractionSource) fourth,
                        (Function2) fifth,
                        changed, defaults,
                        (Composer) composerValue, (Integer) changedValue);
            case 2:
                return SwitchKt.b(
                        firstFlag, (Function1) first, (Modifier) second, (Function2) third,
                        secondFlag, (SwitchColors) fourth, (MutableInteractionSource) fifth,
                        changed, defaults,
                        (Composer) composerValue, (Integer) changedValue);
            // Kind 3 lands here, and the tooltip arguments are read back in the order that
            // constructor stored them.
            default:
                return TooltipKt.h((PopupPositionProvider) first, (Function3) second,
                        (TooltipState) third, (Modifier) fourth, firstFlag, secondFlag,
                        (Function2) fifth,
                        changed, defaults,
                        (Composer) composerValue, (Integer) changedValue);
        }
    }
}
