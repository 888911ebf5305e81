/*
 * Writes and reads PersistedConsentState as a structure with a required consentForm at index 0,
 * handled by ConsentDataSerializer, and an optional long timestamp at index 1. serialize always
 * writes the form and writes the timestamp only under the condition below. deserialize collects
 * the elements in any order and marks each one found in a bit field. It then passes the bits to
 * the internal constructor, which enforces the form and fills in a missing timestamp.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlin.time.Clock

object PersistedConsentStateSerializer : GeneratedSerializer<PersistedConsentState> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("se.norsazo.consent.management.model.serializable.PersistedConsentState", this, 2 /* Field count */).apply {
        addElement("consentForm", /*isOptional = */false)
        addElement("timestamp", /*isOptional = */true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ConsentDataSerializer, LongSerializer)

    override fun serialize(encoder: Encoder, obj: PersistedConsentState) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ConsentDataSerializer, obj.consentForm)
        val timestamp = obj.timestamp
        // A timestamp equal to the clock's current second is left out unless the format asks for
        // defaults. Decoding such output later yields the clock time at that later moment instead.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || timestamp != Clock.System.now().epochSeconds) {
            composite.encodeLongElement(descriptor, 1, timestamp)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PersistedConsentState {
        val composite = decoder.beginStructure(descriptor)

        var consentForm: ConsentData? = null
        // 0L only initializes the variable; when bit 1 stays clear the constructor discards it.
        var timestamp = 0L
        var _bitField = 0

        var continueLoop = true
        while (continueLoop) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The value read so far is passed as previousValue, so a repeated index
                    // receives what was already decoded.
                    consentForm = composite.decodeSerializableElement(descriptor, 0, ConsentDataSerializer, consentForm)
                    _bitField = _bitField or 0b1
                }
                1 -> {
                    timestamp = composite.decodeLongElement(descriptor, 1)
                    _bitField = _bitField or 0b10
                }
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        // Bit 0b1 means consentForm was found and bit 0b10 means timestamp was found.
        return PersistedConsentState(_bitField, consentForm, timestamp)
    }
}
