package app.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Stand-in of own code for the left-out `TextStyles.java` beside it (Java can't call TextStyle's
 * constructors, whose colour and text-unit parameters are inline classes): the text styles of the
 * app's own design system, as that file builds them. Each style pairs a text size with a line
 * height; [titleStyle] and [bodyStyle] differ only in the semibold weight.
 */
class TextStyles {
    @JvmField val titleStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
    @JvmField val bodyStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp)
    @JvmField val labelStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp)
}
