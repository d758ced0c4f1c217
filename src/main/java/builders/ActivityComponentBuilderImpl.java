/*
 * Collects an activity and, on build(), returns an ActivityComponentImpl made from the held app
 * and retained components plus new ActivityComponentBindings over that same pair.
 */
package builders;

import android.app.Activity;

import com.app.dttireland.ActivityComponentBindings;
import com.app.dttireland.ActivityComponentImpl;
import com.app.dttireland.ActivityRetainedComponentImpl;
import com.app.dttireland.AppComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component of one activity from the app and retained components.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public AppComponentImpl appComponent;
  public ActivityRetainedComponentImpl retainedComponent;
  public Activity activity;

  @Override
  public final ActivityComponentBuilder activity(Activity activity) {
    // Calling getClass() on the argument makes a null activity throw NullPointerException here
    // instead of being stored.
    activity.getClass();
    this.activity = activity;
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // Fails when activity() was never called; the two component fields are passed on without any
    // check.
    dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
    return new ActivityComponentImpl(appComponent, retainedComponent, new ActivityComponentBindings(appComponent, retainedComponent));
  }
}
