package app.functions;

/**
 * Takes no arguments; the result is untyped, so callers cast it.
 */
public interface NullaryFunction extends kotlin.jvm.functions.Function0 {
  /**
   * Calls this function.
   *
   * @return the result.
   */
  public abstract Object invoke();
}
