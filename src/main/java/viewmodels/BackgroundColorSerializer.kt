/*
 * Converts BackgroundColor to and from a structure with a single required string element called
 * "name", implementing the GeneratedSerializer contract directly. The descriptor fixes the element
 * index and name, and childSerializers lists the element serializer in that same index order.
 * Deserialize and serialize each walk the structure between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object BackgroundColorSerializer: GeneratedSerializer<BackgroundColor> {
    /**
     * Element 0 is added with optional = false, so deserialize treats its absence as an error
     * instead of falling back to a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("BackgroundColor", this, 1).apply { addElement("name", false) }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): BackgroundColor {
        val c = decoder.beginStructure(descriptor)
        var cont = true
        var name = null as String?
        while (cont) {
            // decodeElementIndex yields -1 once the structure is exhausted. A repeated "name"
            // overwrites the earlier value, and any index other than 0 is rejected.
            when (val index = c.decodeElementIndex(descriptor)) {
                -1 -> cont = false
                0  -> name = c.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        if (name == null) throw MissingFieldException("name", descriptor.serialName)
        @Suppress("UNCHECKED_CAST")
        return BackgroundColor(name)
    }

    override fun serialize(encoder: Encoder, value: BackgroundColor) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.name)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
