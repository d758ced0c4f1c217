package app.backgesture;

import app.functions.NullaryFunction;

/**
 * A {@link g.b_2} whose {@code c} step invokes the stored callback.
 */
public final class LauncherCallback extends g.b_2 {

  public NullaryFunction callback;

  /**
   * Invokes the stored callback.
   */
  @Override
  public final void c() {
      // Throws NullPointerException if callback was never assigned before c runs.
      this.callback.invoke();
  }

  public LauncherCallback(d2.g_2 ref) {
    super(ref);
  }
}
