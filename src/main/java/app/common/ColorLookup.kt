package app.common

import androidx.compose.ui.graphics.Color
import app.colormap.ColorProvider

/** Looks a colour of the app's colour map up by name, for Compose, in the stored theme. */
object ColorLookup {
    fun color(name: String, colorService: ColorProvider): Color = Color(colorService.getColor(name, null))

    /** The same colour from its 64-bit value (`app.ui3.lookupLongColor`), as the consent rows read it. */
    fun lookupLongColor(name: String, colorService: ColorProvider): Color = app.ui3.lookupLongColor(name, colorService)
}
