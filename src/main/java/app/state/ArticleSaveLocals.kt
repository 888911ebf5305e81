package app.state

import androidx.compose.runtime.staticCompositionLocalOf

/** The save state of the article on screen; ProvideAppContent gives each screen a new one. */
class ArticleSaveState

val LocalArticleSaveState = staticCompositionLocalOf { ArticleSaveState() }

val LocalArticleSaveViewModel = staticCompositionLocalOf<ArticleSaveViewModel> { error("CompositionLocal LocalArticleSaveViewModel not present") }
