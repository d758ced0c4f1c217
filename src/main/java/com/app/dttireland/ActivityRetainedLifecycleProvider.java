/*
 * Supplies the activity-retained lifecycle from Hilt's lifecycle module;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck, so one value is kept per component.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
