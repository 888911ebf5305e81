/*
 * Supplies AnimatedVisibility content: a childless Box that fills all available space and is
 * painted with the brush that backgroundGradient returns.
 */
package se.norsazo.player.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val TVPlayerControllerLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(
    modifier = Modifier.fillMaxSize().background(
      brush = backgroundGradient(),
    ),
  )
}
