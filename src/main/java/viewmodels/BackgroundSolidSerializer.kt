/*
 * Reads and writes BackgroundSolid as a structure holding exactly one mandatory string element,
 * "color", following the GeneratedSerializer contract. The descriptor, childSerializers, the
 * decode loop and the encode call all share element index 0, so all four must change together if
 * elements are added.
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
object BackgroundSolidSerializer: GeneratedSerializer<BackgroundSolid> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("BackgroundSolid", this, 1).apply { addElement("color", false) }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): BackgroundSolid {
        val c = decoder.beginStructure(descriptor)
        var cont = true
        // Null marks "not yet read". The check after endStructure turns a still-null value into a
        // MissingFieldException naming "color" and the serial name "BackgroundSolid".
        var color = null as String?
        while (cont) {
            when (val index = c.decodeElementIndex(descriptor)) {
                -1 -> cont = false
                0  -> color = c.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        if (color == null) throw MissingFieldException("color", descriptor.serialName)
        @Suppress("UNCHECKED_CAST")
        return BackgroundSolid(color)
    }

    override fun serialize(encoder: Encoder, value: BackgroundSolid) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(descriptor)
        // The color is written unconditionally, since the element is required and decoding rejects
        // input without it.
        c.encodeStringElement(descriptor, 0, value.color)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
