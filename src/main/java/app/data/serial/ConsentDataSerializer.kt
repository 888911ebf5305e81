/*
 * Encodes ConsentData as step1, step2 and version, plus two optional elements for the derived
 * entry list and key map. Encoding writes each derived value only when it differs from what would
 * be recomputed from the object. Decoding passes null for any absent derived value, so the
 * ConsentData constructor derives it again. The three required elements are tracked in bits0 and
 * checked after the decode loop.
 */
package app.data.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConsentDataSerializer : GeneratedSerializer<ConsentData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "se.norsazo.consent.management.model.serializable.ConsentData") {
        element("step1", StepSerializer.descriptor, isOptional = false)
        element("step2", StepSerializer.descriptor, isOptional = false)
        element("version", Int.serializer().descriptor, isOptional = false)
        // Optional because ConsentData can rebuild both values from step2 when they are absent.
        element("consentEntries", ConsentData.serializers[3]!!.value.descriptor, isOptional = true)
        element("consentCategoriesMap", ConsentData.serializers[4]!!.value.descriptor, isOptional = true)
    }

    /**
     * The order must match the descriptor: two steps, the version, then serializers[3] and
     * serializers[4].
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StepSerializer,
            StepSerializer,
            Int.serializer(),
            ConsentData.serializers[3]!!.value,
            ConsentData.serializers[4]!!.value)

    override fun deserialize(decoder: Decoder): ConsentData {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        var step1: Step? = null
        var step2: Step? = null
        var version: Int? = null
        var consentEntries: List<CategoryEntry>? = null
        var consentCategoriesMap: Map<String, CategoryEntry>? = null
        var indx = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    indx = 0
                    // Passing the previous step1 as previousValue hands a repeated element to
                    // StepSerializer together with what was already read.
                    step1 = input.decodeSerializableElement(serialDesc, 0, StepSerializer, step1)
                    bits0 = bits0 or (1 shl indx)
                }
                1 -> {
                    indx = 1
                    step2 = input.decodeSerializableElement(serialDesc, 1, StepSerializer, step2)
                    bits0 = bits0 or (1 shl indx)
                }
                2 -> {
                    indx = 2
                    version = input.decodeIntElement(serialDesc, 2)
                    bits0 = bits0 or (1 shl indx)
                }
                3 -> {
                    indx = 3
                    // Decoded with the lazy list serializer at index 3; the result is cast because
                    // the array holds KSerializer<*>.
                    @Suppress("UNCHECKED_CAST")
                    consentEntries =
                            input.decodeSerializableElement(serialDesc,
                                    indx,
                                    ConsentData.serializers[indx]!!.value,
                                    consentEntries) as List<CategoryEntry>
                    bits0 = bits0 or (1 shl indx)
                }
                4 -> {
                    indx = 4
                    @Suppress("UNCHECKED_CAST")
                    consentCategoriesMap =
                            input.decodeSerializableElement(serialDesc,
                                    indx,
                                    ConsentData.serializers[indx]!!.value,
                                    consentCategoriesMap) as Map<String, CategoryEntry>
                    bits0 = bits0 or (1 shl indx)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        input.endStructure(serialDesc)
        // step1, step2 and version are required
        if (bits0 and 7 != 7) {
            // 7 covers bits 0, 1 and 2. For example, input with both steps but no version gives
            // bits0 = 3 and throws.
            throwMissingFieldException(bits0, 7, serialDesc)
        }
        // Bits 8 and 16 mark consentEntries and consentCategoriesMap. When a bit is unset, null
        // tells the internal constructor to keep its derived value, and a decoded map replaces the
        // one rebuilt from decoded entries.
        return ConsentData(step1!!,
                step2!!,
                version!!,
                if (bits0 and 8 == 0)
                    null
                else
                    consentEntries!!,
                if (bits0 and 16 == 0)
                    null
                else
                    consentCategoriesMap!!)
    }

    override fun serialize(encoder: Encoder, value: ConsentData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The two steps and the version are required and always written.
        output.encodeSerializableElement(serialDesc, 0, StepSerializer, value.step1)
        output.encodeSerializableElement(serialDesc, 1, StepSerializer, value.step2)
        output.encodeIntElement(serialDesc, 2, value.version)
        val entriesSerializer: Lazy<KSerializer<*>> = ConsentData.serializers[3]!!
        val obj: List<CategoryEntry> = value.consentEntries
        // Entries are written only when they differ from those flattened out of step2. For
        // example, an object built by the primary constructor omits them, and decoding rebuilds
        // the same list.
        if (output.shouldEncodeElementDefault(serialDesc,
                        3) || obj != value.step2.items.filterIsInstance<ConsentCategories>()
                        .flatMap { it.items }) {
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(serialDesc,
                    3,
                    entriesSerializer.value as KSerializer<List<CategoryEntry>>,
                    obj)
        }
        val first: Map<String, CategoryEntry> = value.consentCategoriesMap
        // The map is compared with one rebuilt from value.consentEntries. The decoder's
        // constructor derives the same map from the decoded or recomputed entries, so an omitted
        // map comes back equal.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || first != value.consentEntries.associateBy { it.key }) {
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(serialDesc, 4,
                    ConsentData.serializers[4]!!.value as KSerializer<Map<String, CategoryEntry>>, first)
        }
        output.endStructure(serialDesc)
    }
}
