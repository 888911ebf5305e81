/*
 * Gives Compose surfaces and a set of standalone long-integer, layout-constraint and HTTP-method
 * helpers. Each surface composable adds its tonal elevation to the inherited absolute elevation
 * and publishes that total and the content color to its children through composition locals. It
 * then builds its Box modifier with withBackground, using a color from resolveColor, which applies
 * the elevation overlay only to the theme surface color. The arithmetic, constraint-packing and
 * method predicates share no state and can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.math.RoundingMode

@Composable
fun ShapedSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Elevation accumulates through nested surfaces: a parent at 2.dp wrapping this one with
    // tonalElevation 4.dp gives children and resolveColor 6.dp.
    val absoluteElevation = LocalAbsoluteElevation.current + tonalElevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        // propagateMinConstraints passes the Box's minimum size down, so a single child is at
        // least as large as the surface.
        Box(
            modifier = withBackground(
                tonalElevation,
                resolveColor(color, LocalElevationOverlay.current, absoluteElevation),
                shape,
                modifier
            ),
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * Same as ShapedSurface, but clickable comes after clip in the chain, so the indication draws
 * inside the shape.
 */
@Composable
fun SelectableSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: Shape,
    color: Color,
    contentColor: Color,
    tonalElevation: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    val absoluteElevation = LocalAbsoluteElevation.current + tonalElevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        Box(
            modifier = withBackground(
                tonalElevation,
                resolveColor(color, LocalElevationOverlay.current, absoluteElevation),
                shape,
                modifier
            ).clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick
            ),
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * Example: Long.MAX_VALUE + 1 gives Long.MIN_VALUE; the operands share a sign and the result does
 * not, so it throws.
 */
inline fun checkedAdd3(a: Long, b: Long): Long {
    val result = a + b
    // Overflow only happens when both operands share a sign that the result does not.
    if (a xor b < 0L || a xor result >= 0L)
        return result
    throw ArithmeticException("overflow: checkedAdd($a, $b)")
}

/**
 * Truncates toward zero, then moves the quotient one step away from zero when the mode asks for
 * it; b must be nonzero because a / b throws on zero. Example: 7 / 2 with HALF_EVEN gives quotient
 * 3 and remainder 1. That is an exact tie, and 3 is odd, so the result is 4. With FLOOR, -7 / 2
 * gives -3 and signum -1, which rounds to -4.
 */
fun divideRounded(a: Long, b: Long, mode: RoundingMode): Long {
    val quotient = a / b
    // The remainder takes the sign of a, because Kotlin division truncates.
    val remainder = a - b * quotient
    if (remainder == 0L)
        return quotient

    // -1 when the exact result is negative, 1 otherwise.
    val signum = ((a xor b) shr 63).toInt() or 1

    val increment = when (mode) {
        // The zero-remainder case has already returned, so reaching this mode means rounding was
        // needed.
        RoundingMode.UNNECESSARY -> {
            if (remainder != 0L) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            false
        }

        RoundingMode.DOWN -> false

        RoundingMode.FLOOR -> signum < 0

        RoundingMode.UP -> true

        RoundingMode.CEILING -> signum > 0

        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRemainder = Math.abs(remainder)
            // Compares |rem| with |div| - |rem|, which is the same as comparing |rem| with |div| / 2.
            val cmpRemToHalfDivisor = absRemainder - (Math.abs(b) - absRemainder)
            // On an exact half, HALF_DOWN keeps the quotient, HALF_UP increments it, and HALF_EVEN
            // increments only an odd quotient.
            if (cmpRemToHalfDivisor == 0L)
                mode == RoundingMode.HALF_UP
                        || (mode == RoundingMode.HALF_EVEN && quotient and 1L != 0L)
            else
                cmpRemToHalfDivisor > 0L
        }

        else -> {
            // The cases above cover every RoundingMode constant.
            throw AssertionError()
        }
    }
    // Adding signum increases the magnitude: -3 becomes -4, and 3 becomes 4.
    return if (increment) quotient + signum else quotient
}

/**
 * Packs the constraints, capping the width range so that the height range fits.
 */
fun packConstraints(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int
): Long {
    val checkedMinHeight = minOf(minHeight, 262142)
    val checkedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxHeight, 262142)
    // An unbounded max height means the min height decides how many values the height needs.
    // Example: maxHeight 10000 gives heightSize 10000, so maxAllowedWidth is 65534, and a maxWidth
    // of 100000 becomes 65534.
    val heightSize = if (checkedMaxHeight == Int.MAX_VALUE) checkedMinHeight else checkedMaxHeight
    val maxAllowedWidth = when {
        heightSize < 8191 -> 262142
        heightSize < 32767 -> 65534
        heightSize < 65535 -> 32766
        heightSize < 262143 -> 8190
        else -> androidx.compose.ui.unit.throwInvalidConstraintsSizeException(heightSize)
    }
    // Int.MAX_VALUE stays as the unbounded marker, and only finite widths are capped.
    val checkedMaxWidth = if (maxWidth != Int.MAX_VALUE) minOf(maxAllowedWidth, maxWidth) else Int.MAX_VALUE
    return androidx.compose.ui.unit.createConstraints(
        minOf(maxAllowedWidth, minWidth), checkedMaxWidth, checkedMinHeight,
        checkedMaxHeight
    ).value
}

