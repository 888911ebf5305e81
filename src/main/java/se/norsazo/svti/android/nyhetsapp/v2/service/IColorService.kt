package se.norsazo.svti.android.nyhetsapp.v2.service

import app.colormap.ColorProvider

/** The app's color map, [ColorProvider]. */
typealias IColorService = ColorProvider
