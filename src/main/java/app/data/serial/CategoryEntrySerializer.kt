/*
 * Encodes CategoryEntry as a structure with eight elements whose serial names match the
 * properties, except defaultValue, which appears as "default". Decoding sets one bit of bits0 for
 * each element it sees and rejects input that lacks any of the four required elements. It then
 * fills in absent optional elements: default becomes false, consented copies the resolved default,
 * motivation becomes an empty list and headingSuffix stays null. Encoding mirrors those defaults
 * by leaving out optional elements that equal them, so an omitted element decodes back to the same
 * value.
 */
package app.data.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CategoryEntrySerializer : GeneratedSerializer<CategoryEntry> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "se.norsazo.consent.management.model.serializable.CategoryEntry") {
        // Index 0 carries the serial name "default" while the property is defaultValue; bit 0
        // (value 1) tracks it during decoding.
        element("default", Boolean.serializer().descriptor, isOptional = true)
        element("consented", Boolean.serializer().descriptor, isOptional = true)
        element("paragraph", String.serializer().descriptor, isOptional = false)
        element("heading", String.serializer().descriptor, isOptional = false)
        element("key", String.serializer().descriptor, isOptional = false)
        // Nullable and optional: both an absent element and an explicit null leave headingSuffix
        // null.
        element("headingSuffix", String.serializer().nullable.descriptor, isOptional = true)
        element("isToggleable", Boolean.serializer().descriptor, isOptional = false)
        element("motivation", CategoryEntry.serializers[7]!!.value.descriptor, isOptional = true)
    }

    /**
     * Array positions follow the descriptor's element indices 0 to 7, and position 7 reuses the
     * same lazy list serializer as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            CategoryEntry.serializers[7]!!.value)

    override fun deserialize(decoder: Decoder): CategoryEntry {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        var defaultValue: Boolean? = null
        var consented: Boolean? = null
        var paragraph: String? = null
        var heading: String? = null
        var key: String? = null
        var headingSuffix: String? = null
        var isToggleable: Boolean? = null
        var motivation: List<ConsentCategory>? = null
        var indx = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    indx = 0
                    defaultValue = input.decodeBooleanElement(serialDesc,
                            0)
                    bits0 = bits0 or (1 shl indx)
                }
                1 -> {
                    indx = 1
                    consented = input.decodeBooleanElement(serialDesc,
                            1)
                    bits0 = bits0 or (1 shl indx)
                }
                2 -> {
                    indx = 2
                    paragraph = input.decodeStringElement(serialDesc,
                            2)
                    bits0 = bits0 or (1 shl indx)
                }
                3 -> {
                    indx = 3
                    heading = input.decodeStringElement(serialDesc,
                            3)
                    bits0 = bits0 or (1 shl indx)
                }
                4 -> {
                    indx = 4
                    key = input.decodeStringElement(serialDesc,
                            4)
                    bits0 = bits0 or (1 shl indx)
                }
                5 -> {
                    indx = 5
                    // Decoded through a nullable call so that an explicit null is accepted; the
                    // earlier value is handed in as previousValue.
                    headingSuffix =
                            input.decodeNullableSerializableElement(serialDesc,
                                    indx,
                                    String.serializer(),
                                    headingSuffix)
                    bits0 = bits0 or (1 shl indx)
                }
                6 -> {
                    indx = 6
                    isToggleable = input.decodeBooleanElement(serialDesc,
                            6)
                    bits0 = bits0 or (1 shl indx)
                }
                7 -> {
                    indx = 7
                    @Suppress("UNCHECKED_CAST")
                    motivation = input.decodeSerializableElement(serialDesc,
                            indx,
                            CategoryEntry.serializers[7]!!.value,
                            motivation) as List<ConsentCategory>
                    bits0 = bits0 or (1 shl indx)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        input.endStructure(serialDesc)
        // paragraph, heading, key and isToggleable are required
        if (bits0 and 0x5c != 0x5c) {
            // 0x5c is 4 + 8 + 16 + 64, the bits of indices 2, 3, 4 and 6. For example, bits0 =
            // 0x1c lacks isToggleable, so decoding throws a missing-field exception.
            throwMissingFieldException(bits0, 0x5c, serialDesc)
        }
        // An absent default resolves to false. It is computed first because consented may depend
        // on it.
        val resolvedDefault = if (bits0 and 1 == 0)
            false
        else
            defaultValue!!
        // An absent consented takes the resolved default: input with default = true and no
        // consented yields consented = true. Bit value 128 is index 7; without it, motivation
        // becomes an empty list.
        return CategoryEntry(resolvedDefault,
                if (bits0 and 2 == 0)
                    resolvedDefault
                else
                    consented!!,
                paragraph!!,
                heading!!,
                key!!,
                headingSuffix,
                isToggleable!!,
                if (bits0 and 128 == 0)
                    emptyList()
                else
                    motivation!!)
    }

    override fun serialize(encoder: Encoder, value: CategoryEntry) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // default is written only when it is true or when the format encodes defaults, which
        // matches the false fallback used on decoding.
        if (output.shouldEncodeElementDefault(serialDesc,
                        0) || value.defaultValue)
            output.encodeBooleanElement(serialDesc, 0, value.defaultValue)
        // consented is written only when it differs from defaultValue. With defaultValue = true
        // and consented = true, just default is written, and decoding restores consented from it.
        if (output.shouldEncodeElementDefault(serialDesc,
                        1) || value.consented !=
                value.defaultValue)
            output.encodeBooleanElement(serialDesc, 1, value.consented)
        output.encodeStringElement(serialDesc, 2, value.paragraph)
        output.encodeStringElement(serialDesc, 3, value.heading)
        output.encodeStringElement(serialDesc, 4, value.key)
        // A null headingSuffix is omitted unless defaults are encoded, since decoding leaves it
        // null when absent.
        if (output.shouldEncodeElementDefault(serialDesc,
                        5) || value.headingSuffix !=
                null)
            output.encodeNullableSerializableElement(serialDesc,
                    5,
                    String.serializer(),
                    value.headingSuffix)
        output.encodeBooleanElement(serialDesc, 6, value.isToggleable)
        // An empty motivation list is omitted unless defaults are encoded; decoding restores it as
        // an empty list.
        if (output.shouldEncodeElementDefault(serialDesc,
                        7) || value.motivation !=
                emptyList<ConsentCategory>()) {
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(serialDesc,
                    7,
                    CategoryEntry.serializers[7]!!.value as KSerializer<List<ConsentCategory>>,
                    value.motivation)
        }
        output.endStructure(serialDesc)
    }
}
