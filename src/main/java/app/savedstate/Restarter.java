/*
 * Connects a saved-state registry to its owner's lifecycle at most once. attach checks that the
 * owner is still in the INITIALIZED state and not yet attached, then runs onAttach and registers a
 * lifecycle observer built over this object; any other case is reported through
 * CoroutineErrors.fail. The constructor starts with canRestore true and an empty savedData map.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.compose.foundation.text.modifiers.d_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.internal.b_2;

import app.common.ProviderStore;

import java.util.LinkedHashMap;

import app.ui.FeatureRow;

import app.util.CoroutineErrors;

/**
 * Attaches a saved-state registry to the lifecycle of its owner.
 */
public final class Restarter {

    public final FeatureRow owner;
    public final d_2 onAttach;
    public boolean canRestore;
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;

    public final ProviderStore providers;
    public final LinkedHashMap savedData;

    public Restarter(FeatureRow owner, d_2 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.providers = new ProviderStore( 13);
        this.savedData = new LinkedHashMap();
        this.canRestore = true;
    }

    /**
     * Attaches the registry to the owner's lifecycle.
     * Allowed only once, and only while the owner is still initializing.
     */
    public final void attach() {
        LifecycleOwner context = this.owner;
        // The state check comes first, so a late call is rejected even if attach was never run.
        if (context.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            CoroutineErrors.fail("Restarter must be created only during " + "owner's initialization stage");
        } else if (!this.attached) {
            this.onAttach.invoke();
            context.getLifecycle().addObserver(new b_2(this, 2));
            // Set only after the observer is added, so a second call reaches the already-attached
            // branch.
            this.attached = true;
        } else {
            CoroutineErrors.fail("SavedStateRegistry was already attached.");
        }
    }

}
