/*
 * Reads and writes Shadow as six optional elements, a nullable color string and five floats. Any
 * element absent from input keeps a fixed default, and any value equal to its default is left out
 * of the output. The defaults appear twice, as the starting values of the decode locals and as the
 * comparisons in serialize, and the two must match. If elevation started at 10 but serialize still
 * compared with 16, a Shadow with elevation 16 would be written without it and read back as 10.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ShadowSerializer : GeneratedSerializer<Shadow> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.Shadow", this, 6).apply {
    // Every element is optional, so deserialize has no missing-field check, and an empty object
    // decodes to all defaults.
    addElement("color", true)
    addElement("elevation", true)
    addElement("radius", true)
    addElement("opacity", true)
    addElement("offsetX", true)
    addElement("offsetY", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val colorSerializer = String.serializer().nullable
    return arrayOf<KSerializer<*>>(colorSerializer, Float.serializer(), Float.serializer(), Float.serializer(), Float.serializer(), Float.serializer())
  }

  override fun deserialize(decoder: Decoder): Shadow {
    val input = decoder.beginStructure(descriptor)
    // Missing elements keep the defaults of Shadow
    var color: String? = null
    var elevation = 16f
    var radius = 12f
    var opacity = 0.125f
    var offsetX = 4f
    var offsetY = 4f
    var readAll = false
    while (!readAll) {
      // Indices follow the order of addElement above, so 0 to 5 map to color through offsetY. Any
      // other index throws UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> readAll = true
        0 -> color = input.decodeNullableSerializableElement(
          descriptor,
          0,
          String.serializer(),
          color
        )
        1 -> elevation = input.decodeFloatElement(descriptor, 1)
        2 -> radius = input.decodeFloatElement(descriptor, 2)
        3 -> opacity = input.decodeFloatElement(descriptor, 3)
        4 -> offsetX = input.decodeFloatElement(descriptor, 4)
        5 -> offsetY = input.decodeFloatElement(descriptor, 5)
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return Shadow(
      color = color,
      elevation = elevation,
      radius = radius,
      opacity = opacity,
      offsetX = offsetX,
      offsetY = offsetY
    )
  }

  override fun serialize(encoder: Encoder, value: Shadow) {
    val output = encoder.beginStructure(descriptor)
    // Each element is written only when it differs from its default or the encoder asks for
    // defaults, as Json does with encodeDefaults. For example, a Shadow whose only non-default
    // value is opacity 0.25 writes just that one element.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.color != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.color)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.elevation != 16f) {
      output.encodeFloatElement(descriptor, 1, value.elevation)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.radius != 12f) {
      output.encodeFloatElement(descriptor, 2, value.radius)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.opacity != 0.125f) {
      output.encodeFloatElement(descriptor, 3, value.opacity)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.offsetX != 4f) {
      output.encodeFloatElement(descriptor, 4, value.offsetX)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.offsetY != 4f) {
      output.encodeFloatElement(descriptor, 5, value.offsetY)
    }
    output.endStructure(descriptor)
  }
}
