/*
 * Describes immutable collections to kotlinx.serialization. Every descriptor query is forwarded to
 * the descriptor of either a list of strings or a map from string to string, chosen once from the
 * kind passed to the constructor. Only the serial name differs from the delegate, so formats see
 * the same structure as that plain list or map.
 */
package immutable.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Proxy descriptor for [ImmutableList] & [ImmutableMap], uses List & StringMap
 */
@ExperimentalSerializationApi
class ImmutableCollectionDescriptor internal constructor(kind: Int) : SerialDescriptor {
    /**
     * Kind 1 selects the map shape. Any other value, including the 0 used by the list serializer,
     * selects the list shape.
     */
    private val isMap: Boolean = kind == 1
    private val delegate = when (isMap) {
        true -> MapSerializer(
            String.serializer(),
            String.serializer()
        ).descriptor

        false -> ListSerializer(
            String.serializer()
        ).descriptor
    }
    /**
     * This yields a name ending in ImmutableMap or ImmutableList, which tells the two shapes apart
     * even though their structure matches the delegate.
     */
    override val serialName: String = "kotlinx.serialization.immutable.Immutable".run {
        plus(if (isMap) "Map" else "List")
    }
    override val kind: SerialKind get() = delegate.kind
    override val isNullable: Boolean get() = delegate.isNullable
    override val isInline: Boolean get() = delegate.isInline
    override val elementsCount: Int get() = delegate.elementsCount
    override val annotations: List<Annotation> get() = delegate.annotations
    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    override fun getElementName(index: Int): String = delegate.getElementName(index)
}
