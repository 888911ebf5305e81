package app.screen

import androidx.compose.runtime.staticCompositionLocalOf

/** The configuration a screen is shown with; ProvideAppContent gives a default one. */
class ScreenConfig

val LocalScreenConfig = staticCompositionLocalOf { ScreenConfig() }
