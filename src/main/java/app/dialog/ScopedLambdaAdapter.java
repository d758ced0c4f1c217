/*
 * Wraps one of two captured argument sets in a one-argument function. The NavBackStackEntry
 * constructor fixes kind 0 and routes the argument to DialogHostKt.a as a DisposableEffectScope.
 * The PagerState constructor fixes kind 1 and routes the argument to PagerKt.h as a
 * SemanticsPropertyReceiver.
 */
package app.dialog;

import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;

import java.util.List;

import kotlinx.coroutines.n0_2;

import app.functions.UnaryFunction;

/** One-argument lambda; {@link #kind} selects which body runs. */
public final class ScopedLambdaAdapter implements UnaryFunction {
    public final int kind;

    /**
     * This is the only field both kinds use directly; each constructor stores its other two values
     * in primary and secondary.
     */
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;

    public ScopedLambdaAdapter(NavBackStackEntry backStackEntry, List entries, boolean enabled) {
        this.kind = 0;
        this.primary = backStackEntry;
        this.enabled = enabled;
        this.secondary = entries;
    }

    public ScopedLambdaAdapter(boolean enabled, PagerState pagerState, n0_2 scope) {
        this.kind = 1;
        this.enabled = enabled;
        this.primary = pagerState;
        this.secondary = scope;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object argument) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                return DialogHostKt.a((NavBackStackEntry) this.primary, enabled, (List) this.secondary, (DisposableEffectScope) argument);
            // Constructors set kind only to 0 or 1, so this branch runs only for the pager form
            // built by the second constructor.
            default:
                return PagerKt.h(enabled, (PagerState) this.primary, (n0_2) this.secondary, (SemanticsPropertyReceiver) argument);
        }
    }
}
