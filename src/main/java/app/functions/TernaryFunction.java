/*
 * A Kotlin Function3 with an explicit invoke taking three Object arguments.
 */
package app.functions;

public interface TernaryFunction extends kotlin.jvm.functions.Function3 {
	public Object invoke(Object p1, Object p2, Object p3);
}
