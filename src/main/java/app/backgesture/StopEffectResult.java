/*
 * A stop-or-dispose result that switches a callback off without removing it from any registry.
 * Kind 0 disables both parts of a LauncherCallback, and any other kind calls f on an f.k_2 with
 * false.
 */
package app.backgesture;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

/**
 * Runs the stop or dispose step for the stored callback.
 */
public final class StopEffectResult implements LifecycleStopOrDisposeEffectResult {

  public final int kind;
  public final g.b_2 target;

  public StopEffectResult(LifecycleStartStopEffectScope scope, g.b_2 onStopOrDispose, int kind) {
    this.kind = kind;
    this.target = onStopOrDispose;
  }

  @Override
  public final void runStopOrDisposeEffect() {
    switch (this.kind) {
      case 0:
        LauncherCallback callback = (LauncherCallback) this.target;
        // Both a and b are set to false, matching how LaunchAction kind 0 sets them to one shared
        // flag.
        callback.a.setEnabled(false);
        callback.b.f(false);
        return;
      default:
        f.k_2 callback2 = (f.k_2) this.target;
        callback2.f(false);
        return;
    }
  }
}
