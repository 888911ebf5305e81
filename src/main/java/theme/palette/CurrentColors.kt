package theme.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.theme2.ThemeColors

/** The colour map's colours of the current theme (ProvideThemePalette's), packed as ConsentColors takes them. */
class PaletteColors(colors: ThemeColors) {
    val surfacePrimary = colors.surfacePrimary.value.toLong()
    val background = colors.background.value.toLong()
    val textPrimary = colors.textPrimary.value.toLong()
    val surfaceSecondary = colors.surfaceSecondary.value.toLong()
    // ThemeColors has no highlight; it is read by its name from the same map, as ThemeColors reads its own.
    val highlight = androidx.compose.ui.graphics.Color(colors.palette.getColor("highlight", colors.scheme)).value.toLong()
}

@Composable
fun currentColors(): PaletteColors = PaletteColors(app.theme2.currentColors(currentComposer))
