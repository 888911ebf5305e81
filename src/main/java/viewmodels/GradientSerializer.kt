/*
 * Encodes and decodes Gradient with stops at index 0 and angle at index 1. The descriptor marks
 * stops as required and angle as optional, and both directions follow that rule. deserialize
 * throws only when stops is missing and leaves angle at 0 when it is absent. serialize drops angle
 * when it equals 0, unless the encoder asks for defaults. The stop list goes through
 * Gradient.serializers[0], so that array must keep the same index layout as the descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList as Items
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
import kotlinx.serialization.internal.throwMissingFieldException

object GradientSerializer : GeneratedSerializer<Gradient> {
    override val descriptor: SerialDescriptor
    
    init {
        val elementsCount = 2
        // Passing true for angle marks it optional, which matches the default of 0 in Gradient and
        // the skip in serialize.
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("stops", false)
            pluginClass.addElement("angle", true)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("viewmodels.Gradient", GradientSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
     
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices: the stop-list serializer first, then
        // IntSerializer for angle.
        return arrayOf(Gradient.serializers[0]!!, IntSerializer)
    }
    
    override fun deserialize(decoder: Decoder): Gradient {
        val structureDecoder = decoder.beginStructure(descriptor)
        
        val values = Gradient.serializers
        var field0: Items<GradientStop>? = null
        // Starts at 0 so that an absent angle produces the same value as Gradient's default.
        var field1: Int = 0
        
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    field0 =
                        structureDecoder.decodeSerializableElement(descriptor, 0, values[0]!!, field0)
                    bitMask0 = bitMask0.or(0x00000001)
                }
                
                1 -> {
                    field1 = structureDecoder.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0.or(0x00000002)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // "stops" is required; "angle" falls back to 0
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            // Example: input with only angle gives mask 0x2, and 0x2 and 0x1 is 0, so this throws
            // and names stops. Input with only stops gives 0x1 and passes, with angle left at 0.
            throwMissingFieldException(bitMask0, 0x00000001, descriptor)
        }
        
        return Gradient(
            field0!!, field1,
        )
    }
    
    override fun serialize(encoder: Encoder, `value`: Gradient) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeSerializableElement(descriptor, 0, Gradient.serializers[0]!!, value.stops)
        
        // Gradient(stops, 0) writes only stops unless shouldEncodeElementDefault is true for index
        // 1; an angle of 45 is always written.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.angle != 0) {
            structureEncoder.encodeIntElement(descriptor, 1, value.angle)
        }
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    
    
}
