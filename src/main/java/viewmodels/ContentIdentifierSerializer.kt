/*
 * Converts a ContentIdentifier to and from any kotlinx.serialization format as a two-element
 * structure: a paragraph under "displayNameParagraph" and a string under "path". deserialize
 * accepts the elements in whatever order the decoder yields them and records each one in a bit
 * mask. It builds the object only once both bits are set. serialize always writes both elements.
 * Index 0 and index 1 must mean the same element in the descriptor, in childSerializers and in
 * both methods.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer as Serializer
import kotlinx.serialization.UnknownFieldException

/**
 * Serialization for ContentIdentifier Kotlin data class.
 */
object ContentIdentifierSerializer : GeneratedSerializer<ContentIdentifier> {
  /**
   * Both elements are marked non-optional, so a format may not drop either of them when writing,
   * and deserialize rejects input that lacks one.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "viewmodels.ContentIdentifier",
    this, 2
  ).apply {
    addElement(name = "displayNameParagraph", isOptional = false)
    addElement(name = "path", isOptional = false)
  }


  /**
   * Position in this array is the element index: 0 is decoded by ParagraphSerializer and 1 is a
   * plain String.
   */
  override fun childSerializers(): Array<Serializer<*>> {
    return arrayOf(ParagraphSerializer, String.serializer())
  }

  override fun deserialize(decoder: Decoder): ContentIdentifier {
    // bit mask of the elements read, checked before the constructor
    var seen = 0
    var displayNameParagraph: Paragraph? = null
    var path: String? = null
    decoder.decodeStructure(descriptor) {
      var isDone = false
      while (!isDone) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> isDone = true
          0 -> {
            // previousValue passes along any paragraph already read, so a repeated index 0 goes
            // through the deserializer again with the earlier value instead of being treated as a
            // fresh element.
            displayNameParagraph = decodeSerializableElement(
              descriptor = descriptor,
              index = 0,
              deserializer = ParagraphSerializer, previousValue = displayNameParagraph
            )
            seen = seen or 1
          }
          1 -> {
            path = decodeStringElement(descriptor = descriptor, index = 1)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Example: input with only "path" gives seen = 2, which is not 3, so
    // throwMissingFieldException names displayNameParagraph as missing. Because of this check, the
    // two !! below cannot fail.
    if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
    return ContentIdentifier(displayNameParagraph!!, path!!)
  }

  override fun serialize(encoder: Encoder, value: ContentIdentifier) {
    encoder.encodeStructure(descriptor) {
      encodeSerializableElement(descriptor, 0, ParagraphSerializer, value.displayNameParagraph)
      encodeStringElement(descriptor, 1, value.path)
    }
  }

  /**
   * ContentIdentifier has no type parameters, so there are no serializers to report.
   */
  override fun typeParametersSerializers(): Array<Serializer<*>> {
    return emptyArray()
  }
}
