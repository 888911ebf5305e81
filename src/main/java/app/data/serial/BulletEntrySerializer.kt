/*
 * Writes and reads a BulletEntry as a structure of two required strings, icon at index 0 and text
 * at index 1. serialize emits both strings in that order between beginStructure and endStructure.
 * deserialize loops over decodeElementIndex and stores each string it meets. It records each one
 * in a bit field, then hands the values and bits to BulletEntry's internal constructor, which
 * throws if either field is missing.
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

object BulletEntrySerializer : GeneratedSerializer<BulletEntry> {
    /**
     * The element order here fixes the indices used below, 0 for icon and 1 for text, and marks
     * both as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("se.norsazo.consent.management.model.serializable.BulletEntry", this, 2 /* Field count */).apply {
        addElement("icon", /*isOptional = */false)
        addElement("text", /*isOptional = */false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun serialize(encoder: Encoder, obj: BulletEntry) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, obj.icon)
        composite.encodeStringElement(descriptor, 1, obj.text)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BulletEntry {
        val composite = decoder.beginStructure(descriptor)

        var icon: String? = null
        var text: String? = null
        // Bit 0b1 records icon and bit 0b10 records text. Input with only text leaves 0b10, and
        // the constructor rejects that.
        var _bitField = 0

        var continueLoop = true
        while (continueLoop) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    icon = composite.decodeStringElement(descriptor, 0)
                    _bitField = _bitField or 0b1
                }
                1 -> {
                    text = composite.decodeStringElement(descriptor, 1)
                    _bitField = _bitField or 0b10
                }
                // A repeated index overwrites the earlier string, so the last occurrence wins.
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        return BulletEntry(icon, _bitField, text)
    }
}
