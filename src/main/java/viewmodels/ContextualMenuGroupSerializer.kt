/*
 * Converts ContextualMenuGroup to and from any kotlinx.serialization format as a two-element
 * structure, with the title at index 0 and the items at index 1. The descriptor fixes those
 * indices, and childSerializers, deserialize and serialize must all use the same order. The item
 * list serializer comes from the companion's shared array, while the title uses
 * ParagraphSerializer directly. Decoding accepts the elements in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContextualMenuGroupSerializer : GeneratedSerializer<ContextualMenuGroup> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.ContextualMenuGroup", this, 2)
            .apply {
                // Marked optional, so a missing title decodes to null instead of failing.
                addElement("title", true)
                // Required, so decoding input that has no items throws MissingFieldException.
                addElement("items", false)
            }

    /**
     * The !! holds only while the companion fills slot 1; slot 0 is built here as a nullable
     * Paragraph serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        ContextualMenuGroup.childSerializers
            .let { arrayOf(ParagraphSerializer.nullable, it[1]!!) }

    override fun deserialize(decoder: Decoder): ContextualMenuGroup =
        descriptor.let { desc ->
            decoder.beginStructure(desc).run {
            val serializers = ContextualMenuGroup.childSerializers
            var loop = true
            var _the_title: Paragraph? = null
            var _the_items: ImmutableList<ContextualMenuItem>? = null
            // Loops until the decoder reports DECODE_DONE, and any index outside 0..1 throws
            // UnknownFieldException. A repeated index passes the earlier value in as the previous
            // value, so the decoder may merge it or replace it.
            while (loop) {
                when (val i = decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> _the_title = decodeNullableSerializableElement(desc, 0, ParagraphSerializer, _the_title)
                    1 -> _the_items = decodeSerializableElement(desc, 1, serializers[1] as KSerializer<ImmutableList<ContextualMenuItem>>, _the_items)
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(desc)
            ContextualMenuGroup(
                    _the_title,
                    _the_items ?: throw MissingFieldException("items", desc.serialName))
            }
        }

    override fun serialize(encoder: Encoder, value: ContextualMenuGroup) {
        descriptor.let { desc ->
            encoder.beginStructure(desc).run {
            // A null title is skipped unless the format asks to encode defaults. For example, a
            // group with a null title writes only the items element.
            if (shouldEncodeElementDefault(desc, 0) || value.title != null)
                encodeNullableSerializableElement(desc, 0, ParagraphSerializer, value.title)
            encodeSerializableElement(desc, 1, ContextualMenuGroup.childSerializers[1] as KSerializer<ImmutableList<ContextualMenuItem>>, value.items)
            endStructure(desc)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

}
