/*
 * Supplies the composable body of a button, built from a spec and a kind and then invoked inside a
 * RowScope so the icon and text sit side by side. Both branches share size, spacing and font, and
 * differ only in which label they read and in text color.
 */
package app.news.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Button content: kind 0 shows the optional icon followed by the upper-cased label,
 * any other kind shows the upper-cased alternative label.
 */
class ButtonContent(
  val content: ButtonSpec,
  val kind: Int,
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    if (kind == 0) {
      // A null icon skips the icon entirely, yet the text below still keeps its 8 dp start
      // padding.
      content.icon?.let { iconRes ->
        Icon(
          painter = painterResource(iconRes),
          contentDescription = null,
          modifier = Modifier.size(16.dp),
          tint = colorResource(R.color.canvas_strongest_on_light),
        )
      }

      // uppercase() uses the invariant locale, so the casing does not change with the device
      // language.
      Text(
        text = content.label.uppercase(),
        modifier = Modifier.padding(start = 8.dp),
        color = colorResource(R.color.canvas_strongest_on_light),
        letterSpacing = 0.08.em,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        // font resource
        fontFamily = FontFamily(Font(2131296257)),
      )
    } else {
      // This branch has no icon, and the text color comes from F0.u_2.d rather than a color
      // resource.
      Text(
        text = content.altLabel.uppercase(),
        modifier = Modifier.padding(start = 8.dp),
        color = F0.u_2.d,
        letterSpacing = 0.08.em,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        // font resource
        fontFamily = FontFamily(Font(2131296257)),
      )
    }
  }
}
