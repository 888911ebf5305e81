/*
 * Reads and writes a GuideSection as a two-element structure: a string sectionId at index 0 and a
 * Paragraph title at index 1, both required. Deserialize collects elements in whatever order the
 * decoder yields them, tracks the ones it has seen in a two-bit mask and rejects input that lacks
 * either. It then passes the mask, title and sectionId to GuideSection's constructor in that
 * argument order. Serialize always writes both elements, id first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GuideSectionSerializer: GeneratedSerializer<GuideSection> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.GuideSection", this, 2).apply {
        addElement("sectionId", false)
        addElement("title", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        ParagraphSerializer
    )

    override fun deserialize(decoder: Decoder): GuideSection = decoder.beginStructure(descriptor).run {
        val fields = arrayOfNulls<Any>(2)

        var end = false
        var bits = 0
        while (!end) {
            val index = decodeElementIndex(descriptor)
            if (index == -1) {
                end = true
                continue
            }
            val field: Any = when (index) {
                0 -> decodeStringElement(descriptor, 0)
                1 -> decodeSerializableElement(descriptor, 1, ParagraphSerializer, fields[1])
                else -> throw UnknownFieldException(index)
            }
            fields[index] = field
            bits = bits or (1 shl index)
        }

        endStructure(descriptor)
        // bits and 3 keeps only the two element bits; input holding only sectionId gives 1, not 3,
        // so decoding fails and names title.
        if (bits and 3 != 3) throwMissingFieldException(bits, 3, descriptor)

        // The casts are nullable because the slots start as null, although the mask check above
        // guarantees that both slots were filled.
        val sectionId = fields[0] as String?
        val title = fields[1] as Paragraph?

        GuideSection(bits, title, sectionId)
    }

    override fun serialize(encoder: Encoder, value: GuideSection) {
        val output = descriptor.let { encoder.beginStructure(it) }

        output.encodeStringElement(descriptor, 0, value.sectionId)
        output.encodeSerializableElement(descriptor, 1, ParagraphSerializer, value.title)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
