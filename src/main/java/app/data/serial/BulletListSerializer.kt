/*
 * Turns a BulletList into a structure with one element and back, using the list serializer cached
 * in BulletList.serializers[0]. Decoding loops over element indices until the decoder signals
 * completion and records each element it sees as a bit in bits0. If items never appeared, decoding
 * falls back to an empty list. Encoding skips items when it equals an empty list unless the format
 * requests defaults, so an empty list round-trips as an absent element.
 */
package app.data.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object BulletListSerializer : GeneratedSerializer<BulletList> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("bulletList") {
        // Marked optional because an absent items element decodes to an empty list rather than
        // failing.
        element("items", BulletList.serializers[0]!!.value.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BulletList.serializers[0]!!.value)

    override fun deserialize(decoder: Decoder): BulletList {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        var items: List<String>? = null
        var indx = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    indx = 0
                    @Suppress("UNCHECKED_CAST")
                    items = input.decodeSerializableElement(serialDesc,
                            indx,
                            BulletList.serializers[indx]!!.value,
                            items) as List<String>
                    bits0 = bits0 or (1 shl indx)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        input.endStructure(serialDesc)
        // Example: input with items gives bits0 = 1 and the decoded list is used; input without it
        // leaves bits0 = 0 and yields emptyList().
        return BulletList(if (bits0 and 1 == 0)
            emptyList()
        else
            items!!)
    }

    override fun serialize(encoder: Encoder, value: BulletList) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // An empty items list is the default and is written only when shouldEncodeElementDefault
        // returns true.
        if (output.shouldEncodeElementDefault(serialDesc,
                        0) || value.items != emptyList<String>()) {
            val itemsSerializer: Lazy<KSerializer<*>> = BulletList.serializers[0]!!
            val obj: List<String> = value.items
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(serialDesc, 0, itemsSerializer.value as KSerializer<List<String>>, obj)
        }
        output.endStructure(serialDesc)
    }
}
