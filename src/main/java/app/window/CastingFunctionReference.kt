/*
 * A one-argument function reference under the UnaryFunction interface. Every call throws: from the
 * cast, from a null receiver, or from the final ClassCastException.
 */
package app.window

import app.functions.UnaryFunction
import kotlin.jvm.internal.n_2

// Function reference whose invocation always fails with a ClassCastException.
class CastingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : n_2(arity, receiver, owner, name, signature, flags),
    UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        p1 as WindowCalculatorProvider
        receiver!!

        throw ClassCastException()
    }
}
