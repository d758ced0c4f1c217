/*
 * Describes a single primitive value: it has a name and a primitive kind but no elements, so
 * elementsCount is 0 and every element accessor throws IllegalStateException. Two instances are
 * equal only when both name and kind match.
 */
package serialization.descriptors

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class PrimitiveSerialDescriptor(
    override val serialName: String,
    override val kind: PrimitiveKind
) :
    SerialDescriptor {

    override val annotations: List<Annotation>
        get() = emptyList<Annotation>()

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    /**
     * Throws instead of returning UNKNOWN_NAME, so callers must check elementsCount or kind before
     * looking up names.
     */
    override fun getElementIndex(name: String): Int =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        throw IllegalStateException("Primitive descriptor does not have elements")


    override fun getElementAnnotations(index: Int): List<Annotation> =
        throw IllegalStateException("Primitive descriptor does not have elements")


    override fun isElementOptional(index: Int): Boolean =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false

        if (serialName == other.serialName && kind == other.kind)
            return true

        return false
    }

    /**
     * Combines both fields that equals compares, so equal descriptors hash alike.
     */
    override fun hashCode(): Int =(31 * kind.hashCode()) + serialName.hashCode()

    /**
     * Only the name is shown; the kind is omitted.
     */
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
