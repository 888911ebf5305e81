package app.listing

/**
 * A measured line of boxes, as SectionFunction places it: its main-axis [position]
 * (Int.MIN_VALUE until positioned), the [boxes] with two ints each in [offsets] (x, y), the
 * line's packed [origin], and whether it is [fixed] (placed with no mirroring).
 */
interface LineBox {
    val position: Int
    val boxes: List<Any?>
    val offsets: IntArray
    val origin: Long
    val fixed: Boolean
}
