/*
 * Describes one consent category: its texts and key, its toggle and consent flags, and a list of
 * ConsentCategory motivations. Only index 7 of serializers holds a lazy serializer, because
 * CategoryEntrySerializer uses built-in serializers directly for the other seven properties.
 */
package app.data.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CategoryEntrySerializer::class)
data class CategoryEntry(
  val defaultValue: Boolean,
  val consented: Boolean,
  val paragraph: String,
  val heading: String,
  val key: String,
  val headingSuffix: String?,
  val isToggleable: Boolean,
  val motivation: List<ConsentCategory>
) {
  companion object {
    // Lazily created serializers of the properties, by element index
    val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, null, null, null, null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ConsentCategorySerializer) })
  }
}
