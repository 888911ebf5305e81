/*
 * Encodes and decodes Image values through kotlinx.serialization using the plugin's internal
 * serializer and descriptor types. The ten elements keep one index scheme across childSerializers,
 * the descriptor, deserialize and serialize, so adding or moving a field means changing all four
 * together. deserialize collects the values and a bit mask of which elements appeared, then hands
 * both to Image's mask-taking constructor. serialize writes urlTemplate unconditionally and writes
 * each other element only when it differs from its default or the format asks for defaults.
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

object ImageSerializer : GeneratedSerializer<Image> {
    /**
     * Index i here is the serializer for element i of the descriptor. aspectRatio and blur are
     * non-null even though the descriptor lets them be absent.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(
        /* 0 */ String.serializer(),
        /* 1 */ String.serializer().nullable,
        /* 2 */ String.serializer(),
        /* 3 */ Boolean.serializer(),
        /* 4 */ GradientSerializer.nullable,
        /* 5 */ GradientSerializer.nullable,
        /* 6 */ BadgeSerializer.nullable,
        /* 7 */ BadgeSerializer.nullable,
        /* 8 */ Int.serializer().nullable,
        /* 9 */ ModifiersSerializer.nullable
    )

    /**
     * Only urlTemplate is marked required; every other element may be missing from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("Image", this, 10).apply {
            addElement("urlTemplate", false)
            addElement("darkUrlTemplate", true)
            addElement("aspectRatio", true)
            addElement("blur", true)
            addElement("gradient", true)
            addElement("darkGradient", true)
            addElement("topLeftBadge", true)
            addElement("bottomLeftBadge", true)
            addElement("width", true)
            addElement("modifiers", true)
        }

    /**
     * Each local starts at null or false and is passed on unchanged when its element never
     * appears; the matching mask bit then stays clear.
     */
    override fun deserialize(decoder: Decoder): Image {
        val input = decoder.beginStructure(descriptor)
        var urlTemplate: String? = null
        var darkUrlTemplate: String? = null
        var aspectRatio: String? = null
        var blur = false
        var gradient: Gradient? = null
        var darkGradient: Gradient? = null
        var topLeftBadge: Badge? = null
        var bottomLeftBadge: Badge? = null
        var width: Int? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // decodeElementIndex returns -1 once the structure is exhausted. An index outside 0..9
            // means the input names an element this descriptor does not know, and decoding stops
            // with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                // Bits are 1 shl index, from urlTemplate 0x1 through modifiers 0x200. An input
                // holding only urlTemplate and blur yields 0x1 or 0x8 = 0x9.
                0 -> {
                    urlTemplate = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    // The current local is passed as the previous value, so the format has the
                    // earlier result at hand if the element repeats.
                    darkUrlTemplate = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), darkUrlTemplate)
                    seen = seen or 0x2
                }

                2 -> {
                    aspectRatio = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    blur = input.decodeBooleanElement(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    gradient = input.decodeNullableSerializableElement(descriptor, 4, GradientSerializer, gradient)
                    seen = seen or 0x10
                }

                5 -> {
                    darkGradient = input.decodeNullableSerializableElement(descriptor, 5, GradientSerializer, darkGradient)
                    seen = seen or 0x20
                }

                6 -> {
                    topLeftBadge = input.decodeNullableSerializableElement(descriptor, 6, BadgeSerializer, topLeftBadge)
                    seen = seen or 0x40
                }

                7 -> {
                    bottomLeftBadge = input.decodeNullableSerializableElement(descriptor, 7, BadgeSerializer, bottomLeftBadge)
                    seen = seen or 0x80
                }

                8 -> {
                    width = input.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), width)
                    seen = seen or 0x100
                }

                9 -> {
                    modifiers = input.decodeNullableSerializableElement(descriptor, 9, ModifiersSerializer, modifiers)
                    seen = seen or 0x200
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments follow the mask-taking constructor's order: the mask first, then the fields in
        // element order.
        return Image(
            seen,
            urlTemplate,
            darkUrlTemplate,
            aspectRatio,
            blur,
            gradient,
            darkGradient,
            topLeftBadge,
            bottomLeftBadge,
            width,
            modifiers
        )
    }

    override fun serialize(encoder: Encoder, value: Image) {
        val output = encoder.beginStructure(descriptor)
        val writer = output
        // urlTemplate is required and always written, with no default check.
        writer.encodeStringElement(descriptor, 0, value.urlTemplate)
        // Optional fields are written when not at their default or when the format asks for defaults
        if (writer.shouldEncodeElementDefault(descriptor, 1) || value.darkUrlTemplate != null) {
            writer.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.darkUrlTemplate)
        }
        // aspectRatio is compared with "16:9" rather than null. A value of "16:9" is left out
        // unless the format asks for defaults, and any other string is written.
        if (writer.shouldEncodeElementDefault(descriptor, 2) || value.aspectRatio != "16:9") {
            writer.encodeStringElement(descriptor, 2, value.aspectRatio)
        }
        // blur is written only when true, or when defaults are requested; false is the value left
        // out.
        if (writer.shouldEncodeElementDefault(descriptor, 3) || value.blur) {
            writer.encodeBooleanElement(descriptor, 3, value.blur)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 4) || value.gradient != null) {
            writer.encodeNullableSerializableElement(descriptor, 4, GradientSerializer, value.gradient)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 5) || value.darkGradient != null) {
            writer.encodeNullableSerializableElement(descriptor, 5, GradientSerializer, value.darkGradient)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 6) || value.topLeftBadge != null) {
            writer.encodeNullableSerializableElement(descriptor, 6, BadgeSerializer, value.topLeftBadge)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 7) || value.bottomLeftBadge != null) {
            writer.encodeNullableSerializableElement(descriptor, 7, BadgeSerializer, value.bottomLeftBadge)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 8) || value.width != null) {
            writer.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.width)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 9) || value.modifiers != null) {
            writer.encodeNullableSerializableElement(descriptor, 9, ModifiersSerializer, value.modifiers)
        }
        // endStructure must follow the last element write so the format can close the object.
        output.endStructure(descriptor)
    }

    /**
     * Image is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
