/*
 * A Kotlin Function8 with an explicit invoke taking eight Object arguments.
 */
package app.functions;

public interface OctonaryFunction extends kotlin.jvm.functions.Function8 {
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
