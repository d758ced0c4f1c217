/*
 * Supplies default values through one lambda class whose body is picked by the id given at
 * construction. Ids 3 to 10 each return a new Compose mutable state, ids 14 to 18 return existing
 * values, id 11 builds a descriptor named "kotlin.Unit", and any other id returns Unit.
 */
package app.auth.coroutines

import androidx.compose.runtime.mutableStateOf

// Zero-argument lambdas sharing one class; [id] selects which body runs.
class DefaultValueProvider(val id: Int) : () -> Any? {

    /**
     * The owner argument is not kept; this constructor only fixes the id at 11.
     */
    constructor(owner: u9.r0) : this(11)

    override fun invoke(): Any? {
        // Every call makes a new state object, so callers never share one; id 9 starts at null and
        // the rest of 3 to 10 start at an empty string.
        return when (id) {
            3 -> mutableStateOf("")
            4 -> mutableStateOf("")
            5 -> mutableStateOf("")
            6 -> mutableStateOf("")
            7 -> mutableStateOf("")
            8 -> mutableStateOf("")
            9 -> mutableStateOf<Any?>(null)
            10 -> mutableStateOf("")
            11 -> {
                val kind = s9.j_2.k
                val typeParameters = emptyArray<s9.f_2>()
                var descriptor: s9.g_2? = null
                if (!"kotlin.Unit".isBlank()) {
                    if (kind != s9.j_2.h) {
                        val builder = s9.a_2("kotlin.Unit")
                        descriptor = s9.g_2("kotlin.Unit", kind, builder.b.size, typeParameters.toList(), builder)
                    } else {
                        coil3.d_2.i("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    coil3.d_2.i("Blank serial names are prohibited")
                }
                // The descriptor stays null when either check fails, so id 11 can return null.
                descriptor
            }
            14 -> v9.z_2.b
            15 -> v9.s_2.b
            16 -> v9.p_2.b
            17 -> v9.w_2.b
            18 -> v9.f_2.b
            // The remaining ids are no-op callbacks.
            else -> Unit
        }
    }
}
