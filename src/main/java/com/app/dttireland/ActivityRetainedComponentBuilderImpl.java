/*
 * Takes the SavedStateHandleHolder from Hilt, then builds an ActivityRetainedComponentImpl that
 * depends only on the app component given to the constructor.
 */
package com.app.dttireland;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component that outlives configuration changes of one activity.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedBuilder {
  public final AppComponentImpl appComponent;
  public final int kind;
  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl, int kind) {
    this.appComponent = appComponentImpl;
    this.kind = kind;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // Dereferencing the holder makes a null argument throw NullPointerException at once rather
    // than at build().
    holder.getClass();
    this.savedStateHandleHolder = holder;
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // build() fails unless savedStateHandleHolder() was called first, so the setter must come
    // before build.
    dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(appComponent);
  }
}
