package app.functions;

/**
 * Both the argument and the result are untyped, so implementations must cast them.
 */
public interface UnaryFunction extends kotlin.jvm.functions.Function1 {
/**
 * Invokes the function with a single argument and returns the result.
 *
 * @param p1 The first argument.
 * @return The result of the function.
 */
	public Object invoke(Object p1);
}
