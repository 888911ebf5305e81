/*
 * Serializes an ImmutableList by converting it to a plain list and reusing ListSerializer with the
 * element serializer. Deserializing decodes a plain list and turns it into a persistent list. The
 * descriptor is the list-shaped proxy, kind 0.
 */
package immutable.serializers

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// region Immutable List
/** [Serialization][KSerializer] of [ImmutableList]s */
@ExperimentalSerializationApi
class ImmutableListSerializer<T>(
    private val element: KSerializer<T>
) : KSerializer<ImmutableList<T>> {
    override val descriptor: SerialDescriptor = ImmutableCollectionDescriptor(0)
    override fun serialize(encoder: Encoder, value: ImmutableList<T>) {
        ListSerializer(element).serialize(encoder, value.toList())
    }

    /**
     * An empty input gives an empty persistent list.
     */
    override fun deserialize(decoder: Decoder): ImmutableList<T> {
        return ListSerializer(element).deserialize(decoder).toPersistentList()
    }
}
