/*
 * Re-runs one composable with arguments saved at construction, as a Function2 taking a Composer
 * and a changed mask. Variants 0 and 1 call CategoryScreenKt.CategoryScreen with six callbacks, a
 * modifier and a CategoryViewModel. Variant 2 hands rail values to WideNavigationRailKt.g and
 * returns whatever it returns. The two constructors fill the same Object-typed fields with
 * different types, so the casts in invoke hold only for the variants each constructor is meant
 * for.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.app.dttireland.ui.quiz.CategoryViewModel;

/** Recomposes the category screen (variants 0 and 1) or the wide navigation rail (variant 2). */
public final class NavRailContent implements kotlin.jvm.functions.Function2 {
    /**
     * For variants 0 and 1 this holds the Function1, and for variant 2 the
     * WideNavigationRailState; shape, colors, windowInsets, arrangement and items likewise change
     * type with the variant.
     */
    public final Object state;
    public final Object shape;
    public final Object colors;
    public final kotlin.Function header;
    public final Object windowInsets;
    public final Object arrangement;
    public final Modifier modifier;
    public final Object items;
    /**
     * Variants 0 and 1 use this as the changed mask passed to updateChangedFlags; variant 2 passes
     * it to g as it is.
     */
    public final int selectedIndex;
    public final int flags;
    public final int variant;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (variant) {
            case 0: {
                // Bit 0 is forced on with | 1 before updateChangedFlags; arg1 is not read in this
                // branch.
                CategoryScreenKt.CategoryScreen((kotlin.jvm.functions.Function1) state, (kotlin.jvm.functions.Function0) shape, (kotlin.jvm.functions.Function0) colors, (kotlin.jvm.functions.Function0) header, (kotlin.jvm.functions.Function0) windowInsets, (kotlin.jvm.functions.Function0) arrangement, modifier, (CategoryViewModel) items, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(selectedIndex | 1), flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CategoryScreenKt.CategoryScreen((kotlin.jvm.functions.Function1) state, (kotlin.jvm.functions.Function0) shape, (kotlin.jvm.functions.Function0) colors, (kotlin.jvm.functions.Function0) header, (kotlin.jvm.functions.Function0) windowInsets, (kotlin.jvm.functions.Function0) arrangement, modifier, (CategoryViewModel) items, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(selectedIndex | 1), flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // arg1 is passed through as an Integer, and g's result is returned directly
                // instead of Unit.
                return WideNavigationRailKt.g(modifier, (WideNavigationRailState) state, (Shape) shape, (WideNavigationRailColors) colors, (kotlin.jvm.functions.Function2) header, (WindowInsets) windowInsets, (Arrangement.Vertical) arrangement, (kotlin.jvm.functions.Function2) items, selectedIndex, flags, (Composer) arg0, (Integer) arg1);
            }
        }
    }

    public NavRailContent(Modifier modifier, WideNavigationRailState wideNavigationRailState, Shape shape, WideNavigationRailColors wideNavigationRailColors, kotlin.jvm.functions.Function2 binaryFunction, WindowInsets windowInsets, Arrangement.Vertical vertical, kotlin.jvm.functions.Function2 binaryFunction2, int selectedIndex, int flags) {
        // Fixes the variant at 2, so instances from this constructor always take the rail branch.
        this.variant = 2;
        this.modifier = modifier;
        this.state = wideNavigationRailState;
        this.shape = shape;
        this.colors = wideNavigationRailColors;
        this.header = binaryFunction;
        this.windowInsets = windowInsets;
        this.arrangement = vertical;
        this.items = binaryFunction2;
        this.selectedIndex = selectedIndex;
        this.flags = flags;
    }

    /**
     * The last parameter becomes the variant and must be 0 or 1. Any other value sends invoke to
     * the rail branch, where casting the stored Function1 to WideNavigationRailState throws.
     */
    public NavRailContent(kotlin.jvm.functions.Function1 function, kotlin.jvm.functions.Function0 nullaryFunction, kotlin.jvm.functions.Function0 nullaryFunction2, kotlin.jvm.functions.Function0 nullaryFunction3, kotlin.jvm.functions.Function0 nullaryFunction4, kotlin.jvm.functions.Function0 nullaryFunction5, Modifier modifier, CategoryViewModel categoryViewModel, int selectedIndex, int flags, int i) {
        this.variant = i;
        this.state = function;
        this.shape = nullaryFunction;
        this.colors = nullaryFunction2;
        this.header = nullaryFunction3;
        this.windowInsets = nullaryFunction4;
        this.arrangement = nullaryFunction5;
        this.modifier = modifier;
        this.items = categoryViewModel;
        this.selectedIndex = selectedIndex;
        this.flags = flags;
    }
}
