package com.app.dttireland.ui.home;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomeViewModel_HiltModules$KeyModule {
  private HomeViewModel_HiltModules$KeyModule() {
  }

  /**
   * Lives in the activity-retained scope so the key set can be read before any ViewModelComponent
   * for this screen exists.
   */
  @Provides
  @IntoMap
  @StringKey("com.app.dttireland.ui.home.HomeViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Marks this view model as a Hilt view model under its string key.
    return true;
  }
}
