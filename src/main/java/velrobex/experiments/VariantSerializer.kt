/*
 * Reads and writes a Variant2 through a three-element descriptor, indexed 0 for distribution, 1
 * for variantSlug and 2 for properties. deserialize loops over element indices until it gets -1,
 * records each element it read as a bit in elementNumber, then builds the Variant2 from those
 * bits. serialize writes the same indices in order and may skip distribution and properties.
 */
package velrobex.experiments

import ae.N_2
import app.ui3.l0_2
import uc.F_2
import uc.e0_2
import uc.g0_2
import uc.t0_2
import uc.x_2
import api.model.m_2
import api.model.p_2

object VariantSerializer : F_2<Variant2> {
  /**
   * Element names are registered in index order, and the when branches and the masks 0x1, 0x2 and
   * 0x4 in deserialize rely on that order.
   */
  override val descriptor: sc.g_2 =
    g0_2("se.norsazo.experiment.velrobex.client.experiments.Variant", this, 3).apply {
      k("distribution", true)
      k("variantSlug", false)
      k("properties", true)
    }

  override fun typeParametersSerializers(): Array<qc.a_2<*>> = e0_2.b

  override fun childSerializers(): Array<qc.a_2<*>> = arrayOf(
    x_2.a, // distribution
    t0_2.a, // variantSlug
    // properties
    N_2.d(p_2.a)
  )

  override fun deserialize(decoder: tc.c_2): Variant2 {
    val descriptor = this.descriptor
    val composite = decoder.b(descriptor)
    var loop = true
    var elementNumber = 0
    var distribution = 0.0
    var variantSlug: String? = null
    var properties: m_2? = null

    while (loop) {
      when (val index = composite.m(descriptor)) {
        -1 -> {
          loop = false
        }

        0 -> {
          distribution = composite.g(descriptor, 0)
          elementNumber = elementNumber or 0x1
        }

        1 -> {
          // variantSlug
          variantSlug = composite.v(
            descriptor,
            1
          )
          elementNumber = elementNumber or 0x2
        }

        2 -> {
          // properties
          properties = composite.h(
            descriptor,
            2,
            p_2.a,
            properties
          )
          elementNumber = elementNumber or 0x4
        }

        else -> {
          throw qc.k(index)
        }
      }
    }
    composite.a(descriptor)
    // variantSlug is required
    if (2 != (elementNumber and 2)) {
      // Reached only when bit 0x2 is clear. For example, input with only distribution gives
      // elementNumber 0x1, and 0x1 and 2 is 0.
      e0_2.l(elementNumber, 2, descriptor)
    }
    val result = Variant2()
    // A field whose bit is clear falls back to 0.0 or null, the same values a new Variant2 starts
    // with.
    result.distribution = if (elementNumber and 1 == 0) 0.0 else distribution
    result.variantSlug = variantSlug
    result.properties = if (elementNumber and 4 == 0) null else properties

    return result
  }

  override fun serialize(encoder: tc.d_2, value: Variant2) {
    val serialDesc = descriptor
    val output = encoder.b(serialDesc)
    output.also {
      val distribution = value.distribution
      // Under compareTo, -0.0 and NaN both differ from 0.0, so they are written even when it.f
      // returns false. Only a positive zero is skipped then.
      if (it.f(serialDesc) || distribution.compareTo(0.0) != 0) {
        it as l0_2
        it.x(serialDesc, 0)
        it.g(distribution)
      }
      (it as l0_2).D(serialDesc, 1, value.variantSlug)
      val properties = value.properties
      if (it.f(serialDesc) || properties != null) {
        it.n(serialDesc, 2, p_2.a, properties)
      }
    }
    output.a(serialDesc)
  }
}
