/*
 * Converts VideoPreview values to and from kotlinx.serialization formats using the plugin's
 * internal serializer classes. Eight elements share one index scheme across childSerializers, the
 * descriptor, serialize and deserialize. The two list elements, items and overlay, use serializers
 * taken from VideoPreview.serializers and cast at each use. deserialize records a presence bit per
 * element and passes the mask with the values to VideoPreview's mask-taking constructor. serialize
 * always writes svtId and aspectRatio and writes each other element only when it differs from its
 * default or the format requests defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.collections.immutable.persistentListOf

object VideoPreviewSerializer : GeneratedSerializer<VideoPreview> {
    /**
     * Entry 6 wraps the overlay serializer in nullable because overlay may be null. Entry 5 is
     * used as is, since items is never null.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(
        /* 0 */ String.serializer(),
        /* 1 */ String.serializer(),
        /* 2 */ Int.serializer().nullable,
        /* 3 */ GradientSerializer.nullable,
        /* 4 */ GradientSerializer.nullable,
        /* 5 */ VideoPreview.serializers[5],
        /* 6 */ (VideoPreview.serializers[6] as KSerializer<Items>).nullable,
        /* 7 */ ModifiersSerializer.nullable
    )

    /**
     * svtId and aspectRatio are required; the other six may be omitted.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("VideoPreview", this, 8).apply {
            addElement("svtId", false)
            addElement("aspectRatio", false)
            addElement("width", true)
            addElement("gradient", true)
            addElement("darkGradient", true)
            addElement("items", true)
            addElement("overlay", true)
            addElement("modifiers", true)
        }

    override fun serialize(encoder: Encoder, value: VideoPreview) {
        val output = encoder.beginStructure(descriptor)
        val writer = output
        // Both required strings are written unconditionally, in element order.
        writer.encodeStringElement(descriptor, 0, value.svtId)
        writer.encodeStringElement(descriptor, 1, value.aspectRatio)
        // Optional fields are written when not at their default or when the format asks for defaults
        if (writer.shouldEncodeElementDefault(descriptor, 2) || value.width != null) {
            writer.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.width)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 3) || value.gradient != null) {
            writer.encodeNullableSerializableElement(descriptor, 3, GradientSerializer, value.gradient)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 4) || value.darkGradient != null) {
            writer.encodeNullableSerializableElement(descriptor, 4, GradientSerializer, value.darkGradient)
        }
        // items is compared with an empty persistent list. By List equality any empty list
        // matches, so items is written only when it has elements, unless defaults are requested.
        if (writer.shouldEncodeElementDefault(descriptor, 5) || value.items != persistentListOf<Item>()) {
            writer.encodeSerializableElement(
                descriptor,
                5,
                VideoPreview.serializers[5] as KSerializer<ImmutableList<*>>,
                value.items
            )
        }
        if (writer.shouldEncodeElementDefault(descriptor, 6) || value.overlay != null) {
            // overlay goes through the nullable encode call, so a null overlay is written as an
            // explicit null when defaults are requested.
            writer.encodeNullableSerializableElement(
                descriptor,
                6,
                VideoPreview.serializers[6] as KSerializer<ImmutableList<*>>,
                value.overlay
            )
        }
        if (writer.shouldEncodeElementDefault(descriptor, 7) || value.modifiers != null) {
            writer.encodeNullableSerializableElement(descriptor, 7, ModifiersSerializer, value.modifiers)
        }
        // Closing the structure after the last element lets the format finish the object.
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VideoPreview {
        val input = decoder.beginStructure(descriptor)
        var svtId: String? = null
        var aspectRatio: String? = null
        var width: Int? = null
        var gradient: Gradient? = null
        var darkGradient: Gradient? = null
        var items: ImmutableList<*>? = null
        var overlay: ImmutableList<*>? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        // decodeElementIndex returns -1 when the input has no more elements; indices outside 0..7
        // raise UnknownFieldException.
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                // Bits are 1 shl index. An input holding svtId, aspectRatio and items sets 0x1,
                // 0x2 and 0x20, giving 0x23, while the bits for width, both gradients, overlay and
                // modifiers stay clear.
                0 -> {
                    svtId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    aspectRatio = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    width = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), width)
                    seen = seen or 0x4
                }

                3 -> {
                    gradient = input.decodeNullableSerializableElement(descriptor, 3, GradientSerializer, gradient)
                    seen = seen or 0x8
                }

                4 -> {
                    darkGradient = input.decodeNullableSerializableElement(descriptor, 4, GradientSerializer, darkGradient)
                    seen = seen or 0x10
                }

                5 -> {
                    // items uses the non-nullable decode call, unlike overlay, matching its
                    // non-null type.
                    items = input.decodeSerializableElement(
                        descriptor,
                        5,
                        VideoPreview.serializers[5] as KSerializer<ImmutableList<*>>,
                        items
                    )
                    seen = seen or 0x20
                }

                6 -> {
                    overlay = input.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        VideoPreview.serializers[6] as KSerializer<ImmutableList<*>>,
                        overlay
                    )
                    seen = seen or 0x40
                }

                7 -> {
                    modifiers = input.decodeNullableSerializableElement(descriptor, 7, ModifiersSerializer, modifiers)
                    seen = seen or 0x80
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments run mask first, then the eight values in element order; any element never read
        // is still null.
        return VideoPreview(
            seen,
            svtId,
            aspectRatio,
            width,
            gradient,
            darkGradient,
            items,
            overlay,
            modifiers
        )
    }

    /**
     * VideoPreview is not generic, so no type-parameter serializers exist.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
