/*
 * The teardown half of the start-stop effects built by StartEffectFactory and StopEffectFactory,
 * which register the callback through a before creating this object. Kind 0 treats the callback as
 * a LauncherCallback and any other kind as f.k_2.
 */
package app.backgesture;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

/**
 * Passes the stored callback to the registry's {@code b} when the effect is stopped or disposed.
 */
public final class StartStopEffectResult implements LifecycleStopOrDisposeEffectResult {

  public final int kind;
  public final g.c_2 registry;
  public final g.b_2 callback;

  public StartStopEffectResult(LifecycleStartStopEffectScope scope, g.c_2 registry, g.b_2 callback, int i) {
    this.kind = i;
    this.registry = registry;
    this.callback = callback;
  }

  @Override
  public final void runStopOrDisposeEffect() {
    switch (this.kind) {
      case 0:
        // The cast throws ClassCastException if kind 0 is paired with a callback that is not a
        // LauncherCallback.
        LauncherCallback callback = (LauncherCallback) this.callback;
        registry.b(callback);
        return;
      default:
        f.k_2 callback2 = (f.k_2) this.callback;
        registry.b(callback2);
        return;
    }
  }
}
