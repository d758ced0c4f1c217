/*
 * A Kotlin Function6 with an explicit invoke taking six Object arguments.
 */
package app.functions;

public interface SenaryFunction extends kotlin.jvm.functions.Function6 {
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
