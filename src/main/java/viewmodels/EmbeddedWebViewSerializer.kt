/*
 * Converts EmbeddedWebView to and from a kotlinx.serialization structure of five elements. Only
 * contentUrl, at index 0, is required. The descriptor built in init fixes the element order, and
 * childSerializers, deserialize and serialize all follow it. The list serializer for
 * statisticsValues comes from EmbeddedWebView.serializers slot 2. Decoding passes a bit mask of
 * the elements it read to the EmbeddedWebView seen constructor, which checks for contentUrl and
 * fills in defaults.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.collections.immutable.ImmutableList

@OptIn(InternalSerializationApi::class)
object EmbeddedWebViewSerializer : GeneratedSerializer<EmbeddedWebView> {
    override val descriptor: SerialDescriptor
        get() {
            return pluginDescriptor
        }
    /**
     * Set only in init. The descriptor getter returns it, so it is read only after the object has
     * been initialised.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor
    /**
     * The order must match the addElement calls in init. contentUrl is the only entry not wrapped
     * in nullable, because it is required and non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = EmbeddedWebView.serializers
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            (serializers[2] as KSerializer<ImmutableList<CustomEventValue>>).nullable,
            BooleanSerializer.nullable,
            ModifiersSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): EmbeddedWebView {
        val descriptor = this.descriptor
        // Each element is held as Any? until the loop ends, then cast to its property type when
        // the object is built.
        var contentUrl: Any? = null
        var clickUrl: Any? = null
        var statisticsValues: Any? = null
        var opaque: Any? = null
        var modifiers: Any? = null
        val composite = decoder.beginStructure(descriptor)
        val serializers = EmbeddedWebView.serializers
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
                    // Read as a plain non-null string, with no previous value to merge.
                    contentUrl = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    clickUrl = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, clickUrl)
                    seen = seen or 2
                }
                2 -> {
                    // Uses the list serializer from slot 2 and passes any earlier value back as
                    // the previous one.
                    statisticsValues = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        serializers[2] as KSerializer<ImmutableList<CustomEventValue>>,
                        statisticsValues
                    )
                    seen = seen or 4
                }
                3 -> {
                    // An explicit null in the input is stored as null and still sets bit 8, so the
                    // constructor keeps that null rather than substituting true.
                    opaque = composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, opaque)
                    seen = seen or 8
                }
                4 -> {
                    modifiers = composite.decodeNullableSerializableElement(descriptor, 4, ModifiersSerializer, modifiers)
                    seen = seen or 16
                }
                else -> {
                    // Any index other than -1 or 0 to 4 ends decoding with an exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // There is no required-field check here. The EmbeddedWebView constructor throws when bit 1
        // is missing. For example, input holding only clickUrl gives seen 2, and construction
        // fails.
        return EmbeddedWebView(seen,
            contentUrl as String?,
            clickUrl as String?,
            statisticsValues as ImmutableList<CustomEventValue>?,
            opaque as Boolean?,
            modifiers as Modifiers?)
    }

    override fun serialize(encoder: Encoder, value: EmbeddedWebView): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val contentUrl = value.contentUrl
        // Always written, because element 0 is not optional.
        composite.encodeStringElement(descriptor, 0, contentUrl)
        val clickUrl = value.clickUrl
        if (composite.shouldEncodeElementDefault(descriptor, 1) || clickUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, clickUrl)
        }
        val statisticsValues = value.statisticsValues
        val statisticsSerializer = EmbeddedWebView.serializers[2] as KSerializer<ImmutableList<CustomEventValue>>
        if (composite.shouldEncodeElementDefault(descriptor, 2) || statisticsValues != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, statisticsSerializer, statisticsValues)
        }
        val opaque = value.opaque
        // The default compared against is true, not null. So false and null are written, and true
        // is left out unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || opaque != true) {
            composite.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, opaque)
        }
        val modifiers = value.modifiers
        if (composite.shouldEncodeElementDefault(descriptor, 4) || modifiers != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, ModifiersSerializer, modifiers)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    init {
        // Declares five elements, with only contentUrl marked non-optional (false).
        val generated = PluginGeneratedSerialDescriptor("EmbeddedWebView", this, 5)
        generated.addElement("contentUrl", false)
        generated.addElement("clickUrl", true)
        generated.addElement("statisticsValues", true)
        generated.addElement("opaque", true)
        generated.addElement("modifiers", true)
        pluginDescriptor = generated
    }
}
