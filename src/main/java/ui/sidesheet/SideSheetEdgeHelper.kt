package ui.sidesheet

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import android.view.View
import android.view.ViewGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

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
    var infoIcon: ImageVector? = null

    @Suppress("MagicNumber", "LongMethod")
    @JvmStatic
    fun IconStyleLight.getInfoIcon(): ImageVector {
      // The icon is built once and kept in the companion field; later calls return that same
      // instance whatever the receiver.
      val cached = infoIcon
      if (cached != null) return cached

      val builder = ImageVector.Builder("InfoRegular", 16f.dp, 16f.dp, 16f, 16f)
      val black = Color.Black

      val dotFill = SolidColor(black)
      val close = PathNode.Close
      val dotPath = arrayListOf(
        PathNode.MoveTo(8f, 6f),
        PathNode.CurveTo(8.552f, 6f, 9f, 5.552f, 9f, 5f),
        PathNode.CurveTo(9f, 4.448f, 8.552f, 4f, 8f, 4f),
        PathNode.CurveTo(7.448f, 4f, 7f, 4.448f, 7f, 5f),
        PathNode.CurveTo(7f, 5.552f, 7.448f, 6f, 8f, 6f),
        close,
      )
      builder.addPath(dotPath, PathFillType.NonZero, fill = dotFill, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 1f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)

      val stemFill = SolidColor(black)
      val stemPath = arrayListOf(
        PathNode.MoveTo(9.02f, 7f),
        PathNode.HorizontalTo(6.98f),
        PathNode.VerticalTo(12f),
        PathNode.HorizontalTo(9.02f),
        PathNode.VerticalTo(7f),
        close,
      )
      builder.addPath(stemPath, PathFillType.NonZero, fill = stemFill, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 1f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)

      // Two concentric circles filled with fill type 1 form the ring
      val ringFill = SolidColor(black)
      // Radii 6 and 7 around (8, 8); control offsets such as 3.314 = 6 × 0.5523 are the usual
      // cubic approximation of a quarter circle.
      val ring = PathBuilder()
      ring.moveTo(8f, 14f)
      ring.curveTo(11.314f, 14f, 14f, 11.314f, 14f, 8f)
      ring.curveTo(14f, 4.686f, 11.314f, 2f, 8f, 2f)
      ring.curveTo(4.686f, 2f, 2f, 4.686f, 2f, 8f)
      ring.curveTo(2f, 11.314f, 4.686f, 14f, 8f, 14f)
      ring.close()
      ring.moveTo(8f, 15f)
      ring.curveTo(11.866f, 15f, 15f, 11.866f, 15f, 8f)
      ring.curveTo(15f, 4.134f, 11.866f, 1f, 8f, 1f)
      ring.curveTo(4.134f, 1f, 1f, 4.134f, 1f, 8f)
      ring.curveTo(1f, 11.866f, 4.134f, 15f, 8f, 15f)
      ring.close()
      builder.addPath(ring.nodes, PathFillType.EvenOdd, fill = ringFill, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 1f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)

      val image = builder.build()
      infoIcon = image
      return image
    }

    /** Builds a top-level id from [shortName]. */
    @JvmStatic
    fun fromShortName(shortName: Name): FqName {
      val name = shortName.asString()
      val parent = FqName.ROOT
      return FqName(FqNameUnsafe(name, parent.child(shortName)))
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

// SideSheetBehavior keeps these package-private (the parent's inner edge, the parent's and the
// sheet's widths and the inner margin, as material's side sheet delegates read them), so they are
// read by reflection under the names that the lines use.
private val SideSheetBehavior<*>.n: Int get() = sheetInt("getParentInnerEdge")
private val SideSheetBehavior<*>.m: Int get() = sheetInt("getParentWidth")
private val SideSheetBehavior<*>.l: Int get() = sheetInt("getChildWidth")
private val SideSheetBehavior<*>.o: Int get() = sheetInt("getInnerMargin")

private fun SideSheetBehavior<*>.sheetInt(getter: String): Int =
  SideSheetBehavior::class.java.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(this) as Int
