/*
 * Converts MediaModule to and from a seven-element structure in which only "image" is mandatory.
 * Element indices 0 to 6 match the constructor order and are shared by the descriptor,
 * childSerializers, the decode loop and the encode calls. Decoding starts each local at the
 * class's own default (null, or true for interactable), overwrites it as elements arrive, and then
 * rejects input that lacks an image. Encoding writes the image unconditionally and writes any
 * other element only when it differs from that default or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MediaModuleSerializer : GeneratedSerializer<MediaModule> {
    /**
     * Only "image" is added with optional = false, so any of the other six may be absent from the
     * input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("MediaModule", this, 7).apply {
        addElement("image", false)
        addElement("imageText", true)
        addElement("caption", true)
        addElement("stripColor", true)
        addElement("video", true)
        addElement("interactable", true)
        addElement("modifiers", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor. ImageSerializer stays non-nullable for the required
        // element, and the optional ones are wrapped in .nullable, except the plain Boolean
        // serializer for interactable.
        return arrayOf(ImageSerializer, ParagraphSerializer.nullable, ParagraphSerializer.nullable, String.serializer().nullable, VideoSerializer.nullable, Boolean.serializer(), ModifiersSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): MediaModule {
        val c = decoder.beginStructure(descriptor)
        var cont = true
        // Each local starts at the value the constructor uses when the element is absent. Image
        // begins as null only so that its absence can be detected after the loop.
        var image    = null as Image?
        var imageText= null as Paragraph?
        var caption  = null as Paragraph?
        var stripColor  = null as String?
        var video    = null as Video2?
        var interactable= true
        var modifiers= null as Modifiers?
        while (cont) {
            when (val index = c.decodeElementIndex(descriptor)) {
                -1   -> cont =                                                                                             false
                 0   -> image     = c.decodeSerializableElement        (descriptor, 0,            ImageSerializer, image)
                 1   -> imageText = c.decodeNullableSerializableElement(descriptor, 1,       ParagraphSerializer, imageText)
                 2   -> caption   = c.decodeNullableSerializableElement(descriptor, 2,       ParagraphSerializer, caption  )
                 3   -> stripColor= c.decodeNullableSerializableElement(descriptor, 3,   String.serializer(), stripColor)
                 4   -> video     = c.decodeNullableSerializableElement(descriptor, 4,           VideoSerializer, video    )
                 5   -> interactable= c.decodeBooleanElement            (descriptor, 5)
                 6   -> modifiers = c.decodeNullableSerializableElement(descriptor, 6,       ModifiersSerializer, modifiers)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        // This is raised after endStructure, so the whole structure is consumed before a missing
        // image is reported.
        if (image == null) throw MissingFieldException("image", descriptor.serialName)
        @Suppress("UNCHECKED_CAST")
        return MediaModule(image, imageText, caption, stripColor, video, interactable, modifiers)
    }

    override fun serialize(encoder: Encoder, value: MediaModule) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(descriptor)
        // There is no default check here: the image is mandatory, so it is written
        // unconditionally.
        c.encodeSerializableElement(descriptor, 0,            ImageSerializer, value.image)
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.imageText != null) c.encodeNullableSerializableElement (descriptor, 1,       ParagraphSerializer, value.imageText)
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.caption   != null) c.encodeNullableSerializableElement (descriptor, 2,       ParagraphSerializer, value.caption  )
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.stripColor!= null) c.encodeNullableSerializableElement (descriptor, 3,   String.serializer(), value.stripColor)
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.video     != null) c.encodeNullableSerializableElement (descriptor, 4,           VideoSerializer, value.video    )
        // interactable is compared with its default true instead of with null. For example,
        // MediaModule(image, video) with a non-null video writes only elements 0 and 4, and
        // decoding that output restores interactable = true and every other field to null.
        if (c.shouldEncodeElementDefault(descriptor, 5) || !value.interactable)      c.encodeBooleanElement            (descriptor, 5, value.interactable)
        if (c.shouldEncodeElementDefault(descriptor, 6) || value.modifiers != null) c.encodeNullableSerializableElement (descriptor, 6,       ModifiersSerializer, value.modifiers)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
