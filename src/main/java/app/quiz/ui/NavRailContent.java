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
public final class NavRailContent implements e9.e_2 {
    /**
     * These fields hold different types depending on variant, so every read must cast to what the
     * matching constructor stored.
     */
    public final Object state;
    public final Object shape;
    public final Object colors;
    public final p8.d_2 header;
    public final Object windowInsets;
    public final Object arrangement;
    public final Modifier modifier;
    public final Object items;
    public final int selectedIndex;
    public final int flags;
    public final int variant;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Variants 0 and 1 make the same call. Only the rail constructor's variant 2 reaches the
        // default branch.
        switch (variant) {
            case 0: {
                // Setting bit 1 forces the restarted CategoryScreen call to recompose instead of
                // skipping.
                CategoryScreenKt.CategoryScreen((e9.c_2) state, (e9.a_2) shape, (e9.a_2) colors, (e9.a_2) header, (e9.a_2) windowInsets, (e9.a_2) arrangement, modifier, (CategoryViewModel) items, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(selectedIndex | 1), flags);
                return p8.z_2.a;
            }
            case 1: {
                CategoryScreenKt.CategoryScreen((e9.c_2) state, (e9.a_2) shape, (e9.a_2) colors, (e9.a_2) header, (e9.a_2) windowInsets, (e9.a_2) arrangement, modifier, (CategoryViewModel) items, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(selectedIndex | 1), flags);
                return p8.z_2.a;
            }
            default: {
                // Unlike the category branches, the raw flags and arg1 go through unchanged, and
                // the rail call's own result is returned.
                return WideNavigationRailKt.g(modifier, (WideNavigationRailState) state, (Shape) shape, (WideNavigationRailColors) colors, (e9.e_2) header, (WindowInsets) windowInsets, (Arrangement.Vertical) arrangement, (e9.e_2) items, selectedIndex, flags, (Composer) arg0, (Integer) arg1);
            }
        }
    }

    /**
     * Rail constructor: variant is always 2, so invoke casts the fields back to rail types.
     */
    public NavRailContent(Modifier modifier, WideNavigationRailState wideNavigationRailState, Shape shape, WideNavigationRailColors wideNavigationRailColors, e9.e_2 binaryFunction, WindowInsets windowInsets, Arrangement.Vertical vertical, e9.e_2 binaryFunction2, int selectedIndex, int flags) {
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
     * Category constructor: variant comes from i. Any value other than 0 or 1 sends invoke down
     * the rail branch with these category arguments.
     */
    public NavRailContent(e9.c_2 function, e9.a_2 nullaryFunction, e9.a_2 nullaryFunction2, e9.a_2 nullaryFunction3, e9.a_2 nullaryFunction4, e9.a_2 nullaryFunction5, Modifier modifier, CategoryViewModel categoryViewModel, int selectedIndex, int flags, int i) {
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
