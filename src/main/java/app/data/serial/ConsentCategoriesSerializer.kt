package app.data.serial

import app.ui3.l0_2
import sc.g_2 as SerialDescriptor
import tc.c_2 as Decoder
import tc.d_2 as Encoder

object ConsentCategoriesSerializer : uc.F_2<Any> {

  override val descriptor: SerialDescriptor = uc.g0_2("consentCategories", this, 1).apply {
    k("items", true)
  }

  override fun childSerializers(): Array<qc.a_2<*>> {
    return arrayOf(
      ConsentCategories.childSerializers[0].value
    )
  }

  override fun deserialize(decoder: Decoder): Any {
    val descriptor = this.descriptor
    var items = null as List<Any>?
    val beginStructure = decoder.b(descriptor)
    val childSerializers = ConsentCategories.childSerializers

    var shouldContinue = true
    // Bit mask of the fields read so far; bit 1 marks items.
    var index = 0
    while (shouldContinue) {
      val position = beginStructure.m(descriptor)
      // -1 ends the loop, 0 is the only known field, and any other position throws.
      if (position == -1) {
        shouldContinue = false;
      } else if (position == 0) {
        items = beginStructure.e(descriptor, 0, childSerializers[0].value, items) as List<Any>
        index = index or 1
      } else {
        throw qc.k(position)
      }
    }
    beginStructure.a(descriptor)
    // A missing optional items field falls back to the default empty list
    if (index == 0) {
      return ConsentCategories()
    }
    // items is set whenever bit 1 is, so it is non-null here.
    return ConsentCategories(items!!)
  }

  override fun serialize(encoder: Encoder, value: Any) {
    value as ConsentCategories
    val descriptor = this.descriptor
    val items = value.items
    val composite = encoder.b(descriptor)

    // Items are written only when defaults are encoded or the list is not empty
    if (composite.f(descriptor) || items != emptyList<Any>()) {
      composite as l0_2

      val itemsSerializer =
        ConsentCategories.childSerializers[0].value as qc.a_2<Any?>
      composite.C(descriptor, 0, itemsSerializer, items)
    }

    composite.a(descriptor)
  }
}
