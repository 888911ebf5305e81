/*
 * Maps Link to and from LinkSurrogate and leaves all wire work to the surrogate's serializer, so
 * only text and url carry across.
 */
package app.serial

import app.data.serial.Link
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [Link] through [LinkSurrogate], exposing the surrogate's layout under the serial name "link".
 */
@OptIn(ExperimentalSerializationApi::class)
object LinkSerializer : KSerializer<Link> {

    /**
     * Uses the surrogate's element layout but gives it the serial name "link".
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("link", LinkSurrogate.serializer().descriptor)

    override fun deserialize(decoder: Decoder): Link {
        // Any tv_text in the input is decoded into the surrogate and then dropped.
        val surrogate = decoder.decodeSerializableValue(LinkSurrogate.serializer())
        return Link(
            text = surrogate.text,
            url = surrogate.url
        )
    }

    override fun serialize(encoder: Encoder, value: Link) {
        // tvText stays at its default null, so LinkSurrogateSerializer omits tv_text unless the
        // format encodes defaults.
        val surrogate = LinkSurrogate(
            text = value.text,
            url = value.url
        )
        return encoder.encodeSerializableValue(LinkSurrogate.serializer(), surrogate)
    }
}
