package com.app.dttireland;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * View model factory lookup is forwarded to the ActivityComponent2 passed in at construction.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponent2 activityComponent;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponent2 activityComponent2) {
        this.activityComponent = activityComponent2;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The result is whatever activityComponent returns; nothing is cached here.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new androidx.core.view.i0();
    }
}
