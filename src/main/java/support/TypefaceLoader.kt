package support

import android.content.Context
import android.graphics.Typeface

/**
 * The app's typefaces by the names that layouts (the appFont attribute) and paragraph styles
 * give. The app's font files are not here: each name gives the system typeface of its weight and
 * style, and an unknown or empty name the default.
 */
object TypefaceLoader {
    fun load(context: Context, name: String): Typeface = when (name) {
        "black", "bold" -> Typeface.DEFAULT_BOLD
        "semibold" -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
        "italic" -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        "bolditalic" -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
        else -> Typeface.DEFAULT
    }
}
