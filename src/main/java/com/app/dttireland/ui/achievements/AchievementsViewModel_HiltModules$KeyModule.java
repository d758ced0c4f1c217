/*
 * Adds AchievementsViewModel's class name to the key set Hilt checks in the activity-retained
 * scope before it builds a view model from the ViewModelComponent map.
 */
package com.app.dttireland.ui.achievements;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AchievementsViewModel_HiltModules$KeyModule {
  private AchievementsViewModel_HiltModules$KeyModule() {
  }

  /**
   * Only the key's presence counts; it must match the BindsModule string exactly, so renaming or
   * moving the class means updating both.
   */
  @Provides
  @IntoMap
  @StringKey("com.app.dttireland.ui.achievements.AchievementsViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Marks this view model as a Hilt view model under its string key.
    return true;
  }
}
