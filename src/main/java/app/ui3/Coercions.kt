/*
 * Clamping helpers that return the bound a value crosses and throw IllegalArgumentException when
 * the minimum exceeds the maximum, alongside range builders, a font factory and a trace counter.
 * readNullableParcelable and writeNullableParcelable share one layout: an int presence flag,
 * followed by the object only when the flag is nonzero. Reads must mirror writes in the same
 * order.
 */
@file:JvmName("Coercions")

package app.ui3

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

@JvmField
var cachedCoercionsValue: ImageVector? = null

/**
 * Builds a Compose font from a resource id, defaulting to normal weight.
 */
fun fontFromResource(familyId: Int, weight: FontWeight = FontWeight.Normal): Font {
    return Font(familyId, weight)
}

fun <T> Parcel.readNullableParcelable(creator: Parcelable.Creator<T?>): T? {
    // A zero flag means null and nothing more is consumed; otherwise the creator reads the object
    // from the current position.
    return if (readInt() != 0) creator.createFromParcel(this) else null
}

fun coerceAtMost(value: Float, maximumValue: Float): Float {
    // Only the upper bound is applied. A NaN value fails the comparison and is returned unchanged.
    return if (value > maximumValue) maximumValue else value
}

fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    // The empty-range check runs before clamping, so coerceIn(5.0, 3.0, 1.0) throws rather than
    // returning either bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
}

fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
}

fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

/**
 * A null bound leaves that side open: 15.coerceIn(null, 10) gives 10, while 5.coerceIn(null, 10)
 * gives 5. The min > max check applies only when both bounds are present.
 */
fun Int.coerceIn(minimumValue: Int?, maximumValue: Int?): Int {
    if (minimumValue != null && maximumValue != null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        return when {
            this < minimumValue -> minimumValue
            this > maximumValue -> maximumValue
            else -> this
        }
    }
    if (minimumValue != null && this < minimumValue) return minimumValue
    if (maximumValue != null && this > maximumValue) return maximumValue
    return this
}

infix fun IntRange.step(step: Int): IntProgression {
    if (step > 0) {
        // The receiver's first and last are kept and fromClosedRange trims last to the stride, so
        // (1..10) step 4 yields 1, 5, 9.
        return IntProgression.fromClosedRange(this.first, this.last, if (this.step > 0) step else -step)
    }
    throw IllegalArgumentException("Step must be positive, was: $step.")
}

fun setTimestampIfSupported(timestampValue: Long, timestampName: String) {
    // Trace.setCounter exists only from API 29, so on older devices the call is skipped silently.
    if (Build.VERSION.SDK_INT >= 29) android.os.Trace.setCounter(timestampName, timestampValue)
}

infix fun Int.until(to: Int): IntRange {
    // Computing to - 1 at Int.MIN_VALUE would wrap to MAX_VALUE, so that case returns an empty
    // range instead; otherwise 0 until 3 gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this..to - 1
}

fun Parcel.writeNullableParcelable(value: Parcelable?) {
    // Writes flag 1 and then the object with no write flags, or flag 0 alone for null.
    if (value != null) {
        writeInt(1)
        value.writeToParcel(this, 0)
    } else {
        writeInt(0)
    }
}
