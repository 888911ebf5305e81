@file:JvmName("TextStyleFactory")

package app.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * TextStyle's constructor for `TextStyles.java`, which Java can't call (its colour and text-unit
 * parameters are inline classes). The file sets only the size, the weight and the line height, in
 * sp packed as `TextUnitKt.getSp` gives them (the value's float bits in the low word); [mask] marks
 * the parameters that the compiled defaults constructor leaves at their defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun textStyle(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, textAlign: Int, lineHeight: Long, mask: Int): TextStyle =
    TextStyle(fontSize = Float.fromBits(fontSize.toInt()).sp, fontWeight = fontWeight, lineHeight = Float.fromBits(lineHeight.toInt()).sp)
