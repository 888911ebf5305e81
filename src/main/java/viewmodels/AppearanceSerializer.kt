/*
 * Converts ViewModelContainer to and from a kotlinx.serialization structure with two optional
 * elements, background and enforcedTheme, using the serializers in ViewModelContainer.serializers
 * slots 0 and 1. The descriptor built in init fixes the element order. Deserialize, serialize and
 * childSerializers all rely on that same order. Decoding records each element it reads as a bit in
 * seen and passes that mask to the ViewModelContainer constructor instead of applying defaults
 * itself.
 */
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

@OptIn(InternalSerializationApi::class)
object AppearanceSerializer : GeneratedSerializer<ViewModelContainer> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Assigned only in init, so the descriptor getter depends on the object having been
     * initialised, which happens on its first access.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * Entry i must be the serializer for element i of the descriptor. Both are wrapped in nullable
     * because either element may hold an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ViewModelContainer.serializers
        return arrayOf(
            (serializers[0] as KSerializer<Presentable>).nullable,
            (serializers[1] as KSerializer<EnforcedTheme>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): ViewModelContainer {
        val descriptor = this.descriptor
        var background: Any? = null
        var enforcedTheme: Any? = null
        val composite = decoder.beginStructure(descriptor)
        val serializers = ViewModelContainer.serializers
        var seen: Int
        var reading: Boolean
        reading = true
        var index: Int
        seen = 0
        // Elements arrive in whatever order the format gives, and the loop ends only when the
        // decoder returns -1.
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }
                // The current value is passed in as the previous one. If the element appears
                // twice, the value read last is kept and bit 1 simply stays set.
                0 -> {
                    background = composite.decodeNullableSerializableElement(
                        descriptor, 0, serializers[0] as KSerializer<Presentable>, background
                    )
                    seen = seen or 1
                }
                1 -> {
                    enforcedTheme = composite.decodeNullableSerializableElement(
                        descriptor, 1, serializers[1] as KSerializer<EnforcedTheme>, enforcedTheme
                    )
                    seen = seen or 2
                }
                else -> {
                    // Any index other than -1, 0 or 1 stops decoding with an exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Neither element is required, so no missing-field check runs. For input holding only
        // enforcedTheme, seen is 2 and background stays null.
        return ViewModelContainer(seen, background as Presentable?, enforcedTheme as EnforcedTheme?)
    }

    override fun serialize(encoder: Encoder, value: ViewModelContainer): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = ViewModelContainer.serializers
        val background = value.background
        // A null element is left out unless the encoder asks for defaults to be written. A
        // non-null element is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || background != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 0, serializers[0] as KSerializer<Presentable>, background
            )
        }
        val enforcedTheme = value.enforcedTheme
        if (composite.shouldEncodeElementDefault(descriptor, 1) || enforcedTheme != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 1, serializers[1] as KSerializer<EnforcedTheme>, enforcedTheme
            )
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    init {
        // Both elements are marked optional (true), which is consistent with deserialize having no
        // required-field check.
        val generated = PluginGeneratedSerialDescriptor("viewmodels.Appearance", this, 2)
        generated.addElement("background", true)
        generated.addElement("enforcedTheme", true)
        pluginDescriptor = generated
    }
}
