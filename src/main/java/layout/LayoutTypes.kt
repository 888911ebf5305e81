package layout

import geometry.LayoutDirection

/** The placement scope that SectionFunction places its boxes in: its layout [direction] and [width]. */
interface LayoutScope {
    val direction: LayoutDirection
    val width: Int
    fun placeItem(item: LayoutItem, position: Long)
    fun prepare(item: LayoutItem)
    fun placeTop(item: LayoutItem, x: Int, y: Int)
    fun placeBottom(item: LayoutItem, x: Int, y: Int)

    companion object {
        /** Places [item] at the packed [position], with no right-to-left mirroring. */
        fun placeItem(scope: LayoutScope, item: LayoutItem, position: Long) = scope.placeItem(item, position)
        /** Readies [scope] to place [item] itself. */
        fun prepare(scope: LayoutScope, item: LayoutItem) = scope.prepare(item)
        fun placeTop(scope: LayoutScope, item: LayoutItem, x: Int, y: Int) = scope.placeTop(item, x, y)
        fun placeBottom(scope: LayoutScope, item: LayoutItem, x: Int, y: Int) = scope.placeBottom(item, x, y)
    }
}

/** A measured box: its [width], its own packed [offset], and [place] at a packed position with a z index and layer paint. */
interface LayoutItem {
    val width: Int
    val offset: Long
    fun place(position: Long, zIndex: Float, paint: TextPaint2?)
}

/** The layer paint that a box is placed with; [defaultPaint] is none of its own. */
class TextPaint2 {
    companion object {
        val defaultPaint: TextPaint2? = null
    }
}

/** The alignments that SectionFunction places with. */
enum class Alignment {
    start;
}
