/*
 * Converts ItemWithOverlay to and from a kotlinx.serialization structure of four elements. items
 * and overlayItems are required; overlayBackgroundColor and modifiers are optional. The element
 * order is fixed by the descriptor built in init, and childSerializers, deserialize and serialize
 * all follow that order. Both list elements use serializers from ItemWithOverlay.serializers slots
 * 0 and 1. After decoding, the serializer checks that both required elements were read before
 * passing the seen mask and values to the ItemWithOverlay constructor.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ItemWithOverlaySerializer : GeneratedSerializer<ItemWithOverlay> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Assigned once in init and returned by the descriptor getter.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * Slots 0 and 1 are used without nullable because those elements are required and non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ItemWithOverlay.serializers
        return arrayOf(
            serializers[0],
            serializers[1],
            StringSerializer.nullable,
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ItemWithOverlay {
        val descriptor = this.descriptor
        var items: Any? = null
        var overlayItems: Any? = null
        var overlayBackgroundColor: Any? = null
        var modifiers: Any? = null
        val composite = decoder.beginStructure(descriptor)
        val serializers = ItemWithOverlay.serializers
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
                    // The earlier value, if the element was already read, is passed in as the
                    // previous one. The result replaces it.
                    items = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0] as KSerializer<Items>, items as Items?
                    )
                    seen = seen or 1
                }
                1 -> {
                    overlayItems = composite.decodeSerializableElement(
                        descriptor, 1, serializers[1] as KSerializer<Items>, overlayItems as Items?
                    )
                    seen = seen or 2
                }
                2 -> {
                    // A null colour in the input is stored as null and still marks bit 4 as read.
                    overlayBackgroundColor = composite.decodeNullableSerializableElement(
                        descriptor, 2, StringSerializer, overlayBackgroundColor
                    )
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
        // Mask 3 covers bit 1 for items and bit 2 for overlayItems. For example, input with only
        // items gives seen 1, and 1 and 3 is 1, not 3, so the missing-field exception is thrown.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Because of the check above, the non-null casts to Items operate on decoded values rather
        // than the initial nulls.
        return ItemWithOverlay(seen,
            items as Items,
            overlayItems as Items,
            overlayBackgroundColor as String?,
            modifiers as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: ItemWithOverlay): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = ItemWithOverlay.serializers
        val itemsSerializer = serializers[0] as KSerializer<Items>
        val items = value.items
        // Both list elements are always written, since neither is optional.
        composite.encodeSerializableElement(descriptor, 0, itemsSerializer, items)
        val overlayItemsSerializer = serializers[1] as KSerializer<Items>
        val overlayItems = value.overlayItems
        composite.encodeSerializableElement(descriptor, 1, overlayItemsSerializer, overlayItems)
        val overlayBackgroundColor = value.overlayBackgroundColor
        // Optional elements are skipped when null unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || overlayBackgroundColor != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, overlayBackgroundColor)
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
        // Declares four elements, and only the first two are marked non-optional (false).
        val generated = PluginGeneratedSerialDescriptor("ItemWithOverlay", this, 4)
        generated.addElement("items", false)
        generated.addElement("overlayItems", false)
        generated.addElement("overlayBackgroundColor", true)
        generated.addElement("modifiers", true)
        pluginDescriptor = generated
    }
}
