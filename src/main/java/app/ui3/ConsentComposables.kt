// The icon registry names this file's class ConsentComposables (the owner of its text icon).
@file:JvmName("ConsentComposables")

package app.ui3

import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font as FontSpec
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight as FontWeightValue
import androidx.compose.ui.unit.sp
import app.colormap.ColorProvider
import app.common.ColorLookup
import java.io.IOException
import notification.bff.BffNotificationGroup
import se.norsazo.svti.android.nyhetsapp.R

/**
 * Nullable, mutable top-level field that starts null, exposed to Java as a static field.
 */
@JvmField
var cachedConsentRowValue: ImageVector? = null

/**
 * Renders one notification group as a clickable row with the group name in textPrimary, its
 * subscribed topics below in textTertiary and a chevron on the right. Colors are resolved by token
 * name through ColorLookup with the given ColorProvider.
 */
@Composable
fun ConsentItemRow(group: BffNotificationGroup, onClick: () -> Unit, colorService: ColorProvider) {
    val rowBg = ColorLookup.lookupLongColor("surfacePrimary", colorService)
    // Background and clickable come before padding, so the fill, ripple and touch area cover the
    // whole row including the 16dp inset, and the row is at least 56dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(rowBg)
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = group.displayName,
                color = ColorLookup.lookupLongColor("textPrimary", colorService),
                fontSize = 14.sp,
                fontFamily = FontFamily(fontFromResource(R.font.inter_semi_bold)),
            )
            // Only subscribed topics are listed. Topics A (subscribed), B (not) and C (subscribed)
            // show "A, C", and with none subscribed the second line is omitted.
            val subscribedTopics =
                group.topics.filter { it.isSubscribed }
            if (subscribedTopics.isNotEmpty()) {
                Text(
                    text = subscribedTopics.joinToString(separator = ", ") { it.displayName },
                    color = ColorLookup.lookupLongColor("textTertiary", colorService),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(fontFromResource(R.font.inter_semi_bold)),
                )
            }
        }
        // A null contentDescription marks the chevron as decorative, so accessibility services
        // skip it.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = ColorLookup.lookupLongColor("textPrimary", colorService),
        )
    }
}

// Approximates the cube root from the float's bit pattern, refined by two Newton iterations.
fun fastCbrt(value: Float): Float {
    val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each step is Newton's method for x³ = value: x − (x³ − value)/(3x²), which simplifies to x −
    // (x − value/x²)/3.
    val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
    return refined - (refined - value / (refined * refined)) * 0.33333334f
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Weighted blend where fraction 0 returns start and 1 returns stop; lerp(0f, 10f, 0.25f) gives
    // 2.5.
    return fraction * stop + (1 - fraction) * start
}

fun lerp(start: Int, fraction: Float, stop: Int): Int {
    // Rounds the scaled difference; lerp(10, 0.5f, 15) gives 10 + round(2.5) = 13. The argument
    // order here is start, fraction, stop.
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

// Applies fake bold and/or italic when the loaded font does not provide the requested weight or style.
fun synthesizeTypeface(
    synthesis: Int,
    typeface: Any?,
    font: FontSpec,
    requestedWeight: FontWeightValue,
    requestedStyle: Int,
): Any? {
    // Values that are not platform Typefaces are passed back untouched.
    if (typeface !is Typeface) {
        return typeface
    }
    // Bit 1 enables weight synthesis. Fake bold applies only when the requested weight is at least
    // W600 (the weight Android draws bold) and the font is lighter than that.
    val synthesizeWeight = (synthesis and 1) != 0 && font.weight != requestedWeight &&
        requestedWeight.compareTo(FontWeightValue.W600) >= 0 &&
        font.weight.weight < FontWeightValue.W600.weight
    // Bit 2 enables style synthesis whenever the requested style value differs from the font's
    // own.
    val synthesizeStyle = (synthesis and 2) != 0 && requestedStyle != font.style.value
    if (!synthesizeStyle && !synthesizeWeight) {
        return typeface
    }
    // Below API 28 only the four style constants are available, so synthesized weight can only
    // become BOLD.
    if (Build.VERSION.SDK_INT < 28) {
        val italic = synthesizeStyle && requestedStyle == 1
        val style = when {
            italic && synthesizeWeight -> Typeface.BOLD_ITALIC
            synthesizeWeight -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(typeface, style)
    }
    // From API 28 the exact weight is used. For example, W700 requested from a W400 font gives
    // weight 700, and italic follows the font unless style is synthesized.
    val weight = if (synthesizeWeight) requestedWeight.weight else font.weight.weight
    val italic = if (synthesizeStyle) requestedStyle == 1 else font.style.value == 1
    return Typeface.create(typeface, weight, italic)
}

/**
 * Subclasses write length bytes of buffer starting at offset and may signal failure with
 * IOException.
 */
abstract class ByteWriter {
    @Throws(IOException::class)
    abstract fun write(buffer: ByteArray, offset: Int, length: Int)
}