/**
 * Packs the constraints, capping the height range so that the width range fits.
 */
fun packConstraintsFlipped(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int
): Long {
    // Mirrors packConstraints with the axes swapped: width is clamped first and decides the cap on
    // the height values.
    val checkedMinWidth = minOf(minWidth, 262142)
    val checkedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)
    val widthSize = if (checkedMaxWidth == Int.MAX_VALUE) checkedMinWidth else checkedMaxWidth
    val maxAllowedHeight = when {
        widthSize < 8191 -> 262142
        widthSize < 32767 -> 65534
        widthSize < 65535 -> 32766
        widthSize < 262143 -> 8190
        else -> androidx.compose.ui.unit.throwInvalidConstraintsSizeException(widthSize)
    }
    val checkedMaxHeight = if (maxHeight != Int.MAX_VALUE) minOf(maxAllowedHeight, maxHeight) else Int.MAX_VALUE
    return androidx.compose.ui.unit.createConstraints(
        checkedMinWidth, checkedMaxWidth, minOf(maxAllowedHeight, minHeight),
        checkedMaxHeight
    ).value
}

/**
 * Returns the greatest common divisor of `a, b`. Returns 0 if `a == 0 && b == 0`.
 */
fun gcd(a: Long, b: Long): Long {
    checkNonNegative(a, "a")
    checkNonNegative(b, "b")
    if (a == 0L) // 0 % b == 0, so b divides a, but the converse doesn't hold.
        return b
    if (b == 0L)
        return a
    // Binary GCD: strip the factors of two, reduce the odd parts by subtraction, then restore the
    // shared power of two. Example a=12, b=18: oddA=3 with two twos, oddB=9 with one. Delta is -6,
    // so oddB becomes 3 and oddA becomes 6 shr 1 = 3. The result is 3 shl 1 = 6.
    val aTwos = java.lang.Long.numberOfTrailingZeros(a)
    var oddA = a shr aTwos // divide out all 2s
    val bTwos = java.lang.Long.numberOfTrailingZeros(b)
    var oddB = b shr bTwos // divide out all 2s
    while (oddA != oddB) { // both odd
        val delta = oddA - oddB
        // delta shr 63 is all ones for a negative delta, so minDeltaOrZero is delta when negative
        // and 0 otherwise. absDelta therefore equals |delta| without a branch.
        val minDeltaOrZero = delta and (delta shr 63)
        val absDelta = delta - minDeltaOrZero - minDeltaOrZero
        oddB += minDeltaOrZero // min(oddA, oddB)
        oddA = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta) // divide out all 2s
    }
    return oddA shl minOf(aTwos, bTwos) // restore the common 2s
}

/**
 * Exact, case-sensitive match against five method names.
 */
fun requiresRequestBody(method: String): Boolean =
    method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"

/**
 * Only GET and HEAD are refused, so DELETE both requires and permits a body.
 */
fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

/**
 * Returns the product x1 * x2, saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
 */
fun checkedMultiply(x1: Long, x2: Long): Long {
    // Leading zeros of x and its complement together measure the bits each operand uses. A total
    // above 65 means the product cannot overflow. Example: 3 * 3 gives 62+62 = 124, which takes
    // the fast return.
    var leadingZeros = java.lang.Long.numberOfLeadingZeros(x1)
    leadingZeros += java.lang.Long.numberOfLeadingZeros(x1.inv())
    leadingZeros += java.lang.Long.numberOfLeadingZeros(x2)
    leadingZeros += java.lang.Long.numberOfLeadingZeros(x2.inv())
    // Example: 2^31 * 2^31 totals 64, not over 65, so it falls through. 64 is not below 64, so it
    // multiplies to 2^62, and the division check confirms the product.
    if (leadingZeros > Long.SIZE_BITS + 1)
        return x1 * x2
    // Long.MAX_VALUE when the signs agree, Long.MIN_VALUE otherwise
    val limit = Long.MAX_VALUE + (x1 xor x2 ushr Long.SIZE_BITS - 1)
    // x2 == Long.MIN_VALUE with a negative x1 always overflows
    if (!(leadingZeros < Long.SIZE_BITS || x2 == Long.MIN_VALUE && x1 < 0)) {
        // make sure we have no overflow
        val product = x1 * x2
        // if x1 == 0, we are OK
        if (x1 == 0L || product / x1 == x2) {
            return product
        }
    }
    // Reached on detected overflow, returning the saturated limit with the product's sign.
    return limit
}

/**
 * The shadow is drawn unclipped outside the shape, then the background fills the shape, and the
 * final clip confines everything after it, including content.
 */
fun withBackground(elevation: Dp, color: Color, shape: Shape, modifier: Modifier): Modifier =
    modifier.shadow(elevation, shape, clip = false).then(Modifier).background(color, shape).clip(shape)

/**
 * Only the exact theme surface color gets the overlay, and only when one is provided; any other
 * color passes through unchanged.
 */
@Composable
fun resolveColor(color: Color, overlay: ElevationOverlay?, elevation: Dp): Color {
    return when {
        color == MaterialTheme.colors.surface && overlay != null -> overlay.apply(color, elevation)
        else -> color
    }
}
