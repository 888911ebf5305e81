package app.data.serial

import app.ui3.l0_2
import uc.t0_2
import sc.g_2 as SerialDescriptor
import tc.c_2 as Decoder
import tc.d_2 as Encoder

object HeadingSerializer : uc.F_2<Any> {

  override val descriptor: SerialDescriptor = uc.g0_2("heading", this, 1).apply {
    k("text", false)
  }

  override fun childSerializers(): Array<qc.a_2<*>> {
    return arrayOf(
      t0_2.a,
    )
  }

  override fun deserialize(decoder: Decoder): Any {
    val descriptor = this.descriptor
    var text = null as String?
    val beginStructure = decoder.b(descriptor)

    var shouldContinue = true
    // Bit mask of the fields read so far; bit 1 marks text.
    var index = 0
    while (shouldContinue) {
      val position = beginStructure.m(descriptor)
      // -1 ends the loop, 0 is the only known field, and any other position throws.
      if (position == -1) {
        shouldContinue = false;
      } else if (position == 0) {
        text = beginStructure.v(descriptor, 0)
        index = index or 1
      } else {
        throw qc.k(position)
      }
    }
    beginStructure.a(descriptor)
    // The text field is required
    if ((index and 1) != 1) {
      uc.e0_2.l(index, 1, descriptor)
    }
    return Heading(
      text!!
    )
  }

  override fun serialize(encoder: Encoder, value: Any) {
    value as Heading
    val descriptor = this.descriptor

    val text = value.text
    val composite = encoder.b(descriptor)

    composite as l0_2
    // Text is always written, even when empty, unlike the optional items list.
    composite.D(descriptor, 0, text)
    composite.a(descriptor)
  }
}
