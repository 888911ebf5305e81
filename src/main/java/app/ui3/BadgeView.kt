package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.appearance.LocalSchemeColors as LocalColorParser
import app.prefs.drawParagraph
import viewmodels.Badge
import viewmodels.Modifiers

/**
 * A content item's badge (VideoViews' `BadgeView`; not in the first commit, written from its call):
 * its icon ([IconView]) and text in a row, inside its modifiers' padding and border, on their
 * background colour (a colour map name), with its outer padding around it.
 */
@Composable
fun BadgeView(badge: Badge, modifier: Modifier = Modifier) {
    val modifiers = badge.modifiers
    val colors = LocalColorParser.current
    val border = modifiers?.border
    val shape = RoundedCornerShape((border?.cornerRadius ?: 0f).dp)
    var box = modifier.padding(Modifiers.toPaddingValues(badge.outerPadding))
    modifiers?.backgroundColor?.let { box = box.background(colors.parseColor(it), shape) }
    // A border without a colour or thickness draws nothing, only its corners round the badge.
    val borderColor = border?.color
    if (borderColor != null && border.thickness > 0f) {
        box = box.border(border.thickness.dp, colors.parseColor(borderColor), shape)
    }
    Row(
        box.padding(Modifiers.toPaddingValues(modifiers?.padding)),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        badge.icon?.let { IconView(it, Modifier) }
        badge.text?.let { drawParagraph(it) }
    }
}
