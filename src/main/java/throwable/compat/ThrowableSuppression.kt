/*
 * Looks up Throwable's suppressed-exception methods by reflection once; either one is null if
 * missing.
 */
package throwable.compat

import java.lang.reflect.Method

object ThrowableSuppression {

    @JvmField
    val addSuppressed: Method? =
        Throwable::class.java.methods.firstOrNull {
            // Needs exactly one Throwable parameter.
            it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
        }

    @JvmField
    val getSuppressed: Method? =
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
