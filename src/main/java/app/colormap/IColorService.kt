package app.colormap

/** The colour service under the name the notification settings use: [ColorProvider]. */
typealias IColorService = ColorProvider
