package app.screens

import androidx.compose.runtime.Composable

/**
 * The screens' composable lambdas that capture nothing. Written from its caller:
 * [contentLambda2] is the video screen's top bar title (app.player.ui.ComposeContentLambda case
 * 16), which hands TopBar a title that captures nothing in place of the media item's title, so
 * the bar shows none.
 */
object ScreenComposableSingletons {
    val contentLambda2: @Composable () -> Unit = {}
}
