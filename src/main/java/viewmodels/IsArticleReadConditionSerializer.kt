/*
 * Encodes an IsArticleReadCondition as a one-element structure holding its url, under the serial
 * name viewmodels.Condition.IsArticleReadCondition. Serialize always writes the url. Deserialize
 * loops over element indices until the decoder reports the end, accepts only index 0 and fails if
 * the url never appeared.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object IsArticleReadConditionSerializer: GeneratedSerializer<IsArticleReadCondition> {
    /**
     * The third argument, 1, is the element count; it must match the addElement calls and the size
     * of the fields array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "viewmodels.Condition.IsArticleReadCondition",
        this,
        1
    ).apply {
        addElement("url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): IsArticleReadCondition = decoder.beginStructure(descriptor).run {
        val fields = arrayOfNulls<Any>(1)
        var end = false
        var bits = 0

        while (!end) {
            // -1 is the decoder's end-of-structure signal; any index other than 0 raises
            // UnknownFieldException.
            val index = decodeElementIndex(descriptor)
            if (index == -1) {
                end = true
                continue
            }
            val field = when (index) {
                0 -> decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
            fields[index] = field
            bits = bits or (1 shl index)
        }

        endStructure(descriptor)

        // the url is required
        if (1 != (bits and 1)) throwMissingFieldException(bits, 1, descriptor)

        // The mask check above guarantees that fields[0] holds the decoded String; input such as
        // {} leaves bits at 0 and throws before this line.
        IsArticleReadCondition(fields[0] as String)
    }

    override fun serialize(encoder: Encoder, value: IsArticleReadCondition) {
        val strategy = descriptor.let { encoder.beginStructure(it) }
        val url = value.url
        strategy.encodeStringElement(descriptor, 0, url)
        strategy.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
