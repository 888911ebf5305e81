/*
 * Reads and writes SizeData as a structure with one optional, nullable float element, height.
 * Decoding sets bit 1 of a mask when height is reported, and SizeData's two-argument constructor
 * keeps height only when that bit is set.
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
object SizeDataSerializer : GeneratedSerializer<SizeData> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("se.norsazo.svti.android.nyhetsapp.v2.AndroidSizeNotification.SizeData", this, 1).apply {
      addElement("height", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Float.serializer().nullable)

  override fun deserialize(decoder: Decoder): SizeData {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    var seen = 0
    var height: Float? = null
    // For {"height": 120.5} the loop decodes element 0, sets the mask to 1, and SizeData gets
    // 120.5; for {} the mask stays 0 and height is null.
    while (true) {
      val index = input.decodeElementIndex(descriptor)
      if (index != -1) {
        when (index) {
          0 -> {
            height = input.decodeNullableSerializableElement(descriptor, 0, Float.serializer(), height)
            seen = seen or 1
          }
          else -> throw UnknownFieldException(index)
        }
      } else break
    }
    input.endStructure(descriptor)
    return SizeData(seen, height)
  }

  override fun serialize(encoder: Encoder, value: SizeData) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    // Height is written when it is non-null or when the encoder asks for defaults; otherwise a
    // null height is left out.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.height != null) {
      output.encodeNullableSerializableElement(descriptor, 0, Float.serializer(), value.height)
    }
    output.endStructure(descriptor)
  }
}
