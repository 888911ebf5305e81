/*
 * Serializes FillHeight as two optional elements, a boolean "wrap" and a nullable StackAlignment
 * "alignment". The alignment serializer is taken from slot 1 of FillHeight.serializers instead of
 * being named directly. Decoding assumes wrap is false and alignment is null until the input says
 * otherwise, and encoding omits each element while it holds that same value, so defaults survive a
 * round trip without being written.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FillHeightSerializer : GeneratedSerializer<FillHeight> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.FillHeight", this, 2).apply {
        addElement("wrap", true)
        addElement("alignment", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), (FillHeight.serializers[1] as KSerializer<StackAlignment>).nullable)
    }

    override fun deserialize(decoder: Decoder): FillHeight {
        val c = decoder.beginStructure(descriptor)
        // cont never changes, so the loop ends only through the break on -1 or an exception.
        val cont = true
        var index = 0
        var alignment  = null as StackAlignment?
        @Suppress("UNCHECKED_CAST")
        val serializers = FillHeight.serializers
        var wrap = false
        while (cont) {
            index = c.decodeElementIndex(this.descriptor)
            when (index) {
                -1 -> break
                0  -> wrap = c.decodeBooleanElement(this.descriptor, 0)
                // Slot 1 of FillHeight.serializers must hold a serializer for StackAlignment,
                // because this generic cast is not checked at runtime.
                1  -> alignment  = c.decodeNullableSerializableElement(this.descriptor, 1, serializers[1] as KSerializer<StackAlignment>, alignment)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(this.descriptor)
        return FillHeight(3, wrap, alignment)
    }

    override fun serialize(encoder: Encoder, value: FillHeight) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(descriptor)
        val default0 = value.wrap
        // wrap is written only when it is true or the format requests defaults. For example, wrap
        // = false with a null alignment produces an empty structure, which decodes back to the
        // same two values.
        if (c.shouldEncodeElementDefault(descriptor, 0) || default0) c.encodeBooleanElement(descriptor, 0, default0)
        val default1 = value.alignment
        if (c.shouldEncodeElementDefault(descriptor, 1) || default1 != null) c.encodeNullableSerializableElement(descriptor, 1, FillHeight.serializers[1] as KSerializer<StackAlignment>, default1)
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
