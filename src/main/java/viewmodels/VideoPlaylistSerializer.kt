/*
 * Converts VideoPlaylist to and from a seven-element structure whose indices are set by the
 * descriptor: the two ids, the videos, spacing, content padding, item width and modifiers. Strings
 * and ints use the encoder's primitive calls, padding and modifiers use their own serializers, and
 * the video list uses the serializer in slot 2 of VideoPlaylist.serializers. Decoding fills locals
 * until DECODE_DONE, then applies the default spacing of 8 or throws MissingFieldException for any
 * absent required element. Encoding leaves out spacing when it equals 8 and modifiers when they
 * are null, unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VideoPlaylistSerializer : GeneratedSerializer<VideoPlaylist> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("VideoPlaylist", this, 7)
            .apply {
                addElement("playlistId", false)
                addElement("statisticsId", false)
                addElement("videos", false)
                // Only spacing and modifiers are optional; every other element must be present
                // when decoding.
                addElement("spacing", true)
                addElement("contentPadding", false)
                addElement("itemWidth", false)
                addElement("modifiers", true)
            }

    /**
     * The order must match the descriptor. Only slot 2 comes from the shared array, and the !!
     * throws if that slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        VideoPlaylist.serializers
            .let { arrayOf(String.serializer(), String.serializer(), it[2]!!, Int.serializer(), PaddingSerializer, Int.serializer(), ModifiersSerializer.nullable) }

    override fun deserialize(decoder: Decoder): VideoPlaylist =
        descriptor.let { desc ->
            decoder.beginStructure(desc).run {
            val serializers = VideoPlaylist.serializers
            var loop = true
            var _the_playlistId: String? = null
            var _the_statisticsId: String? = null
            var _the_videos: ImmutableList<Video>? = null
            // A primitive int cannot use null to mark absence, so a separate flag records whether
            // each int element was decoded.
            var _the_spacing = 0
            var _set_spacing = false
            var _the_contentPadding: Padding? = null
            var _the_itemWidth = 0
            var _set_itemWidth = false
            var _the_modifiers: Modifiers? = null
            while (loop) {
                when (val i = decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    // Plain string reads ignore any earlier value, so a repeated id keeps the last
                    // one read.
                    0 -> _the_playlistId = decodeStringElement(desc, 0)
                    1 -> _the_statisticsId = decodeStringElement(desc, 1)
                    2 -> _the_videos = decodeSerializableElement(desc, 2, serializers[2] as KSerializer<ImmutableList<Video>>, _the_videos)
                    3 -> { _the_spacing = decodeIntElement(desc, 3); _set_spacing = true }
                    4 -> _the_contentPadding = decodeSerializableElement(desc, 4, PaddingSerializer, _the_contentPadding)
                    5 -> { _the_itemWidth = decodeIntElement(desc, 5); _set_itemWidth = true }
                    6 -> _the_modifiers = decodeNullableSerializableElement(desc, 6, ModifiersSerializer, _the_modifiers)
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(desc)
            // An absent spacing falls back to 8. itemWidth has no default, so input that lacks it
            // throws, even though its local starts at 0.
            VideoPlaylist(
                    _the_playlistId ?: throw MissingFieldException("playlistId", desc.serialName),
                    _the_statisticsId ?: throw MissingFieldException("statisticsId", desc.serialName),
                    _the_videos ?: throw MissingFieldException("videos", desc.serialName),
                    if (_set_spacing) _the_spacing else 8,
                    _the_contentPadding ?: throw MissingFieldException("contentPadding", desc.serialName),
                    if (_set_itemWidth) _the_itemWidth else throw MissingFieldException("itemWidth", desc.serialName),
                    _the_modifiers)
            }
        }

    override fun serialize(encoder: Encoder, value: VideoPlaylist) {
        descriptor.let { desc ->
            encoder.beginStructure(desc).run {
            val serializers = VideoPlaylist.serializers
            encodeStringElement(desc, 0, value.playlistId)
            encodeStringElement(desc, 1, value.statisticsId)
            encodeSerializableElement(desc, 2, serializers[2] as KSerializer<ImmutableList<Video>>, value.videos)
            // For example, a spacing of 8 is skipped and a spacing of 12 is written, unless the
            // format encodes defaults; decoding then restores the 8.
            if (shouldEncodeElementDefault(desc, 3) || value.spacing != 8)
                encodeIntElement(desc, 3, value.spacing)
            encodeSerializableElement(desc, 4, PaddingSerializer, value.contentPadding)
            // contentPadding and itemWidth are always written, because decoding requires both.
            encodeIntElement(desc, 5, value.itemWidth)
            if (shouldEncodeElementDefault(desc, 6) || value.modifiers != null)
                encodeNullableSerializableElement(desc, 6, ModifiersSerializer, value.modifiers)
            endStructure(desc)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

}
