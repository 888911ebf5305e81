/*
 * Converts ModifiedWrapper to and from a kotlinx.serialization structure named WeatherSearchItem.
 * That structure has one optional element, modifiers. Decoding reads this element if it is
 * present, records it as bit 1 of seen, and passes the mask to the ModifiedWrapper constructor.
 * Encoding reads the wrapper's modifier property and writes it as element 0.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WeatherSearchItemSerializer : GeneratedSerializer<ModifiedWrapper> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Assigned once in init and returned by the descriptor getter.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * Holds a single nullable entry for element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ModifiedWrapper {
        val descriptor = this.descriptor
        var modifiers: Any? = null
        val composite = decoder.beginStructure(descriptor)
        var seen: Int
        var reading: Boolean
        reading = true
        var index: Int
        seen = 0
        // Only index 0 is expected. Any index other than -1 or 0 throws.
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 0, ModifiersSerializer, modifiers)
                    seen = seen or 1
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For an empty structure, seen is 0 and modifiers stays null.
        return ModifiedWrapper(seen, modifiers as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: ModifiedWrapper): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // The property read here is modifier, and it is written under the element name modifiers.
        val modifiers = value.modifier
        // Left out when null unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || modifiers != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, ModifiersSerializer, modifiers)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    init {
        // Declares one element, marked optional (true).
        val generated = PluginGeneratedSerialDescriptor("WeatherSearchItem", this, 1)
        generated.addElement("modifiers", true)
        pluginDescriptor = generated
    }
}
