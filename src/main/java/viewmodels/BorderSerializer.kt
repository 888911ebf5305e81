/*
 * Reads and writes Border as a three-element structure by hand. The descriptor names the elements
 * in constructor order, and childSerializers supplies their serializers at the same indices.
 * deserialize loops over whatever element indices the decoder reports. serialize writes each
 * element only when the format asks for defaults or the value differs from the constructor
 * default. All three elements are optional, so a missing element leaves the same default the
 * Border constructor uses.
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
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object BorderSerializer : GeneratedSerializer<Border> {
    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers, and the
     * true flags mark each element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.Border", this, 3).apply {
            addElement("color", true)
            addElement("thickness", true)
            addElement("cornerRadius", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Float.Companion.serializer(),
            Float.Companion.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): Border {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var color: String? = null
        // These starting values must equal Border's defaults, because an absent element is never
        // assigned. A repeated element is overwritten by the later read.
        var thickness = 0.0f
        var cornerRadius = 0.0f

        var shouldContinue = true
        while (shouldContinue) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0 -> color = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.Companion.serializer(), color)
                1 -> {
                    thickness = compositeDecoder.decodeFloatElement(descriptor, 1)
                }
                2 -> {
                    cornerRadius = compositeDecoder.decodeFloatElement(descriptor, 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return Border(color, thickness, cornerRadius)
    }

    override fun serialize(encoder: Encoder, value: Border) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.color != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                String.Companion.serializer(),
                value.color,
            )
        }
        // compareTo rather than != counts -0.0f and NaN as different from 0.0f, so a thickness of
        // -0.0f is still written. A thickness of 0.0f is skipped unless the format encodes
        // defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.thickness.compareTo(0.0f) != 0) {
            compositeEncoder.encodeFloatElement(
                descriptor,
                1,
                value.thickness,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.cornerRadius.compareTo(0.0f) != 0) {
            compositeEncoder.encodeFloatElement(
                descriptor,
                2,
                value.cornerRadius,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Border takes no type parameters, so there are none to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
