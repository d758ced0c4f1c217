package app.functions;

/**
 * Four untyped arguments, passed in declared order; the result is untyped too.
 */
public interface QuaternaryFunction extends kotlin.jvm.functions.Function4 {
	/**
	 * Invokes the function with four arguments.
	 *
	 * @return the result.
	 */
	public Object invoke(Object p1, Object p2, Object p3, Object p4);
}
