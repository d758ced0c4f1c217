/*
 * Holds the activity-retained scope: it keeps one ActivityRetainedLifecycle and hands out activity
 * component builders wired to the app component and to itself.
 */
package com.app.dttireland;

import builders.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl self;
    public final dagger.internal.Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.self = this;
        this.appComponent = appComponentImpl;
        // DoubleCheck caches the first lifecycle it gets, so every getActivityRetainedLifecycle
        // call on this component returns the same object.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new builder, which receives its parent components through fields
        // rather than through its constructor.
        ActivityComponentBuilderImpl builder = new ActivityComponentBuilderImpl();
        builder.appComponent = this.appComponent;
        builder.retainedComponent = this.self;
        return builder;
    }
}
