/*
 * Converts ZStack to and from a kotlinx.serialization structure of four elements. Only items, at
 * index 0, is required; shadow, clickable and modifiers are optional. The descriptor built in init
 * fixes that order, and childSerializers, deserialize and serialize all follow it. The items
 * serializer comes from ZStack.serializers slot 0, and shadow is nested through ShadowSerializer.
 * After reading, the serializer checks that items was present, then passes the seen mask and
 * values to the ZStack constructor.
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ZStackSerializer : GeneratedSerializer<ZStack> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Set only in init and returned by the descriptor getter.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * Slot 0 is used without nullable because items is required. The other three entries are
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ZStack.serializers[0],
            ShadowSerializer.nullable,
            ClickableSerializer.nullable,
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ZStack {
        val descriptor = this.descriptor
        var items: Any? = null
        var shadow: Any? = null
        var clickable: Any? = null
        var modifiers: Any? = null
        val composite = decoder.beginStructure(descriptor)
        val serializers = ZStack.serializers
        var seen: Int
        var reading: Boolean
        reading = true
        var index: Int
        seen = 0
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // Any items value read earlier is passed in as the previous one, and the
                    // result replaces it.
                    items = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0] as KSerializer<Items>, items as Items?
                    )
                    seen = seen or 1
                }
                1 -> {
                    // The shadow is decoded as a nested structure, and an explicit null is kept as
                    // null.
                    shadow = composite.decodeNullableSerializableElement(descriptor, 1, ShadowSerializer, shadow)
                    seen = seen or 2
                }
                2 -> {
                    clickable = composite.decodeNullableSerializableElement(descriptor, 2, ClickableSerializer, clickable)
                    seen = seen or 4
                }
                3 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, modifiers)
                    seen = seen or 8
                }
                else -> {
                    // Any index other than -1 or 0 to 3 ends decoding with an exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 stands for items. For example, input with only shadow gives seen 2, and 2 and 1 is
        // 0, so the missing-field exception is thrown before the non-null cast below.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return ZStack(seen, items as Items, shadow as Shadow?, clickable as Clickable?, modifiers as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: ZStack): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val itemsSerializer = ZStack.serializers[0] as KSerializer<Items>
        val items = value.items
        // Always written, since items is not optional.
        composite.encodeSerializableElement(descriptor, 0, itemsSerializer, items)
        val shadow = value.shadow
        // Each optional element is skipped when null unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || shadow != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, ShadowSerializer, shadow)
        }
        val clickable = value.clickable
        if (composite.shouldEncodeElementDefault(descriptor, 2) || clickable != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, ClickableSerializer, clickable)
        }
        val modifiers = value.modifiers
        if (composite.shouldEncodeElementDefault(descriptor, 3) || modifiers != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, ModifiersSerializer, modifiers)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    init {
        // Declares four elements, and only items is marked non-optional (false).
        val generated = PluginGeneratedSerialDescriptor("ZStack", this, 4)
        generated.addElement("items", false)
        generated.addElement("shadow", true)
        generated.addElement("clickable", true)
        generated.addElement("modifiers", true)
        pluginDescriptor = generated
    }
}
