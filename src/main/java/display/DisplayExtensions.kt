package display

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point

/** The screen's size in pixels, as its display metrics give it. */
fun Context.getScreenSize(): Point =
    resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

/** A screen of at least the large size class counts as a tablet. */
fun Context.isTablet(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
