/*
 * Hand-written kotlinx.serialization serializer for CustomEventValue. It is built on the plugin's
 * internal GeneratedSerializer and descriptor classes, which is why the file opts into internal
 * API and suppresses visibility errors. The descriptor, childSerializers, deserialize and
 * serialize all share one index scheme: 0 key, 1 stringValue, 2 numericValue. deserialize records
 * each field it meets as a bit in a mask and passes the mask to CustomEventValue's mask-taking
 * constructor, which throws when key is missing and sets fields whose bit is clear to null.
 * serialize always writes key and writes the two optional fields only when they are set or when
 * the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CustomEventValueSerializer : GeneratedSerializer<CustomEventValue> {
    /**
     * Element order here must match the indices used below. The boolean marks whether a field may
     * be absent, so only key is required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.CustomEventValue", this, 3).apply {
            addElement("key", false)
            addElement("stringValue", true)
            addElement("numericValue", true)
        }

    override fun childSerializers() = arrayOf<KSerializer<*>>(
        /* 0 */ String.serializer(),
        /* 1 */ String.serializer().nullable,
        /* 2 */ Double.serializer().nullable
    )

    /**
     * Example: input holding key and numericValue sets seen to 0x1 or 0x4 = 5, so stringValue
     * stays null. Input without key leaves bit 0x1 clear, and the constructor throws
     * MissingFieldException.
     */
    override fun deserialize(decoder: Decoder): CustomEventValue {
        val input = decoder.beginStructure(descriptor)
        var key: String? = null
        var stringValue: String? = null
        var numericValue: Double? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    key = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    stringValue = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), stringValue)
                    seen = seen or 0x2
                }

                2 -> {
                    numericValue = input.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), numericValue)
                    seen = seen or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return CustomEventValue(seen, numericValue, key, stringValue)
    }

    override fun serialize(encoder: Encoder, value: CustomEventValue) {
        val output = encoder.beginStructure(descriptor)
        val writer = output
        writer.encodeStringElement(descriptor, 0, value.key)
        // Optional fields are written when set or when the format asks for defaults
        if (writer.shouldEncodeElementDefault(descriptor, 1) || value.stringValue != null) {
            writer.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.stringValue)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 2) || value.numericValue != null) {
            writer.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.numericValue)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
