/*
 * A Kotlin Function7 with an explicit invoke taking seven Object arguments.
 */
package app.functions;

public interface SeptenaryFunction extends kotlin.jvm.functions.Function7 {
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
