/*
 * Gives MainActivity its Hilt activity component. The component manager is created lazily and only
 * once, and inject asks the component to fill MainActivity's fields at most once. The saved-state
 * handle holders are set up after super.onCreate and cleared after super.onDestroy. View models
 * get Hilt's activity factory wrapped around the default one.
 */
package com.app.dttireland;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class GeneratedHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked read in componentManager sees a fully built manager without
     * taking the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;

    /**
     * Used only by componentManager, so that at most one thread builds the manager.
     */
    public final Object componentLock = new Object();

    /**
     * Set before injection runs, so a second inject call returns at once.
     */
    public boolean injected = false;

    public GeneratedHiltActivity() {
        // The cast requires the concrete activity to be MainActivity; any other subclass fails
        // here with ClassCastException.
        addOnContextAvailableListener(new ActionPanelUpdater((MainActivity) this));
    }

    /**
     * Sets MainActivity's @Inject fields once, from the activity component.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the default factory as a fallback, so view models outside Hilt can
        // still be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                // This second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the holders must exist before Hilt view models read a
        // SavedStateHandle.
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }
}
