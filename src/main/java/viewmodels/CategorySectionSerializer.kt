/*
 * Encodes and decodes CategorySection as two required elements: backgroundColor at index 0 and
 * categoryItems at index 1. The init block builds the descriptor once, and the order of the
 * addElement calls fixes the indices that childSerializers, the decode loop and serialize all rely
 * on. The item list goes through CategorySection.serializers[1], so that array must keep the same
 * index layout. deserialize takes elements in whatever order the decoder reports them, records
 * each one it sees in a bit mask, and throws unless both were present.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import items.Items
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object CategorySectionSerializer : GeneratedSerializer<CategorySection> {
    override val descriptor: SerialDescriptor
    
    init {
        // Must equal the number of addElement calls below; false marks an element as required.
        val elementsCount = 2
        val initializer: (PluginGeneratedSerialDescriptor) -> Unit = { pluginClass ->
            
            pluginClass.addElement("backgroundColor", false)
            pluginClass.addElement("categoryItems", false)
        }
        
        // The descriptor is given this object so that it can get per-element serializers from
        // childSerializers.
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("viewmodels.CategorySection", CategorySectionSerializer, elementsCount)
        initializer(serialDescriptor)
        descriptor = serialDescriptor
    }
     
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices: String for index 0, then the list
        // serializer for index 1. The !! throws if serializers[1] is null.
        return arrayOf(StringSerializer, CategorySection.serializers[1]!!)
    }
    
    override fun deserialize(decoder: Decoder): CategorySection {
        val structureDecoder = decoder.beginStructure(descriptor)
        
        val values = CategorySection.serializers
        var field0: String? = null
        var field1: Items<CategoryItem>? = null
        
        // Bit n is set once element n has been read; for example, reading only backgroundColor
        // leaves 0x1.
        var bitMask0 = 0
        loop@ while (true) {
            val index = structureDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                
                0 -> {
                    field0 = structureDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0.or(0x00000001)
                }
                
                1 -> {
                    field1 =
                        structureDecoder.decodeSerializableElement(descriptor, 1, values[1]!!, field1)
                    bitMask0 = bitMask0.or(0x00000002)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole structure has been read.
        structureDecoder.endStructure(descriptor)
        
        // both elements are required
        if ((bitMask0 and 0x00000003) != 0x00000003) {
            // Example: if only backgroundColor was read, 0x1 and 0x3 gives 0x1, which is not 0x3,
            // so this throws and names categoryItems as missing.
            throwMissingFieldException(bitMask0, 0x00000003, descriptor)
        }
        
        // Both !! hold here because the check above passes only when both fields were assigned.
        return CategorySection(
            field0!!, field1!!,
        )
    }
    
    override fun serialize(
        encoder: Encoder,
        `value`: CategorySection
    ) {
        // Both elements are written every time, in index order, between beginStructure and
        // endStructure.
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeStringElement(descriptor, 0, value.backgroundColor)
        structureEncoder.encodeSerializableElement(descriptor, 1, CategorySection.serializers[1]!!, value.categoryItems)
        structureEncoder.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    
    
}
