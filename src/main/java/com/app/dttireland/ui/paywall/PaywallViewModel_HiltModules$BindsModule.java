/*
 * Binds PaywallViewModel into Hilt's view model map in the ViewModelComponent, keyed by its full
 * class name.
 */
package com.app.dttireland.ui.paywall;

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
public abstract class PaywallViewModel_HiltModules$BindsModule {
  private PaywallViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.app.dttireland.ui.paywall.PaywallViewModel")
  public abstract ViewModel binds(PaywallViewModel vm);
}
