/*
 * Converts PublishersResponse to and from a one-element structure holding the publishers list at
 * index 0. The list serializer is taken from slot 0 of PublishersResponse.serializers and cast to
 * KSerializer<List<*>>, so the element type depends on whatever serializer that slot holds.
 * Decoding requires the element and throws MissingFieldException when it is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PublishersResponseSerializer : GeneratedSerializer<PublishersResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.PublishersResponse", this, 1)
            .apply {
                addElement("publishers", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
        PublishersResponse.serializers
            .let { arrayOf(it[0]) }

    override fun deserialize(decoder: Decoder): PublishersResponse =
        descriptor.let { desc ->
            decoder.beginStructure(desc).run {
            val serializers = PublishersResponse.serializers
            var loop = true
            // Typed List<*> because only the serializer in slot 0 fixes the element type.
            var _the_publishers: List<*>? = null
            while (loop) {
                when (val i = decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> _the_publishers = decodeSerializableElement(desc, 0, serializers[0] as KSerializer<List<*>>, _the_publishers)
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(desc)
            // The first argument is always the constant 1, whatever the input; only publishers
            // comes from the decoded data.
            PublishersResponse(1,
                    _the_publishers ?: throw MissingFieldException("publishers", desc.serialName))
            }
        }

    override fun serialize(encoder: Encoder, value: PublishersResponse) {
        descriptor.let { desc ->
            encoder.beginStructure(desc).run {
            val serializers = PublishersResponse.serializers
            // The publishers element is always written, since it has no default to skip.
            encodeSerializableElement(desc, 0, serializers[0] as KSerializer<List<*>>, value.publishers)
            endStructure(desc)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

}
