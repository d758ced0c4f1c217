/*
 * An effect setup lambda that registers a LauncherCallback with g.c_2 through a and returns the
 * matching teardown. Kind 0 serves a DisposableEffect and returns a DisposableEffectHandle; any
 * other kind serves a lifecycle start-stop effect and returns a StartStopEffectResult of kind 0.
 */
package app.backgesture;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import app.functions.UnaryFunction;
import app.progress.DisposableEffectHandle;

/**
 * Registers the callback with the registry and returns the effect result that goes with it.
 */
public final class StartEffectFactory implements UnaryFunction {

  public final int kind;
  public final g.c_2 registry;
  public final LauncherCallback callback;

  public StartEffectFactory(g.c_2 registry, LauncherCallback callback, int kind) {
    this.kind = kind;
    this.registry = registry;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object scope) {
    switch (this.kind) {
      case 0:
        DisposableEffectScope onDispose = (DisposableEffectScope) scope;
        g.c_2 registry = this.registry;
        LauncherCallback callback = this.callback;
        // Registration happens before the result is built, so the returned object always follows a
        // registration that has already taken place.
        registry.a(callback);
        return new DisposableEffectHandle(1, registry, callback);
      default:
        LifecycleStartStopEffectScope onStart = (LifecycleStartStopEffectScope) scope;
        g.c_2 registry2 = this.registry;
        LauncherCallback callback2 = this.callback;
        registry2.a(callback2);
        return new StartStopEffectResult(onStart, registry2, callback2, 0);
    }
  }
}
