package app.data.serial

import providers.SerializerProvider

@qc.h_2
data class ConsentCategories(
  val items: List<Any> = emptyList()
) : ContentBlock() {
  companion object {
    /**
     * Index 0 holds the items serializer. PUBLICATION may build it more than once across threads,
     * but every caller gets the first published value.
     */
    val childSerializers: Array<Lazy<qc.a_2<*>>> = arrayOf(
      lazy(
        LazyThreadSafetyMode.PUBLICATION,
        SerializerProvider(
          22
        )
      )
    )
  }
}
