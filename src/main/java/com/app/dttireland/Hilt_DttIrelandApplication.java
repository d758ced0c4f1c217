/*
 * Creates the app-wide AppComponentImpl through ApplicationComponentManager and injects the
 * application into it at the start of onCreate. generatedComponent() is the single path to that
 * component.
 */
package com.app.dttireland;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's application base for DttIrelandApplication: it owns the singleton component and injects the
 * application's fields before its onCreate body runs.
 */
public abstract class Hilt_DttIrelandApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component gets this application as its ApplicationContextModule context.
      return new AppComponentImpl(new ApplicationContextModule(Hilt_DttIrelandApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate() means a subclass's fields are set by the time its call to
    // super.onCreate() returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the injection call, so repeated calls inject only once, and an
      // injection that throws is not tried again.
      injected = true;
      ((DttIrelandApplication_GeneratedInjector) generatedComponent()).injectDttIrelandApplication(UnsafeCasts.<DttIrelandApplication>unsafeCast(this));
    }
  }
}
