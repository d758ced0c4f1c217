/*
 * Wraps a dialog back-stack entry's disposable-effect setup as a one-argument function. The
 * constructor stores the navigator, the entry and the pending-entries list. invoke passes all
 * three, with the scope it receives, to DialogHostKt$DialogHost$1$2.a.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

import app.functions.UnaryFunction;

public final class a_2 implements UnaryFunction {

    public final SnapshotStateList a;
    public final NavBackStackEntry b;
    public final DialogNavigator c;

    public a_2(DialogNavigator navigator, NavBackStackEntry backStackEntry, SnapshotStateList pendingEntries) {
        this.a = pendingEntries;
        this.b = backStackEntry;
        this.c = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogNavigator navigator = this.c;
        NavBackStackEntry backStackEntry = this.b;
        SnapshotStateList pendingEntries = this.a;
        // The argument must be a DisposableEffectScope; any other type fails with
        // ClassCastException before the helper runs.
        DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
        return DialogHostKt$DialogHost$1$2.a(pendingEntries, backStackEntry, navigator, DisposableEffect);
    }
}
