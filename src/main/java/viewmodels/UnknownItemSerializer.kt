/*
 * Serializes UnknownItem as a structure with a single optional, nullable element, modifiers.
 * Deserialize records in a one-bit mask whether modifiers appeared and passes that mask with the
 * value to UnknownItem's constructor; it performs no required-field check. Serialize writes
 * modifiers only when it is non-null or when the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UnknownItemSerializer: GeneratedSerializer<UnknownItem> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("UnknownItem", this, 1).apply {
        addElement("modifiers", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ModifiersSerializer.nullable)

    override fun deserialize(decoder: Decoder): UnknownItem = decoder.beginStructure(descriptor).run {
        val fields = arrayOfNulls<Any>(1)
        var end = false
        var bits = 0

        while (!end) {
            val index = decodeElementIndex(descriptor)
            if (index == -1) {
                end = true
                continue
            }
            val field = when (index) {
                0 -> decodeNullableSerializableElement(descriptor, 0, ModifiersSerializer, fields[0])
                else -> throw UnknownFieldException(index)
            }
            fields[index] = field
            // bits is 0 for input without modifiers and 1 when modifiers appears, even as an
            // explicit null, so {} and a null modifiers reach the constructor as (0, null) and (1,
            // null).
            bits = bits or (1 shl index)
        }

        endStructure(descriptor)

        UnknownItem(bits, fields[0] as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: UnknownItem) {
        val strategy = descriptor.let { encoder.beginStructure(it) }
        val modifiers = strategy.shouldEncodeElementDefault(descriptor, 0)
        val nother = value.modifiers
        // When defaults are requested and modifiers is null, the element is written as an explicit
        // null.
        if (modifiers || nother != null) strategy.encodeNullableSerializableElement(descriptor, 0, ModifiersSerializer, nother)
        strategy.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
