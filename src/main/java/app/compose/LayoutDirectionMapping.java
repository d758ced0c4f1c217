/*
 * Maps each LayoutDirection ordinal to a switch case number: Ltr to 1, Rtl to 2. Ordinals left
 * unmapped keep 0.
 */
package app.compose;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMapping {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        try {
            // A NoSuchFieldError is caught per constant, so the table still loads if that constant
            // is missing at runtime.
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
