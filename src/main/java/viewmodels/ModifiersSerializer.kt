/*
 * Serializes Modifiers as seven optional elements in constructor order. The first five use their
 * serializers directly, while background and enforcedTheme take theirs from
 * Modifiers.childSerializers at indices 5 and 6, cast to the concrete type and made nullable.
 * Every element defaults to null and each local starts at null, so deserialize needs no seen bits:
 * anything absent just stays null. serialize mirrors that by skipping any null element unless the
 * format asks for defaults to be encoded.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ModifiersSerializer : GeneratedSerializer<Modifiers> {
    /**
     * Every element is flagged optional, and the order here sets the indices that
     * childSerializers, deserialize and serialize all rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.Modifiers", this, 7).apply {
            addElement("padding", true)
            addElement("backgroundColor", true)
            addElement("border", true)
            addElement("fillWidth", true)
            addElement("fillHeight", true)
            addElement("background", true)
            addElement("enforcedTheme", true)
        }

    /**
     * Each entry is wrapped with nullable so the element descriptors report the fields as
     * nullable, matching the Modifiers properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = Modifiers.childSerializers
        return arrayOf(
            PaddingSerializer.nullable,
            String.serializer().nullable,
            BorderSerializer.nullable,
            FillWidthSerializer.nullable,
            FillHeightSerializer.nullable,
            (childSerializers[5]!! as KSerializer<Background>).nullable,
            (childSerializers[6]!! as KSerializer<EnforcedTheme>).nullable,
        )
    }

    /**
     * Stops at DECODE_DONE, and an index above 6 throws UnknownFieldException. A repeated element
     * replaces the earlier value unless its serializer merges with the previous one passed in.
     */
    override fun deserialize(decoder: Decoder): Modifiers {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Read once per call; the same array supplies the background and enforcedTheme serializers
        // in the loop below.
        val childSerializers = Modifiers.childSerializers

        var padding: Padding? = null
        var backgroundColor: String? = null
        var border: Border? = null
        var fillWidth: FillWidth? = null
        var fillHeight: FillHeight? = null
        var background: Background? = null
        var enforcedTheme: EnforcedTheme? = null

        var shouldContinue = true
        while (shouldContinue) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                // Each element goes through decodeNullableSerializableElement, so an explicit null
                // in the input sets the field to null just as omitting it would.
                0 -> padding = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, PaddingSerializer, padding)
                1 -> backgroundColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), backgroundColor)
                2 -> border = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BorderSerializer, border)
                3 -> fillWidth = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, FillWidthSerializer, fillWidth)
                4 -> fillHeight = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, FillHeightSerializer, fillHeight)
                // The polymorphic Background serializer picks which subclass to build from the
                // input; the unchecked cast only fixes the static type.
                5 -> background = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    childSerializers[5]!! as KSerializer<Background>,
                    background,
                )
                6 -> enforcedTheme = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    childSerializers[6]!! as KSerializer<EnforcedTheme>,
                    enforcedTheme,
                )

                else -> throw UnknownFieldException(index)
            }
        }
        // After endStructure the seven locals go straight into the constructor with no
        // required-field check.
        compositeDecoder.endStructure(descriptor)
        return Modifiers(padding, backgroundColor, border, fillWidth, fillHeight, background, enforcedTheme)
    }

    override fun serialize(encoder: Encoder, value: Modifiers) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Example: a Modifiers with only padding set writes one element when the format does not
        // ask for defaults. If shouldEncodeElementDefault returns true, all seven are passed to
        // the encoder, nulls included.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.padding != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, PaddingSerializer, value.padding)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.backgroundColor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.backgroundColor)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.border != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, BorderSerializer, value.border)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.fillWidth != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, FillWidthSerializer, value.fillWidth)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.fillHeight != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, FillHeightSerializer, value.fillHeight)
        }
        // Indices 5 and 6 must use the same serializers as deserialize so that a written
        // Background can be read back as the same subclass.
        val childSerializers = Modifiers.childSerializers
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.background != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                childSerializers[5]!! as KSerializer<Background>,
                value.background,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.enforcedTheme != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                6,
                childSerializers[6]!! as KSerializer<EnforcedTheme>,
                value.enforcedTheme,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Modifiers is not generic, so no type-parameter serializers exist.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
