/*
 * Converts a Paragraph to and from a fourteen-element structure in which every element is
 * optional. Deserialize gathers the elements that are present into an array and a bit mask, then
 * passes both to a Paragraph constructor that takes the mask first. Serialize writes an element
 * only when it differs from its default or when the encoder asks for defaults through
 * shouldEncodeElementDefault. The serializers for alignment, styles and linkHelixBundles come from
 * Paragraph.serializers by element index, so that array, the descriptor order and both methods
 * must change together. The imports alias HelixBundles as Bundles and the immutable list type as
 * Items.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import viewmodels.HelixBundles as Bundles
import kotlinx.collections.immutable.ImmutableList as Items
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ParagraphSerializer: GeneratedSerializer<Paragraph> {
    /**
     * Each element is added with isOptional true, so a decoder accepts input lacking any of them;
     * the count 14 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Paragraph", this, 14).apply {
        addElement("text", true)
        addElement("lineSpacing", true)
        addElement("alignment", true)
        addElement("styles", true)
        addElement("clickable", true)
        addElement("accessibilityLabel", true)
        addElement("accessibilityHeading", true)
        addElement("letterSpacing", true)
        addElement("linkColor", true)
        addElement("linkHelixBundles", true)
        addElement("maxLines", true)
        addElement("minLines", true)
        addElement("selectable", true)
        addElement("modifiers", true)
    }

    /**
     * Mirrors the decode types: elements 0, 1 and 12 are non-null primitives, elements 2 and 3 use
     * Paragraph.serializers directly, and the rest are wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val sers = Paragraph.serializers
        return arrayOf(
            String.serializer(),
            Float.serializer(),
            sers[2]!!,
            sers[3]!!,
            ClickableSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Float.serializer().nullable,
            String.serializer().nullable,
            (sers[9] as KSerializer<Any>).nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer(),
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Paragraph = decoder.beginStructure(descriptor).run {
        val sers = Paragraph.serializers
        // There is one slot per element. A slot stays null when its element is absent, and the
        // mask tells that apart from an explicit null.
        var fields = arrayOfNulls<Any>(14)
        var end = false
        var bits = 0

        while (!end) {
            val index = decodeElementIndex(descriptor)
            // -1 ends the loop. Every other index up to 13 decodes with the serializer for that
            // element and passes the slot's earlier value as the previous value.
            val field: Any? = when (index) {
                -1 -> {
                    end = true
                    continue
                }
                0 -> decodeStringElement(descriptor, 0)
                // An absent lineSpacing leaves fields[1] null, so the constructor call below
                // passes 0.0f with bit 1 clear; selectable is handled the same way, with false and
                // bit 12.
                1 -> decodeFloatElement(descriptor, 1)
                2 -> decodeSerializableElement(descriptor, 2, sers[2] as KSerializer<Any>, fields[2])
                3 -> decodeSerializableElement(descriptor, 3, sers[3] as KSerializer<Any>, fields[3])
                4 -> decodeNullableSerializableElement(descriptor, 4, ClickableSerializer, fields[4])
                5 -> decodeNullableSerializableElement(descriptor, 5, String.serializer(), fields[5])
                6 -> decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), fields[6])
                7 -> decodeNullableSerializableElement(descriptor, 7, Float.serializer(), fields[7])
                8 -> decodeNullableSerializableElement(descriptor, 8, String.serializer(), fields[8])
                9 -> decodeNullableSerializableElement(descriptor, 9, sers[9] as KSerializer<Any>, fields[9])
                10 -> decodeNullableSerializableElement(descriptor, 10, Int.serializer(), fields[10])
                11 -> decodeNullableSerializableElement(descriptor, 11, Int.serializer(), fields[11])
                12 -> decodeBooleanElement(descriptor, 12)
                13 -> decodeNullableSerializableElement(descriptor, 13, ModifiersSerializer, fields[13])
                else -> throw UnknownFieldException(index)
            }

            fields[index] = field
            // For example, input with only text and selectable sets bits to 1 or 4096, which is
            // 4097.
            bits = bits or (1 shl index)
        }

        // No mask check follows, because every element here is optional; even {} decodes, with
        // bits 0.
        endStructure(descriptor)

        // the constructor fills in defaults for every field missing from the bit mask
        Paragraph(
            bits,
            fields[0] as String?,
            (fields[1] as Float?) ?: 0.0f,
            fields[2] as Alignment2?,
            fields[3] as Items<ParagraphStyleSpan>?,
            fields[4] as Clickable?,
            fields[5] as String?,
            fields[6] as Boolean?,
            fields[7] as Float?,
            fields[8] as String?,
            fields[9] as Bundles?,
            fields[10] as Int?,
            fields[11] as Int?,
            (fields[12] as Boolean?) ?: false,
            fields[13] as Modifiers?
        )
    }

    override fun serialize(encoder: Encoder, value: Paragraph) {
        val strategy = descriptor.let { encoder.beginStructure(it) }
        val companion = Paragraph.Companion

        // Each element below follows one pattern: it is encoded when the format wants defaults or
        // when the value differs from its default. The defaults are empty text, 1.2f spacing, LEFT
        // alignment, an empty style list, false for selectable, and null for the nullable
        // elements, except the label.
        val f = strategy.shouldEncodeElementDefault(descriptor, 0)
        val text = value.text
        if (f || text != "") strategy.encodeStringElement(descriptor, 0, text)

        val line = strategy.shouldEncodeElementDefault(descriptor, 1)
        val lineSpacing = value.lineSpacing
        if (line || lineSpacing != 1.2f) strategy.encodeFloatElement(descriptor, 1, lineSpacing)

        val align = strategy.shouldEncodeElementDefault(descriptor, 2)
        val serializers = Paragraph.serializers
        val alignment = value.alignment
        if (align || alignment != Alignment2.LEFT) strategy.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any>, alignment)

        val styles = strategy.shouldEncodeElementDefault(descriptor, 3)
        val style = value.styles
        // The check compares by content against a fresh empty persistent list, so any empty styles
        // list is omitted.
        if (styles || style != persistentListOf<ParagraphStyleSpan>()) strategy.encodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Any>, style)

        strategy.shouldEncodeElementDefault(descriptor, 4).let {
            val clickable = value.clickable
            if (it || clickable != null) strategy.encodeNullableSerializableElement(descriptor, 4, ClickableSerializer, clickable)
        }

        strategy.shouldEncodeElementDefault(descriptor, 5).let {
            val text = value.accessibilityLabel
            val b = value.text
            // The label's default is derived: the label is omitted when it equals
            // TextCleaner.cleanText applied to the paragraph's text and its styles, held in style
            // above.
            if (it || text != TextCleaner.cleanText(b, style)) strategy.encodeNullableSerializableElement(descriptor, 5, String.serializer(), text)
        }

        strategy.shouldEncodeElementDefault(descriptor, 6).let {
            val bool = value.accessibilityHeading
            if (it || bool != null) strategy.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), bool)
        }

        strategy.shouldEncodeElementDefault(descriptor, 7).let {
            val float = value.letterSpacing
            if (it || float != null) strategy.encodeNullableSerializableElement(descriptor, 7, Float.serializer(), float)
        }

        strategy.shouldEncodeElementDefault(descriptor, 8).let {
            val linkColor = value.linkColor
            if (it || linkColor != null) strategy.encodeNullableSerializableElement(descriptor, 8, String.serializer(), linkColor)
        }

        strategy.shouldEncodeElementDefault(descriptor, 9).let {
            val links = value.linkHelixBundles
            // linkHelixBundles uses the serializer at Paragraph.serializers[9]. A null value is
            // skipped unless defaults are requested, in which case the null itself is encoded.
            if (it || links != null) strategy.encodeNullableSerializableElement(descriptor, 9, serializers[9] as KSerializer<Any>, links)
        }

        strategy.shouldEncodeElementDefault(descriptor, 10).let {
            val maxLines = value.maxLines
            if (it || maxLines != null) strategy.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), maxLines)
        }

        strategy.shouldEncodeElementDefault(descriptor, 11).let {
            val minLines = value.minLines
            if (it || minLines != null) strategy.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), minLines)
        }

        strategy.shouldEncodeElementDefault(descriptor, 12).let {
            val selectable = value.selectable
            // selectable is a non-null Boolean written with encodeBooleanElement, so it is omitted
            // only when it is false.
            if (it || selectable != false) strategy.encodeBooleanElement(descriptor, 12, selectable)
        }

        strategy.shouldEncodeElementDefault(descriptor, 13).let {
            val modifiers = value.modifiers
            if (it || modifiers != null) strategy.encodeNullableSerializableElement(descriptor, 13, ModifiersSerializer, modifiers)
        }

        // Closes the structure opened at the top; every element write must come before it.
        strategy.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
