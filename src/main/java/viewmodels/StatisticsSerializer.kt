/*
 * Maps Margin to a structure whose serial name is "viewmodels.Statistics", with two optional
 * elements, "helixBundle" and "orvestoBundle". Decoding gathers each bundle, null when absent, and
 * passes them as the second and third constructor arguments of Margin. Encoding writes
 * value.leading as element 0 and value.trailing as element 1, each through the matching bundle
 * serializer, and skips a null one unless the format requests defaults.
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
object StatisticsSerializer : GeneratedSerializer<Margin> {
    /**
     * The encoded output uses these element names, not the Margin property names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.Statistics", this, 2).apply {
        addElement("helixBundle", true)
        addElement("orvestoBundle", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(HelixBundleSerializer.nullable,
            OrvestoStatisticsBundleSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Margin {
        val c = decoder.beginStructure(descriptor)
        var cont = true
        var helixBundle   = null as HelixBundle?
        var orvestoBundle = null as OrvestoStatisticsBundle?
        while (cont) {
            // Any index above 1 throws UnknownFieldException. -1 marks the end of the structure,
            // so an empty input leaves both bundles null.
            when (val index = c.decodeElementIndex(this.descriptor)) {
                -1   -> cont = false
                0    -> helixBundle   = c.decodeNullableSerializableElement(this.descriptor, 0, HelixBundleSerializer,             helixBundle)
                1    -> orvestoBundle = c.decodeNullableSerializableElement(this.descriptor, 1, OrvestoStatisticsBundleSerializer, orvestoBundle)
                else -> throw UnknownFieldException(index)
            }
        }
        @Suppress("CAST_NEVER_SUCCEEDS")
        c.endStructure(this.descriptor)
        return Margin(3, helixBundle, orvestoBundle)
    }

    override fun serialize(encoder: Encoder, value: Margin) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val c = encoder.beginStructure(this.descriptor)
        // For example, a Margin whose trailing is null writes only "helixBundle" under default
        // encoder settings.
        if (c.shouldEncodeElementDefault(this.descriptor, 0) || value.leading  != null) c.encodeNullableSerializableElement(this.descriptor, 0, HelixBundleSerializer,           value.leading)
        if (c.shouldEncodeElementDefault(this.descriptor, 1) || value.trailing != null) c.encodeNullableSerializableElement(this.descriptor, 1, OrvestoStatisticsBundleSerializer, value.trailing)
        @Suppress("CAST_NEVER_SUCCEEDS")
        c.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
