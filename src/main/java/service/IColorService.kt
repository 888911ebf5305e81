package service

import app.colormap.ColorProvider

/** The app's color map, [ColorProvider]. */
typealias IColorService = ColorProvider
