package ui.sidesheet

import F0.X_2
import F0.u_2
import L0.A_2
import L0.e_2
import L0.f_2
import L0.j_2
import L0.k
import L0.n_2
import app.icons.IconStyleLight
import android.view.View
import android.view.ViewGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.math.max
import sb.d_2

/**
 * Edge-dependent offsets and margins for a [SideSheetBehavior].
 *
 * For [edge] 0 the left side is used, for any other value the right side.
 */
class SideSheetEdgeHelper(
  @JvmField val behavior: SideSheetBehavior<*>,
  @JvmField val edge: Int,
) {

  /** Non-negative inner offset based on the edge type. */
  val innerMargin: Int
    get() = when (edge) {
      // Sums below zero are clamped, so the result is never negative.
      0 -> max(0, behavior.n + behavior.o)
      else -> max(0, behavior.m - behavior.l - behavior.o)
    }

  /** Returns the hidden offset for the edge type. */
  val hiddenOffset: Int
    get() = when (edge) {
      // For edge 0 this is the negated sum of l and o; other edges use m as it is.
      0 -> -behavior.l - behavior.o
      else -> behavior.m
    }

  /** Returns the view's edge on the inner side, shifted by the behavior's margin. */
  fun getOuterEdge(view: View): Int = when (edge) {
    0 -> view.right + behavior.o
    else -> view.left - behavior.o
  }

  /** Returns 1 for edge 0 and 0 for any other edge. */
  val slideDirection: Int
    get() = when (edge) {
      0 -> 1
      else -> 0
    }

  /** Sets the left margin for edge 0 and the right margin otherwise. */
  fun setEdgeMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
    when (edge) {
      0 -> params.leftMargin = margin
      else -> params.rightMargin = margin
    }
  }

  companion object {
    /** Returns the width limit for the given size code. */
    @JvmStatic
    fun maxWidthFor(size: Int): Float = when (size) {
      // Any size code other than 1 or 2 gives 0f.
      2 -> 900f
      1 -> 480f
      else -> 0f
    }

    @JvmField
    var infoIcon: f_2? = null

    @Suppress("MagicNumber", "LongMethod")
    @JvmStatic
    fun IconStyleLight.getInfoIcon(): f_2 {
      // The icon is built once and kept in the companion field; later calls return that same
      // instance whatever the receiver.
      val cached = infoIcon
      if (cached != null) return cached

      val builder = e_2("InfoRegular", 16f, 16f, 16f, 16f, 0L, 0, false, 224)
      val black = u_2.b

      val dotFill = X_2(black)
      val close = j_2.c
      val dotPath = arrayListOf(
        n_2(8f, 6f),
        k(8.552f, 6f, 9f, 5.552f, 9f, 5f),
        k(9f, 4.448f, 8.552f, 4f, 8f, 4f),
        k(7.448f, 4f, 7f, 4.448f, 7f, 5f),
        k(7f, 5.552f, 7.448f, 6f, 8f, 6f),
        close,
      )
      e_2.d(builder, dotPath, 0, dotFill, 1f, 1f, 1f, 2, 1f)

      val stemFill = X_2(black)
      val stemPath = arrayListOf(
        n_2(9.02f, 7f),
        L0.l(6.98f),
        A_2(12f),
        L0.l(9.02f),
        A_2(7f),
        close,
      )
      e_2.d(builder, stemPath, 0, stemFill, 1f, 1f, 1f, 2, 1f)

      // Two concentric circles filled with fill type 1 form the ring
      val ringFill = X_2(black)
      // Radii 6 and 7 around (8, 8); control offsets such as 3.314 = 6 × 0.5523 are the usual
      // cubic approximation of a quarter circle.
      val ring = A6.n_2(1)
      ring.h(8f, 14f)
      ring.e(11.314f, 14f, 14f, 11.314f, 14f, 8f)
      ring.e(14f, 4.686f, 11.314f, 2f, 8f, 2f)
      ring.e(4.686f, 2f, 2f, 4.686f, 2f, 8f)
      ring.e(2f, 11.314f, 4.686f, 14f, 8f, 14f)
      ring.d()
      ring.h(8f, 15f)
      ring.e(11.866f, 15f, 15f, 11.866f, 15f, 8f)
      ring.e(15f, 4.134f, 11.866f, 1f, 8f, 1f)
      ring.e(4.134f, 1f, 1f, 4.134f, 1f, 8f)
      ring.e(1f, 11.866f, 4.134f, 15f, 8f, 15f)
      ring.d()
      e_2.d(builder, ring.b, 1, ringFill, 1f, 1f, 1f, 2, 1f)

      val image = builder.e()
      infoIcon = image
      return image
    }

    /** Builds a top-level id from [shortName]. */
    @JvmStatic
    fun fromShortName(shortName: sb.e_2): sb.c_2 {
      val name = shortName.b()
      val parent = sb.c_2.c.a
      return sb.c_2(d_2(name, parent, shortName))
    }

    /** Number of 7-bit groups needed to encode [value] as a varint. */
    @JvmStatic
    fun varint32Size(value: Int): Int {
      // Negative values have the top bit set and always take 5 groups. Example: 300 is above 127
      // and below 16384, so it takes 2.
      if ((value and 0x7f.inv()) == 0) return 1
      if ((value and 0x3fff.inv()) == 0) return 2
      if ((value and 0x1fffff.inv()) == 0) return 3
      // This tests only bits 28 to 31, so every non-negative value below 2^28 takes 4.
      if ((value and 0xf0000000.toInt()) == 0) return 4
      return 5
    }

    /** Number of 7-bit groups needed to encode [value] as a varint. */
    @JvmStatic
    fun varint64Size(value: Long): Int {
      // Negative values reach the last check and take 10 groups, for example -1.
      if ((value and 0x7fL.inv()) == 0L) return 1
      if ((value and 0x3fffL.inv()) == 0L) return 2
      if ((value and 0x1fffffL.inv()) == 0L) return 3
      if ((value and 0xfffffffL.inv()) == 0L) return 4
      if ((value and 0x7ffffffffL.inv()) == 0L) return 5
      if ((value and 0x3ffffffffffL.inv()) == 0L) return 6
      if ((value and 0x1ffffffffffffL.inv()) == 0L) return 7
      if ((value and 0xffffffffffffffL.inv()) == 0L) return 8
      // Bit 63 clear means a non-negative value below 2^63, which fits in 9 groups.
      if ((value and Long.MIN_VALUE) == 0L) return 9
      return 10
    }
  }
}
