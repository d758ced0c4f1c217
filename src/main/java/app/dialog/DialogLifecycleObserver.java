/*
 * Relays each lifecycle event of the observed owner to DialogHostKt.c, together with a back-stack
 * entry, an entry list and a flag captured at construction, and adds no logic of its own.
 */
package app.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;

import java.util.List;

public final class DialogLifecycleObserver implements LifecycleEventObserver {
    public final boolean enabled;
    public final List entries;
    public final NavBackStackEntry backStackEntry;

    public DialogLifecycleObserver(NavBackStackEntry backStackEntry, List entries, boolean enabled) {
        this.enabled = enabled;
        this.entries = entries;
        this.backStackEntry = backStackEntry;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The arguments go in the order flag, list, entry, which differs from the constructor's
        // order of entry, list, flag.
        DialogHostKt.c(this.enabled, this.entries, this.backStackEntry, lifecycleOwner, event);
    }
}
