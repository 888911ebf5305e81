/*
 * Encodes and decodes GradientStop as three required elements: position and alpha as floats at
 * indices 0 and 1, and colorName as a string at index 2. The descriptor order set in init is the
 * index contract shared by childSerializers, the decode loop and serialize. deserialize accepts
 * elements in any order, sets one bit for each element it sees, and throws unless all three bits
 * are set. serialize always writes all three elements.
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
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GradientStopSerializer : GeneratedSerializer<GradientStop> {
    override val descriptor: SerialDescriptor
    
    init {
        // Must equal the three addElement calls below; none of the elements is optional.
        val elementsCount = 3
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = {pluginClass ->
            
            pluginClass.addElement("position",false)
            pluginClass.addElement("alpha",false)
            pluginClass.addElement("colorName",false)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("viewmodels.GradientStop", GradientStopSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
     
    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element, in descriptor index order.
        return arrayOf(FloatSerializer, FloatSerializer, StringSerializer)
    }
    
    override fun deserialize(decoder: Decoder): GradientStop {
        val structureDecoder = decoder.beginStructure(descriptor)
        
        // These 0f starting values are never returned, because a missing position or alpha makes
        // the mask check throw.
        var field0: Float = 0f
        var field1: Float = 0f
        var field2: String? = null
        
        var bitMask0 = 0
        // If the decoder reports an element twice, the later value overwrites the earlier one; any
        // index above 2 throws UnknownFieldException.
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when(index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    field0 = structureDecoder.decodeFloatElement(descriptor, 0)
                                bitMask0 = bitMask0.or(0x00000001)
                }
                
                1 -> {
                    field1 = structureDecoder.decodeFloatElement(descriptor, 1)
                                bitMask0 = bitMask0.or(0x00000002)
                }
                
                2 -> {
                    field2 = structureDecoder.decodeStringElement(descriptor, 2)
                                bitMask0 = bitMask0.or(0x00000004)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // all three elements are required
        if ((bitMask0 and 0x00000007) != 0x00000007) {
            // Example: if position and alpha were read but not colorName, the mask is 0x3; 0x3 and
            // 0x7 is 0x3, so this throws and names colorName.
            throwMissingFieldException(bitMask0, 0x00000007, descriptor)
        }
        
        // field2 is non-null here, because bit 0x4 is set only when field2 was assigned.
        return GradientStop(
            field0, field1, field2!!,
        )
    }
    
    override fun serialize(encoder: Encoder, `value`: GradientStop) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // All three elements are written in index order with no default skipping, since none of
        // them has a default.
        structureEncoder.encodeFloatElement(descriptor, 0, value.position)
        structureEncoder.encodeFloatElement(descriptor, 1, value.alpha)
        structureEncoder.encodeStringElement(descriptor, 2, value.colorName)
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    
    
}
