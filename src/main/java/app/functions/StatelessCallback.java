/*
 * A marker interface extending kotlin.Function that declares no members of its own.
 */
package app.functions;

public interface StatelessCallback extends kotlin.Function {
}
