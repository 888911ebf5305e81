/*
 * Writes and reads a MotivationEntry as a structure of two required strings, heading at index 0
 * and paragraph at index 1. serialize emits both strings in that order between beginStructure and
 * endStructure. deserialize loops over decodeElementIndex and stores each string it meets. It
 * marks each one in a bit field, then passes the values and bits to MotivationEntry's internal
 * constructor, which throws if either field is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MotivationEntrySerializer : GeneratedSerializer<MotivationEntry> {
    /**
     * The element order here fixes the indices used below, 0 for heading and 1 for paragraph, and
     * marks both as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("se.norsazo.consent.management.model.serializable.MotivationEntry", this, 2 /* Field count */).apply {
        addElement("heading", /*isOptional = */false)
        addElement("paragraph", /*isOptional = */false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun serialize(encoder: Encoder, obj: MotivationEntry) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, obj.heading)
        composite.encodeStringElement(descriptor, 1, obj.paragraph)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MotivationEntry {
        val composite = decoder.beginStructure(descriptor)

        var heading: String? = null
        var paragraph: String? = null
        // Bit 0b1 records heading and bit 0b10 records paragraph. Input with only heading leaves
        // 0b1, and the constructor rejects that.
        var _bitField = 0

        var continueLoop = true
        while (continueLoop) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    heading = composite.decodeStringElement(descriptor, 0)
                    _bitField = _bitField or 0b1
                }
                1 -> {
                    paragraph = composite.decodeStringElement(descriptor, 1)
                    _bitField = _bitField or 0b10
                }
                // A repeated index overwrites the earlier string, so the last occurrence wins.
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        return MotivationEntry(heading, _bitField, paragraph)
    }
}
