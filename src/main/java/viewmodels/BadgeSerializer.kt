/*
 * Maps Badge to a structure of four optional elements (text, icon, outerPadding, modifiers), each
 * delegated to its own nested serializer. Decoding starts every field at null and fills only the
 * ones the input contains, so an empty structure yields a Badge with all fields null and raises no
 * missing-field error of its own. Encoding leaves out null fields unless the encoder asks for
 * defaults, so null is the implied value when the output is read back.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object BadgeSerializer: GeneratedSerializer<Badge> {
    /**
     * Element indices 0 to 3 follow the Badge constructor order, and childSerializers and both
     * method bodies rely on that same numbering.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Badge", this, 4).apply {
        addElement("text", true)
        addElement("icon", true)
        addElement("outerPadding", true)
        addElement("modifiers", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry is wrapped in .nullable because every element may hold null.
        return arrayOf(ParagraphSerializer.nullable, IconSerializer.nullable, PaddingSerializer.nullable, ModifiersSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Badge {
        val c = decoder.beginStructure(descriptor)
        var cont = true
        var text = null as Paragraph?
        var icon = null as Icon2?
        var outerPadding = null as Padding?
        var modifiers    = null as Modifiers?
        while (cont) {
            when (val index = c.decodeElementIndex(descriptor)) {
                -1   -> cont = false
                // The field's current value is passed as the previous value, and the result
                // replaces it, so a repeated key keeps the last one decoded.
                0    -> text = c.decodeNullableSerializableElement(descriptor, 0, ParagraphSerializer, text)
                1    -> icon = c.decodeNullableSerializableElement(descriptor, 1, IconSerializer, icon)
                2    -> outerPadding = c.decodeNullableSerializableElement(descriptor, 2, PaddingSerializer, outerPadding)
                3    -> modifiers = c.decodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, modifiers)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        return Badge (text, icon, outerPadding, modifiers)
    }

    override fun serialize(encoder: Encoder, value: Badge) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets a format force output of null fields. Otherwise a null
        // field is left out; for example, Badge(null, icon, null, null) writes only element 1.
        if (c.shouldEncodeElementDefault(descriptor, 0) || value.text          != null) c.encodeNullableSerializableElement(descriptor, 0, ParagraphSerializer, value.text)
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.icon          != null) c.encodeNullableSerializableElement(descriptor, 1, IconSerializer,      value.icon)
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.outerPadding  != null) c.encodeNullableSerializableElement(descriptor, 2, PaddingSerializer,   value.outerPadding)
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.modifiers     != null) c.encodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, value.modifiers)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
