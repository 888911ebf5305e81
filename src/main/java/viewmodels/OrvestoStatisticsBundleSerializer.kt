/*
 * Encodes and decodes OrvestoStatisticsBundle as a single element, tag, at index 0. The element
 * must be present as a key, but its value may be null. childSerializers reports a nullable string,
 * deserialize reads it with the nullable decode call and checks only that the element appeared,
 * and serialize always writes it, null included. Decoding accepts elements in the decoder's order
 * and throws on any index other than 0.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object OrvestoStatisticsBundleSerializer :
    GeneratedSerializer<OrvestoStatisticsBundle> {
    override val descriptor: SerialDescriptor
    
    init {
        val elementsCount = 1
        // Passing false makes tag required even though its type is String?.
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("tag", false)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "viewmodels.OrvestoStatisticsBundle",
                OrvestoStatisticsBundleSerializer, elementsCount
            )
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper lets the element descriptor accept null, which matches the nullable
        // decode and encode calls.
        return arrayOf(
            StringSerializer.nullable
        )
    }
    
    override fun deserialize(decoder: Decoder): OrvestoStatisticsBundle {
        val structureDecoder = decoder.beginStructure(descriptor)
        var field0: String? = null
        
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // An explicit null still sets the bit and leaves field0 null, so it counts as
                    // present.
                    field0 =
                        structureDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, field0)
                    bitMask0 = bitMask0.or(0x00000001)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // "tag" must be present, even if its value is null
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            // Example: input with no tag key leaves the mask at 0 and throws, naming tag; a tag of
            // null sets 0x1 and passes.
            throwMissingFieldException(bitMask0, 0x00000001, descriptor)
        }
        
        return OrvestoStatisticsBundle(tag = field0)
    }
    
    override fun serialize(
        encoder: Encoder,
        `value`: OrvestoStatisticsBundle
    ) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // Written even when tag is null, with no default skipping, because the element has no
        // default.
        structureEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.tag
        )
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
