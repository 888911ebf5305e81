/*
 * Reads and writes ShareData as a structure of three optional, nullable string elements: title,
 * text and url. Each element the decoder reports sets one bit of a mask (1, 2, 4). The mask and
 * the values then go to ShareData's four-argument constructor, which drops any field whose bit is
 * unset. Encoding writes a field when it is non-null or when the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
object ShareDataSerializer : GeneratedSerializer<ShareData> {
  /**
   * The order of addElement calls fixes the indexes 0 to 2 that deserialize and serialize use; the
   * true flag marks each element optional, so input may leave it out.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("se.norsazo.svti.android.nyhetsapp.v2.AndroidWebViewBridge.ShareData", this, 3).apply {
      addElement("title", true)
      addElement("text", true)
      addElement("url", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): ShareData {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    var seen = 0
    var title: String? = null
    var text: String? = null
    var url: String? = null
    // The loop ends when decodeElementIndex returns -1, and any index other than 0 to 2 throws.
    // For {"title":"A","url":"B"} the mask becomes 1 or 4 = 5, so text stays null.
    while (true) {
      val index = input.decodeElementIndex(descriptor)
      if (index != -1) {
        when (index) {
          0 -> {
            title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
            seen = seen or 1
          }

          1 -> {
            text = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
            seen = seen or 2
          }

          2 -> {
            url = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), url)
            seen = seen or 4
          }
          else -> throw UnknownFieldException(index)
        }
      } else break
    }
    input.endStructure(descriptor)
    return ShareData(seen, title, text, url)
  }
  override fun serialize(encoder: Encoder, value: ShareData){
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // With kotlinx Json's default settings null fields are skipped, so ShareData(title = "A")
    // encodes as just the title.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.url != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),  value.url)
    }
    output.endStructure(descriptor)
  }
}
