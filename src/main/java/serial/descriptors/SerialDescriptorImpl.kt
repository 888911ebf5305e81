/*
 * Holds a fixed descriptor built from a class descriptor builder. The constructor copies the
 * builder's element names, descriptors, annotations and optional flags into parallel arrays
 * indexed by element position, so per-element lookups are array reads. Visibility checks are
 * suppressed so the file can use library-internal helpers and implement the internal cached-names
 * interface. Equality compares the serial name, the type parameters and each element's serial name
 * and kind. The hash is computed once, on first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serial.descriptors

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.CachedNames as DescriptorMarker
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.internal.compactArray

internal
class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, DescriptorMarker {

    override val annotations: List<Annotation> = builder.annotations
    /**
     * Backs serialNames for the cached-names interface; duplicate names collapse into one entry.
     */
    private val elementNameSet = builder.elementNames.toHashSet()
    private val elementNamesArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.compactArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    /**
     * These arrays stay aligned only if the builder's lists all have one entry per element.
     */
    private val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()
    // Maps each element name to its position.
    private val elementIndices: Map<String, Int> =
        elementNamesArray.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors = typeParameters.compactArray()
    /**
     * Lazy, so the hash from this descriptor and its type parameters is computed only when first
     * requested and then reused.
     */
    private val hashCodeLazy = lazy { hashCodeImpl(typeParameterDescriptors) }

    override val serialNames: Set<String>
        get() = elementNameSet

    /**
     * A name that is not among the elements yields -3 rather than throwing.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    /**
     * An index outside 0 until elementsCount throws ArrayIndexOutOfBoundsException, as do the
     * other indexed lookups.
     */
    override fun getElementName(index: Int): String = elementNamesArray[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false

        // For example, two descriptors named "A" with elements of kinds Int and String are equal
        // even if their element names differ, because only serial names and kinds are compared.
        return elementsCount == other.elementsCount &&
            (0 until elementsCount).all {
                elementDescriptors[it].serialName == other.getElementDescriptor(it).serialName &&
                elementDescriptors[it].kind == other.getElementDescriptor(it).kind
            }
    }

    override fun hashCode(): Int = hashCodeLazy.value

    /**
     * Formats as "serialName(name: type, ...)", for example "A(x: kotlin.Int)".
     */
    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { getElementName(it) + ": " + getElementDescriptor(it).serialName }
}
