package app.ui3

import app.colormap.ColorProvider
import app.tracking.CachedConsentState
import consent.ConsentCategory
import consent.ConsentState

/**
 * Looks up the app's named colors (color map names such as "surfacePrimary", "textPrimary") in
 * the theme that the user chose.
 */
object ResourceHelpers {
    /** The color as an ARGB Int, for Views; an unknown name gives transparent. */
    @JvmStatic
    fun lookupIntColor(name: String, colorService: ColorProvider): Int = colorService.getColor(name, null)

    /** The color in Compose's 64-bit encoding, for Compose. */
    @JvmStatic
    fun lookupLongColor(name: String, colorService: ColorProvider): Long = colorService.getColorLong(name, null)

    /** The consent as it is cached in the settings: its version and each category's choice. */
    @JvmStatic
    fun toCachedConsentState(state: ConsentState): CachedConsentState = CachedConsentState(
        state.settings.version,
        state.hasConsent(ConsentCategory.IMPROVED_EXPERIENCE),
        state.hasConsent(ConsentCategory.PARTNERS),
        state.hasConsent(ConsentCategory.NECESSARY),
    )
}
