package app.functions;

/**
 * ComposableWrapper implements this with a Composer and an Integer of changed flags.
 */
public interface BinaryFunction extends kotlin.jvm.functions.Function2 {
	/**
	 * Calls this function with the given arguments.
	 *
	 * @return the result.
	 */
	public abstract Object invoke(Object p1, Object p2);
}
