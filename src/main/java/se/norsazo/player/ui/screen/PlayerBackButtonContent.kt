/*
 * Supplies the player's back button as a composable lambda that forwards taps to the given
 * back-press dispatcher.
 */
package se.norsazo.player.ui.screen

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal fun PlayerBackButtonContent(localBack: OnBackPressedDispatcher?): @Composable () -> Unit {
  return {
    // Remembering on the dispatcher keeps one click handler across recompositions and rebuilds it
    // only when the dispatcher changes.
    val onBack = remember(localBack) {
      { goBack(localBack) }
    }
    BackButton(onBack)
  }
}

private fun goBack(localBack: OnBackPressedDispatcher?) {
  // A null dispatcher makes the tap a no-op.
  localBack?.onBackPressed()
}
