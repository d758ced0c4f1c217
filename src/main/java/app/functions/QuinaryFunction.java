package app.functions;

/**
 * Five untyped arguments; a mismatched type fails only when the implementation casts it.
 */
public interface QuinaryFunction extends kotlin.jvm.functions.Function5 {
	/**
	 * Invokes the function with five arguments.
	 *
	 * @return the result.
	 */
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
