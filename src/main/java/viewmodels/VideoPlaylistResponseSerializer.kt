/*
 * Converts VideoPlaylistResponse to and from a kotlinx.serialization format as five elements, of
 * which playlistId and statisticsId are required. deserialize reads elements in any order, flags
 * each in a bit mask and throws if either id is missing. Otherwise it fills an absent item list
 * with an empty persistent list, absent statistics with Margin() and an absent startIndex with 0.
 * serialize omits each of those three when it equals its fallback, unless the format asks for
 * defaults. The serial name videoPlaylistItems maps to the videos property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** GENERATED SERIALIZER: DO NOT MODIFY **/
@OptIn(InternalSerializationApi::class)
object VideoPlaylistResponseSerializer: GeneratedSerializer<VideoPlaylistResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.VideoPlaylistResponse", this@VideoPlaylistResponseSerializer, 5).also{
    it.addElement("playlistId", false)
    it.addElement("statisticsId", false)
    // Optional here means the element may be missing from the input. The fallbacks are supplied in
    // deserialize.
    it.addElement("videoPlaylistItems", true)
    it.addElement("statistics", true)
    it.addElement("startIndex", true)
  }
  /**
   * The order matches the descriptor. No slot is nullable, because absent elements get fallbacks
   * instead of null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
      VideoPlaylistResponse.serializers[2]!!,
      StatisticsSerializer,
      Int.serializer()
    )
  }
  override fun deserialize(decoder: Decoder): VideoPlaylistResponse {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = VideoPlaylistResponse.serializers
    var _playlistId: String? = null
    var _statisticsId: String? = null
    var _videoPlaylistItems: ImmutableList<PlaylistItem>? = null
    var _statistics: Margin? = null
    // startIndex starts at 0, so it needs no fallback when the element is absent.
    var _startIndex: Int = 0
    var _bitMask: Int = 0
    var _index: Int
    loop@ while(true) {
      _index = compositeDecoder.decodeElementIndex(descriptor)
      when(_index) {
        DECODE_DONE -> {
          break@loop
        }
        0 -> {
          // Bits 1 and 2 flag the two ids, 4 flags the items, 8 flags statistics and 16 flags
          // startIndex.
          _bitMask = _bitMask or 1
          _playlistId = compositeDecoder.decodeStringElement(descriptor, 0)
        }
        1 -> {
          _bitMask = _bitMask or 2
          _statisticsId = compositeDecoder.decodeStringElement(descriptor, 1)
        }
        2 -> {
          _bitMask = _bitMask or 4
          _videoPlaylistItems = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<ImmutableList<PlaylistItem>>, _videoPlaylistItems)
        }
        3 -> {
          _bitMask = _bitMask or 8
          _statistics = compositeDecoder.decodeSerializableElement(descriptor, 3, StatisticsSerializer, _statistics)
        }
        4 -> {
          _bitMask = _bitMask or 16
          _startIndex = compositeDecoder.decodeIntElement(descriptor, 4)
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // "playlistId" and "statisticsId" are required
    if ((_bitMask and 3) != 3) throwMissingFieldException(_bitMask, 3, descriptor)
    // For example, input with only playlistId gives mask 1, and 1 and 3 is 1, not 3, so the check
    // throws. With both ids present the mask is at least 3 and both ids are non-null here.
    return VideoPlaylistResponse(
      playlistId = _playlistId!!,
      statisticsId = _statisticsId!!,
      videos = _videoPlaylistItems ?: persistentListOf(),
      statistics = _statistics ?: Margin(),
      startIndex = _startIndex
    )
  }
  override fun serialize(encoder: Encoder, value: VideoPlaylistResponse) {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    val serializers: Array<KSerializer<*>?> = VideoPlaylistResponse.serializers
    compositeEncoder.encodeStringElement(descriptor, 0, value.playlistId)
    compositeEncoder.encodeStringElement(descriptor, 1, value.statisticsId)
    // The comparison uses list equality, so any empty list counts as the default and is left out
    // unless defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.videos != persistentListOf<PlaylistItem>())
    {
      compositeEncoder.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<ImmutableList<PlaylistItem>>, value.videos)
    }
    // statistics is skipped when it equals Margin(), the same value deserialize substitutes when
    // the element is absent.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.statistics != Margin())
    {
      compositeEncoder.encodeSerializableElement(descriptor, 3, StatisticsSerializer, value.statistics)
    }
    // A startIndex of 0 is skipped for the same reason and reads back as 0.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.startIndex != 0)
    {
      compositeEncoder.encodeIntElement(descriptor, 4, value.startIndex)
    }
    compositeEncoder.endStructure(descriptor)
  }
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
