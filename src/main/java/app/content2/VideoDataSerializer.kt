/*
 * Reads and writes VideoData as three optional, nullable elements: two strings and a list whose
 * serializer comes from index 2 of VideoData.childSerializersArray. Each decoded element sets one
 * bit of a mask (1, 2, 4). The mask and the three values then go to VideoData's four-argument
 * constructor. Encoding writes an element when its value is non-null or when the encoder asks for
 * defaults.
 */
package app.content2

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
@Suppress("UNCHECKED_CAST")
object VideoDataSerializer : GeneratedSerializer<VideoData> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("se.norsazo.svti.android.nyhetsapp.v2.AndroidWebViewBridge.VideoData", this, 3).apply {
      addElement("svtId", true)
      addElement("videoPlaylistId", true)
      addElement("helixCustomValues", true)
    }
  /**
   * Indexes 0 and 1 use the nullable string serializer; index 2 takes the value of the lazy entry,
   * casts it to an untyped serializer and makes it nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = VideoData.childSerializersArray
    val stringSerializer = String.serializer()
    return arrayOf(stringSerializer.nullable, stringSerializer.nullable,
      (lazySerializers[2].value as KSerializer<Any>).nullable)
  }
  override fun deserialize(decoder: Decoder): VideoData {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    // Reading .value on a lazy entry creates its serializer on first use and reuses it afterwards.
    val lazySerializers = VideoData.childSerializersArray
    var seen = 0
    var svtId: String? = null
    var videoPlaylistId: String? = null
    var helixCustomValues: List<*>? = null
    // The loop ends when decodeElementIndex returns -1; input holding only elements 0 and 2 gives
    // mask 1 or 4 = 5.
    while (true) {
      val index = input.decodeElementIndex(descriptor)
      if (index != -1) {
        when (index) {
          0 -> {
            svtId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), svtId)
            seen = seen or 1
          }

          1 -> {
            videoPlaylistId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), videoPlaylistId)
            seen = seen or 2
          }

          2 -> {
            // The list serializer is cast without a check, so the list holds whatever element type
            // that serializer decodes.
            helixCustomValues = input.decodeNullableSerializableElement(descriptor, 2, lazySerializers[2].value as KSerializer<List<*>>, helixCustomValues)
            seen = seen or 4
          }

          else -> throw UnknownFieldException(index)
        }
      } else break
    }
    input.endStructure(descriptor)
    return VideoData(seen, svtId, videoPlaylistId, helixCustomValues)
  }
  override fun serialize(encoder: Encoder, value: VideoData) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.svtId != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.svtId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.videoPlaylistId != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.videoPlaylistId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.helixCustomValues != null) {
      // Serializing reads the same lazy entry, so both directions share one list serializer.
      output.encodeNullableSerializableElement(descriptor, 2, VideoData.childSerializersArray[2].value as KSerializer<List<*>>, value.helixCustomValues)
    }
    output.endStructure(descriptor)
  }
}
