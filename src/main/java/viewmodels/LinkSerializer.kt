/*
 * Encodes and decodes Link as a single required element, clickable, at index 0, with
 * ClickableSerializer doing the work. deserialize reads elements until DECODE_DONE, records in a
 * bit mask whether clickable was seen, and throws a missing-field error if it was not. serialize
 * always writes clickable. The descriptor, childSerializers and both directions all use index 0
 * for clickable, so any new element must be added at the same position in each of them.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LinkSerializer : GeneratedSerializer<Link> {
    override val descriptor: SerialDescriptor
    
    init {
        val elementsCount = 1
        // Passing false makes clickable required, which matches the presence check in deserialize.
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("clickable", false)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("Link", LinkSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
     
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ClickableSerializer)
    }
    
    override fun deserialize(decoder: Decoder): Link {
        val structureDecoder = decoder.beginStructure(descriptor)
        
        var field0: Clickable? = null
        
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    // The current field0 is passed as the previous value, and ClickableSerializer
                    // does the actual decoding.
                    field0 =
                        structureDecoder.decodeSerializableElement(descriptor, index, ClickableSerializer, field0)
                    bitMask0 = bitMask0.or(0x00000001)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // "clickable" is required
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            // Example: an empty structure leaves the mask at 0, and 0 and 0x1 is 0, so this throws
            // and names clickable.
            throwMissingFieldException(bitMask0, 0x00000001, descriptor)
        }
        
        // field0 is non-null here, since the check above passes only when it was assigned.
        return Link(
            
            field0!!,
        )
    }
    
    override fun serialize(encoder: Encoder, `value`: Link) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeSerializableElement(descriptor, 0, ClickableSerializer, value.clickable)
        
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    
    
}
