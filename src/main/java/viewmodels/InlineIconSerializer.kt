/*
 * Encodes and decodes InlineIcon as a single optional element, iconType, using
 * InlineIcon.serializers[0] for its value. Decoding never reports a missing field. An absent
 * iconType becomes IconType.UNKNOWN, and the bit mask of seen elements is passed to the InlineIcon
 * constructor together with the value. Encoding mirrors this by leaving iconType out when it is
 * IconType.UNKNOWN, unless the encoder asks for defaults.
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

object InlineIconSerializer : GeneratedSerializer<InlineIcon> {
    override val descriptor: SerialDescriptor
    
    init {
        val elementsCount = 1
        // Passing true marks iconType optional, which is why deserialize has no missing-field
        // check.
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("iconType", true)
        }
        
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("InlineIcon", InlineIconSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
     
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(InlineIcon.serializers[0]!!)
    }
    
    override fun deserialize(decoder: Decoder): InlineIcon {
        val structureDecoder = decoder.beginStructure(descriptor)
        
        val values = InlineIcon.serializers
        var field0: IconType? = null
        
        // Bit 0x1 is set only when iconType was read; for example, an empty structure leaves the
        // mask at 0 and produces UNKNOWN.
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    field0 =
                        structureDecoder.decodeSerializableElement(descriptor, index, values[0]!!, field0) as IconType
                    bitMask0 = bitMask0.or(0x00000001)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        structureDecoder.endStructure(descriptor)
        
        // an absent "iconType" takes its default
        return InlineIcon(
            bitMask0,
            field0 ?: IconType.UNKNOWN,
        )
    }
    
    override fun serialize(encoder: Encoder, `value`: InlineIcon) {
        val structureEncoder = encoder.beginStructure(descriptor)
        
        // !== compares by reference. By default, an icon type of UNKNOWN is skipped and any other
        // value is written.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.iconType !== IconType.UNKNOWN) {
            structureEncoder.encodeSerializableElement(descriptor, 0, InlineIcon.serializers[0]!!, value.iconType)
        }
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // InlineIcon has no type parameters, so none are reported.
        return EMPTY_SERIALIZER_ARRAY
    }
    
}
