/*
 * Serves as the activity component for MainActivity by forwarding field injection, view model
 * keys, the Hilt factory and the fragment and view builders to the ActivityComponentBindings it
 * holds. Only viewWithFragmentComponentBuilder answers on its own, with a new builder on each
 * call.
 */
package com.app.dttireland;

import components.ViewComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Map;

/**
 * View model factory lookup is forwarded to the ActivityComponentBindings passed in at construction.
 */
public final class ActivityComponentImpl extends MainActivityComponent {
    /**
     * Read by every method except viewWithFragmentComponentBuilder; it is set once in the
     * constructor and never replaced.
     */
    public final ActivityComponentBindings activityComponent;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentBindings activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder and nothing is cached here, unlike the other builders,
        // which come from activityComponent.
        return new ViewComponentBuilderImpl(3, true);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // GeneratedHiltActivity.inject calls injectMainActivity on its generated component; the
        // field assignments themselves happen in activityComponent.
        this.activityComponent.injectMainActivity(mainActivity);
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return this.activityComponent.getViewModelKeys();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return this.activityComponent.getViewModelComponentBuilder();
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return this.activityComponent.fragmentComponentBuilder();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return this.activityComponent.viewComponentBuilder();
    }
}
