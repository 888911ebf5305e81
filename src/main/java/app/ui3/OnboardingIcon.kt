package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the OnboardingRegular icon once the icon set has built it. */
object OnboardingIcon {
    @JvmField
    var _cachedIcon: ImageVector? = null
}
