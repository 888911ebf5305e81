package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider

/**
 * The message screens' buttons (written from ColorCards.MessageScreen's calls): [text] in the colour
 * map's [textColor] on [backgroundColor], framed in [borderColor]; without them the button is
 * filled with the page's text colour, so that it stands out.
 */
object ActionButtons {
    @JvmStatic
    fun ActionButton(
        text: String,
        onClick: () -> Unit,
        textColor: String,
        backgroundColor: String?,
        borderColor: String?,
        colorService: ColorProvider,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun color(name: String) = Color(colorService.getColorLong(name, null).toULong())
        val background = color(backgroundColor ?: "textPrimary")
        val content = @Composable {
            OutlinedButton(
                onClick, modifier,
                colors = ButtonDefaults.outlinedButtonColors(containerColor = background, contentColor = color(textColor)),
                border = BorderStroke(1.dp, borderColor?.let(::color) ?: background),
            ) { Text(text) }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
