/*
 * Writes and reads a Step as a one-element structure whose optional items list uses the lazily
 * built serializer from Step.lazySerializers. serialize leaves out an empty list unless the format
 * asks for defaults. deserialize records a found list in bit 0 and then calls Step's internal
 * constructor, which restores the empty default when that bit is clear.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object StepSerializer : GeneratedSerializer<Step> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("se.norsazo.consent.management.model.serializable.Step", this, 1 /* Field count */).apply {
        addElement("items", /*isOptional = */true)
    }

    /**
     * Reading value here forces the lazy list serializer to be built on the first call.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Step.lazySerializers[0].value as KSerializer<*>)

    override fun serialize(encoder: Encoder, obj: Step) {
        val composite = encoder.beginStructure(descriptor)
        val items = obj.items
        // List equality compares contents, so any empty list is skipped, whatever its List
        // implementation.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<Any>()) {
            val serializer = Step.lazySerializers[0].value as KSerializer<List<Any>>
            composite.encodeSerializableElement(descriptor, 0, serializer, items)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Step {
        val composite = decoder.beginStructure(descriptor)
        val serializers = Step.lazySerializers

        var items: List<Any>? = null
        var _bitField = 0

        var continueLoop = true
        while (continueLoop) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The items read so far are passed as previousValue for a repeated index.
                    items = composite.decodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<List<Any>>, items)
                    _bitField = _bitField or 0b1
                }
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        // Bit 0b1 tells the constructor that items was present in the input.
        return Step(_bitField, items)
    }
}
