/*
 * Describes an enum as a descriptor of kind ENUM whose elements are its entry names, each entry
 * having its own object descriptor; equality and hashing go by serial name plus entry names.
 */
package serialization.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames

/**
 * Passes a null serializer up, so the inherited child-serializer lookup is empty; entry names must
 * still be added through addElement before use.
 */
@OptIn(InternalSerializationApi::class)
internal class EnumSerialDescriptor(
    serialName: String,
    elementsCount: Int
) :
    PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {

    override val kind: SerialKind = SerialKind.ENUM

    @OptIn(ExperimentalSerializationApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        if (other.kind !== SerialKind.ENUM) return false
        if (serialName != other.serialName) return false
        return cachedSerialNames() == other.cachedSerialNames()
    }

    // One object descriptor per enum entry, built on first use
    private val elementDescriptors: Array<SerialDescriptor> by lazy {
        // Each entry gets an OBJECT descriptor named serial name dot entry name, such as
        // Color.RED; because this is built lazily, every entry must already be added when it is
        // first read.
        Array(elementsCount) { buildSerialDescriptor("$serialName.${getElementName(it)}", StructureKind.OBJECT) }
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors[index]
    }

    override fun hashCode(): Int {
        val result = serialName.hashCode()
        var elementsHashCode = 1
        for (name in elementNames) {
            // For names A and B the element hash is 31*(31*1+hash(A))+hash(B); with no entries it
            // stays 1.
            elementsHashCode = 31 * elementsHashCode + name.hashCode()
        }
        return 31 * result + elementsHashCode
    }

    override fun toString(): String {
        return elementNames.joinToString(", ", "$serialName(", ")")
    }
}
