/*
 * A counterpart of StartEffectFactory for an f.k_2 callback. invoke registers the callback with
 * g.c_2 via a, then returns a DisposableEffectHandle of kind 2 for kind 0, or, for any other kind,
 * a StartStopEffectResult of kind 1 whose teardown passes the same f.k_2 to the registry's b.
 */
package app.backgesture;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import app.functions.UnaryFunction;
import app.progress.DisposableEffectHandle;

/**
 * Registers the callback with the registry and returns the effect result that goes with it.
 */
public final class StopEffectFactory implements UnaryFunction {

  public final int kind;
  public final g.c_2 registry;
  public final f.k_2 callback;

  public StopEffectFactory(g.c_2 registry, f.k_2 callback, int kind) {
    this.kind = kind;
    this.registry = registry;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object dependency) {
    switch (this.kind) {
      case 0:
        DisposableEffectScope onDisposeScope = (DisposableEffectScope) dependency;
        g.c_2 launcherState = this.registry;
        f.k_2 predictiveBackState = this.callback;
        // Each invoke calls a with the same stored callback, so repeated starts pass the identical
        // object.
        launcherState.a(predictiveBackState);
        return new DisposableEffectHandle(2, launcherState, predictiveBackState);
      default:
        LifecycleStartStopEffectScope onStartScope = (LifecycleStartStopEffectScope) dependency;
        g.c_2 launcherState2 = this.registry;
        f.k_2 predictiveBackState2 = this.callback;
        launcherState2.a(predictiveBackState2);
        // Kind 1 here makes runStopOrDisposeEffect cast the callback to f.k_2 rather than
        // LauncherCallback.
        return new StartStopEffectResult(onStartScope, launcherState2, predictiveBackState2, 1);
    }
  }
}
