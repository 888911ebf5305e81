package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colors for Compose content: [cardContainer] is the background of cards. */
data class AppColors(val cardContainer: Color)

/** The app's colors; until a theme provides them, cards keep Material's own color. */
val LocalAppColors = staticCompositionLocalOf { AppColors(Color.Unspecified) }
