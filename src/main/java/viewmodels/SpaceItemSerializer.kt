/*
 * Converts SpaceItem to and from a kotlinx.serialization structure of three optional elements:
 * height, width and modifiers. The descriptor built in init fixes their indices, and
 * childSerializers, deserialize and serialize follow the same order. Decoding collects each
 * element into a local, marks it in the seen mask, and hands both the mask and the values to the
 * SpaceItem seen constructor. No element is ever required, so an empty structure decodes without
 * error.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SpaceItemSerializer : GeneratedSerializer<SpaceItem> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Assigned only in init, and returned by the descriptor getter.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * Entries follow the element order height, width, modifiers. Each is nullable because any of
     * them may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SpaceItem {
        val descriptor = this.descriptor
        var height: Any? = null
        var width: Any? = null
        var modifiers: Any? = null
        val composite = decoder.beginStructure(descriptor)
        var seen: Int
        var reading: Boolean
        reading = true
        var index: Int
        seen = 0
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // An explicit null in the input decodes to null but still sets bit 1.
                    height = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, height)
                    seen = seen or 1
                }
                1 -> {
                    width = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, width)
                    seen = seen or 2
                }
                2 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 2, ModifiersSerializer, modifiers)
                    seen = seen or 4
                }
                else -> {
                    // Any index other than -1 or 0 to 2 ends decoding with an exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // With no required elements, any mask is accepted. For example, input holding only width
        // gives seen 2 and a null height.
        return SpaceItem(seen, height as Int?, width as Int?, modifiers as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: SpaceItem): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val height = value.height
        // The same IntSerializer is used for both height and width.
        val intSerializer = IntSerializer
        // A null value is left out unless the encoder asks for defaults to be written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || height != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, intSerializer, height)
        }
        val width = value.width
        if (composite.shouldEncodeElementDefault(descriptor, 1) || width != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, intSerializer, width)
        }
        val modifiers = value.modifiers
        if (composite.shouldEncodeElementDefault(descriptor, 2) || modifiers != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, ModifiersSerializer, modifiers)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    init {
        // Declares three elements, all marked optional (true).
        val generated = PluginGeneratedSerialDescriptor("SpaceItem", this, 3)
        generated.addElement("height", true)
        generated.addElement("width", true)
        generated.addElement("modifiers", true)
        pluginDescriptor = generated
    }
}
