/*
 * Converts SaveArticleModel to and from a kotlinx.serialization format as three elements: a
 * required title and the optional titlePrefix and imageUrlTemplate strings. deserialize gathers
 * elements in whatever order the decoder reports them, flags each in a bit mask and throws when
 * title never arrived. serialize always writes title, and writes each optional string only when it
 * is non-null or when the format asks for defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

/** GENERATED SERIALIZER: DO NOT MODIFY **/
@OptIn(InternalSerializationApi::class)
object SaveArticleModelSerializer: GeneratedSerializer<SaveArticleModel> {
  /**
   * Only title is marked non-optional, and the bit mask check in deserialize enforces this.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("SaveArticleModel", this@SaveArticleModelSerializer, 3).also{
    it.addElement("title", false)
    it.addElement("titlePrefix", true)
    it.addElement("imageUrlTemplate", true)
  }
  /**
   * Positions match the descriptor: title is a plain string, and the other two accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer().nullable,
      String.serializer().nullable
    )
  }
  override fun deserialize(decoder: Decoder): SaveArticleModel {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var _title: String? = null
    var _titlePrefix: String? = null
    var _imageUrlTemplate: String? = null
    var _bitMask: Int = 0
    var _index: Int
    // Runs until DECODE_DONE. An index beyond 2 throws UnknownFieldException.
    loop@ while(true) {
      _index = compositeDecoder.decodeElementIndex(descriptor)
      when(_index) {
        DECODE_DONE -> {
          break@loop
        }
        0 -> {
          // Bit 1 marks title, 2 marks titlePrefix and 4 marks imageUrlTemplate. A repeated title
          // simply overwrites the earlier one, since no previous value is passed.
          _bitMask = _bitMask or 1
          _title = compositeDecoder.decodeStringElement(descriptor, 0)
        }
        1 -> {
          _bitMask = _bitMask or 2
          _titlePrefix = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _titlePrefix)
        }
        2 -> {
          _bitMask = _bitMask or 4
          _imageUrlTemplate = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _imageUrlTemplate)
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // "title" is the only required element
    if ((_bitMask and 1) != 1) throwMissingFieldException(_bitMask, 1, descriptor)
    // For example, input with only titlePrefix leaves the mask at 2, and 2 and 1 is 0, so the
    // check above throws before this line. That is why title can be forced non-null here.
    return SaveArticleModel(
      title = _title!!,
      titlePrefix = _titlePrefix,
      imageUrlTemplate = _imageUrlTemplate
    )
  }
  override fun serialize(encoder: Encoder, value: SaveArticleModel) {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // title is written unconditionally because it has no default to omit.
    compositeEncoder.encodeStringElement(descriptor, 0, value.title)
    // A null titlePrefix is left out unless defaults are requested, and reading it back yields
    // null again.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.titlePrefix != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.titlePrefix)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.imageUrlTemplate != null)
    {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.imageUrlTemplate)
    }
    compositeEncoder.endStructure(descriptor)
  }
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
