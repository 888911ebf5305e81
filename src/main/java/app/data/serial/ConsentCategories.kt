/*
 * Declares a content block holding a list of category entries, serialized by
 * ConsentCategoriesSerializer, which takes its list serializer from the companion's lazily built
 * array.
 */
package app.data.serial

import providers.SerializerProvider

@kotlinx.serialization.Serializable(with = ConsentCategoriesSerializer::class)
data class ConsentCategories(
  val items: List<CategoryEntry> = emptyList()
) : ContentBlock() {
  companion object {
    val childSerializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> = arrayOf(
      lazy(
        LazyThreadSafetyMode.PUBLICATION,
        SerializerProvider(
          22
        )
      )
    )
  }
}
