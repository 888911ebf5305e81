package app.geometry

import androidx.compose.ui.geometry.Offset

/** Offset arithmetic on packed offsets (x in the high 32 bits, y in the low), as ActionHandler's scroll kinds use it. */
object OffsetMath {
    /** The offset [packed] times [factor]. */
    fun scale(factor: Float, packed: Long): Long = (Offset(packed) * factor).packedValue

    /** A copy of [packed] with x (mask bit 2 unset) and y (mask bit 1 unset) set to [value]; a set bit keeps that axis. */
    fun copy(packed: Long, value: Float, mask: Int): Long {
        val offset = Offset(packed)
        return Offset(if (mask and 2 != 0) offset.x else value, if (mask and 1 != 0) offset.y else value).packedValue
    }
}
