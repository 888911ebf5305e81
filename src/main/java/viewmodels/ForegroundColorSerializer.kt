/*
 * Serializes ForegroundColor as a structure with one required string element, name. Deserializing
 * tracks in one seen bit whether name was read and throws a missing-field error when it was not.
 * Serializing always writes name.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ForegroundColorSerializer : GeneratedSerializer<ForegroundColor> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ForegroundColor", this, 1).apply {
            addElement("name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.Companion.serializer(),
        )

    override fun deserialize(decoder: Decoder): ForegroundColor {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var name: String? = null
        // Bit 0 records that name was read, and an empty structure leaves it 0 and fails the check
        // after endStructure.
        var seenBits: Int = 0b0
        var shouldContinue = true
        while (shouldContinue) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0 -> {
                    name = compositeDecoder.decodeStringElement(
                        descriptor,
                        0,
                    )
                    seenBits = seenBits or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input with no name element leaves seenBits at 0. Because 0 and 0b1 differ, this
        // throws before name!! is reached.
        if ((seenBits and 0b1) != 0b1) {
            throwMissingFieldException(seenBits, 0b1, descriptor)
        }
        return ForegroundColor(name!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: ForegroundColor,
    ) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // name has no default, so it is written unconditionally.
        compositeEncoder.encodeStringElement(
            descriptor,
            0,
            value.name,
        )
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * ForegroundColor takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
