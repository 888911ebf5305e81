package app.theme

import colors.BaseTheme

/**
 * The app's built-in theme, made with mode 0 for light and 1 for dark. The sources hold no
 * built-in palette, so it declares no color properties and every color comes from the backend's
 * color map. The mode is no property: ThemeColors reads every declared property as a RawColor.
 */
class AppTheme(@Suppress("UNUSED_PARAMETER") mode: Int) : BaseTheme()
