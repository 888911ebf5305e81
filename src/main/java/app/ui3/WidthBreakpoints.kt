package app.ui3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The smallest window width of each width size class (`app.windowsize.WidthClass`'s values),
 * material3's breakpoints: compact from 0dp, medium from 600dp, expanded from 840dp.
 */
object WidthBreakpoints {
    fun breakpoint(value: Int): Dp = when (value) {
        2 -> 840.dp
        1 -> 600.dp
        else -> 0.dp
    }
}
