/*
 * An adapter that reads its current value from a Compose State and forwards launch calls to the
 * launcher held in field a of f.a_2. Manual registration through c is refused with
 * UnsupportedOperationException.
 */
package app.backgesture;

import androidx.compose.runtime.State;

/** Implementation of {@link i.d_2}. */
public final class LauncherContract extends i.d_2 {

  public final f.a_2 launcher;
  public final State state;

  public LauncherContract(f.a_2 launcher, State state) {
    this.launcher = launcher;
    this.state = state;
  }

  @Override
  public final j.b_2 a() {
    return (j.b_2) this.state.getValue();
  }

  @Override
  public final void b(Object input) {
    i.h_2 launcher = this.launcher.a;
    // The launcher field is read on every call, so a launch before it is set goes to u2.q_2.r with
    // an error message instead.
    if (launcher != null) {
      launcher.b(input);
    } else {
      u2.q_2.r("Launcher has not been initialized");
    }
  }

  @Override
  public final void c() {
    throw new UnsupportedOperationException(
        "Registration is automatically handled by rememberLauncherForActivityResult");
  }
}
