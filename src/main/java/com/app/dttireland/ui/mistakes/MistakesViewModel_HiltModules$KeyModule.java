/*
 * Puts MistakesViewModel's class name in the activity-retained key set, so Hilt accepts the class
 * before it fetches it from the ViewModelComponent map.
 */
package com.app.dttireland.ui.mistakes;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class MistakesViewModel_HiltModules$KeyModule {
  private MistakesViewModel_HiltModules$KeyModule() {
  }

  /**
   * Only the key is read, and it must be identical to the BindsModule key.
   */
  @Provides
  @IntoMap
  @StringKey("com.app.dttireland.ui.mistakes.MistakesViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Marks this view model as a Hilt view model under its string key.
    return true;
  }
}
