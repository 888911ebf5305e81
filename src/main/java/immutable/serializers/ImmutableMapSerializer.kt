/*
 * Serializes a PersistentMap from string keys to UiElement values through MapSerializer with the
 * UiElement companion serializer. Deserializing rebuilds a persistent map from the decoded map.
 * The descriptor is the map-shaped proxy selected by kind 1.
 */
package immutable.serializers

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import viewmodels.UiElement

// region ImmutableMapSerializer
/** ImmutableMapSerializer is a serializer for an immutable map*/
@ExperimentalSerializationApi
class ImmutableMapSerializer : KSerializer<PersistentMap<String, UiElement>> {
    override val descriptor: SerialDescriptor = ImmutableCollectionDescriptor(1)

    /**
     * The persistent map is passed directly because it already is a Map.
     */
    override fun serialize(encoder: Encoder, value: PersistentMap<String, UiElement>) {
        MapSerializer(String.serializer(), UiElement.Companion.serializer())
            .serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): PersistentMap<String, UiElement> {
        return MapSerializer(String.serializer(), UiElement.Companion.serializer()).deserialize(decoder).toPersistentMap()
    }
}
