package app.player.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This package's composable lambdas that capture nothing. Written from its caller:
 * [contentLambda] is the icon of ComposeContentLambda case 0's button, whose click (FlagAction 1)
 * clears its flag before it runs its action: a close icon.
 */
object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Stäng") }
}
