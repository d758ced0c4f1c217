/*
 * Holds the element names, optional flags and annotations of a generated class shape, filled one
 * element at a time by addElement, while element descriptors and type parameters are pulled lazily
 * from the attached GeneratedSerializer. Callers must call addElement exactly elementsCount times,
 * in index order: the name-to-index map, and with it serialNames and getElementIndex, exists only
 * after the last call. Equality compares names, type parameters and each element's name and kind;
 * the hash uses only name and type parameters.
 */
package serialization.descriptors

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
open class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    @JvmField internal val serializer: GeneratedSerializer<*>?,
    override val elementsCount: Int
) :
    SerialDescriptor,
    InternalDescriptor {
    /**
     * Index of the last element added; starts at -1 so the first addElement writes index 0.
     */
    private var java: Int = -1
    private val names: Array<String> = Array(this@PluginGeneratedSerialDescriptor.elementsCount) { "[UNINITIALIZED]" }
    private var indexByName: Map<String, Int> = emptyMap()
    private val elementAnnotations: Array<List<Annotation>?> = arrayOfNulls<List<Annotation>>(elementsCount)

    @JvmField
    internal val elementOptional: BooleanArray = BooleanArray(this@PluginGeneratedSerialDescriptor.elementsCount)

    override val kind: SerialKind
        get() = StructureKind.CLASS

    override val annotations: List<Annotation>
        get() = emptyList<Annotation>()

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override val serialNames: Set<String>
        get() = indexByName.keys

    override fun getElementAnnotations(index: Int): List<Annotation> =
        elementAnnotations[index] ?: emptyList()

    /**
     * Returns UNKNOWN_NAME for unknown names and for every name until the last element has been
     * added.
     */
    override fun getElementIndex(name: String): Int =
        indexByName[name] ?: CompositeDecoder.UNKNOWN_NAME

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false

        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }

        return true
    }

    private val childSerializers: Array<out KSerializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // With a null serializer this is empty, so getElementDescriptor throws for any index
        // unless a subclass overrides it.
        serializer?.childSerializers() ?: emptyArray()
    }

    val typeParameterDescriptors: Array<SerialDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer?.typeParametersSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers[index].descriptor

    private val hashCode: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Ignores elements, which stays consistent with equals since equal descriptors share name
        // and type parameters.
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    override fun hashCode() = hashCode

    override fun getElementName(index: Int): String = names[index]

    fun addElement(name: String, isOptional: Boolean = false) {
        java++
        val index = java
        names[index] = name
        elementOptional[index] = isOptional
        // Annotations start null here and read back as an empty list.
        elementAnnotations[index] = null

        // Once the last element is added, build the name-to-index lookup
        if (index == this@PluginGeneratedSerialDescriptor.elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in names.indices) {
                // A duplicate name maps to its last index, since later writes overwrite earlier
                // ones.
                map[names[i]] = i
            }
            indexByName = map
        }
    }

    override fun toString(): String {
        return (0 until elementsCount).joinToString(", ", "$serialName(", ")") { getElementName(it) }
    }
}
