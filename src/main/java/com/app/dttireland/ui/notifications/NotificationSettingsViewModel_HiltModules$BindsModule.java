/*
 * Binds NotificationSettingsViewModel into Hilt's view model map in the ViewModelComponent, so it
 * can be supplied as a ViewModel under its full class name.
 */
package com.app.dttireland.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class NotificationSettingsViewModel_HiltModules$BindsModule {
  private NotificationSettingsViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.app.dttireland.ui.notifications.NotificationSettingsViewModel")
  public abstract ViewModel binds(NotificationSettingsViewModel vm);
}
