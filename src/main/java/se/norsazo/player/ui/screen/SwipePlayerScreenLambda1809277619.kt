/*
 * Shows a loading state: a CircularProgressIndicator centred in a Box that fills all the space it
 * is given.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val SwipePlayerScreenLambda1809277619: @Composable () -> Unit = {
  Box(
    modifier = Modifier
      .fillMaxSize(),
    contentAlignment = Alignment.Center,
    propagateMinConstraints = false,
  ) {
    // propagateMinConstraints is false, so the indicator keeps its own default size and is not
    // stretched to the Box's minimum size.
    CircularProgressIndicator()
  }
}
