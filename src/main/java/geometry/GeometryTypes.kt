package geometry

/** Left to right or right to left, as SectionFunction mirrors boxes. */
enum class LayoutDirection { Ltr, Rtl }

/** Packed int positions: x in the high 32 bits, y in the low 32. */
object Position {
    /** The sum of two packed positions, axis by axis. */
    fun combine(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }
}
