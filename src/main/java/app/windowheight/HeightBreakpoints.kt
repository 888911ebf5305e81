package app.windowheight

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The smallest window height of each height size class (`app.windowsize.HeightClass`'s
 * values), material3's breakpoints: compact from 0dp, medium from 480dp, expanded from 900dp.
 */
object HeightBreakpoints {
    fun breakpoint(value: Int): Dp = when (value) {
        2 -> 900.dp
        1 -> 480.dp
        else -> 0.dp
    }
}
