/*
 * Supplies AnimatedVisibility content that shows only PausedIndicator while it is visible.
 */
package se.norsazo.player.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal val SwipePlayerViewLambda342577856: @Composable AnimatedVisibilityScope.() -> Unit = {
  PausedIndicator()
}
