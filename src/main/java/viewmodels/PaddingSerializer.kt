/*
 * Encodes and decodes Padding as four optional ints: top, bottom, left and right at indices 0 to
 * 3. Every element defaults to 0 in both directions. deserialize starts each field at 0, sets one
 * mask bit for each element it actually reads, and passes that mask with the four values to the
 * Padding constructor, without any missing-field check. serialize writes an element only when it
 * is non-zero or the encoder asks for defaults. The order of the addElement calls in init fixes
 * these indices for childSerializers, the decode branches and the encode calls alike.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PaddingSerializer : GeneratedSerializer<Padding> {
    override val descriptor: SerialDescriptor
    
    init {
        val elementsCount = 4
        // Passing true marks every side optional, which is why no element is ever reported
        // missing.
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("top", true)
            pluginClass.addElement("bottom", true)
            pluginClass.addElement("left", true)
            pluginClass.addElement("right", true)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("viewmodels.Padding", PaddingSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // One IntSerializer per side, in descriptor index order.
        return arrayOf(IntSerializer, IntSerializer, IntSerializer, IntSerializer)
    }
    
    override fun deserialize(decoder: Decoder): Padding {
        val structureDecoder = decoder.beginStructure(descriptor)
        // A side that is absent from the input keeps this 0.
        var field0: Int = 0
        var field1: Int = 0
        var field2: Int = 0
        var field3: Int = 0
        
        // Bits 0x1, 0x2, 0x4 and 0x8 track top, bottom, left and right. For example, input with
        // only left = 4 gives mask 0x4 and Padding(0x4, 0, 0, 4, 0).
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            // Any index outside 0 to 3 throws UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    field0 = structureDecoder.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0.or(0x00000001)
                }
                
                1 -> {
                    field1 = structureDecoder.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0.or(0x00000002)
                }
                
                2 -> {
                    field2 = structureDecoder.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0.or(0x00000004)
                }
                
                3 -> {
                    field3 = structureDecoder.decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0.or(0x00000008)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // The seen-element mask is passed first, followed by the four values in index order.
        return Padding(
            bitMask0,
            field0,
            field1,
            field2,
            field3,
        )
    }
    
    override fun serialize(encoder: Encoder, `value`: Padding) {
        val structureEncoder = encoder.beginStructure(descriptor)
        
        // Example: a Padding with top 8 and all other sides 0 writes only top, unless
        // shouldEncodeElementDefault returns true for an index.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.top != 0) {
            structureEncoder.encodeIntElement(descriptor, 0, value.top)
        }
        
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.bottom != 0) {
            structureEncoder.encodeIntElement(descriptor, 1, value.bottom)
        }
        
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.left != 0) {
            structureEncoder.encodeIntElement(descriptor, 2, value.left)
        }
        
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.right != 0) {
            structureEncoder.encodeIntElement(descriptor, 3, value.right)
        }
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    
    
}
