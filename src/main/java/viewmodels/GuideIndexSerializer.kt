/*
 * Converts a GuideIndex to and from any kotlinx.serialization format as a three-element structure
 * of guideSections, title and buttonTitle, all required. The descriptor fixes the element names
 * and order. Serialize writes the three elements in that order. Deserialize accepts indices in
 * whatever order the decoder yields them, records each one in a bit mask and fails unless all
 * three arrived. The section list's serializer comes from GuideIndex.serializers, so that array
 * and this object must stay aligned by index. The suppression lets the file call the library's
 * internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import items.Items
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GuideIndexSerializer: GeneratedSerializer<GuideIndex> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.GuideIndex", this, 3).apply {
        addElement("guideSections", false)
        addElement("title", false)
        addElement("buttonTitle", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GuideIndex.serializers[0]!!,
        ParagraphSerializer,
        ParagraphSerializer
    )

    override fun deserialize(decoder: Decoder): GuideIndex = decoder.beginStructure(descriptor).run {
        // Slots are indexed like the descriptor; if a key is repeated, the later value overwrites
        // its slot and its bit stays set.
        val fields = arrayOfNulls<Any>(3)
        var end = false
        var bits = 0

        while (!end) {
            val index = decodeElementIndex(descriptor)
            if (index == -1) {
                end = true
                continue
            }

            val field: Any = when (index) {
                0 -> decodeSerializableElement(descriptor, 0, GuideIndex.serializers[0] as KSerializer<Any>, fields[0])
                1 -> decodeSerializableElement(descriptor, 1, ParagraphSerializer, fields[1])
                2 -> decodeSerializableElement(descriptor, 2, ParagraphSerializer, fields[2])
                else -> throw UnknownFieldException(index)
            }

            fields[index] = field
            // Bit i marks element i as seen. With only title and buttonTitle present, bits is
            // 0b110 = 6, and 6 and 7 is not 7, so decoding throws and names the missing field.
            bits = bits or (1 shl index)
        }

        endStructure(descriptor)

        // all three fields are required
        if (7 != (bits and 7)) throwMissingFieldException(bits, 7, descriptor)

        GuideIndex(
            fields[0] as Items<GuideSection>,
            fields[1] as Paragraph,
            fields[2] as Paragraph
        )
    }

    override fun serialize(encoder: Encoder, value: GuideIndex) {
        val strategy = descriptor.let { encoder.beginStructure(it) }
        val serializer = GuideIndex.serializers[0] as KSerializer<Any>

        strategy.encodeSerializableElement(descriptor, 0, serializer, value.guideSections)
        strategy.encodeSerializableElement(descriptor, 1, ParagraphSerializer, value.title)
        strategy.encodeSerializableElement(descriptor, 2, ParagraphSerializer, value.buttonTitle)
        strategy.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
