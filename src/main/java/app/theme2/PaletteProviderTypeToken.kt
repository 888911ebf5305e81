package app.theme2

import org.kodein.type.r_2

import app.colormap.ColorProvider

/**
 * ProvideAppContent builds its ColorProvider lookup from PaletteProviderTypeToken(0).
 */
class PaletteProviderTypeToken() : r_2<ColorProvider>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
