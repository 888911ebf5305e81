/*
 * Places a back button in the top-start corner of the enclosing Box. A tap sends a back press to
 * the current OnBackPressedDispatcher, so any registered back callbacks, or the default back
 * behaviour, run.
 */
package se.norsazo.player.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import app.ui3.createArrowLeftIcon

/**
 * Padding comes before size, so the 48dp button sits inside the padding. The laid-out element is
 * 66dp wide (2+48+16) and 116dp tall (52+48+16).
 */
internal val SwipePlayerScreenLambda1: @Composable BoxScope.() -> Unit = {
  val dispatcher = LocalOnBackPressedDispatcherOwner.current

  IconButton(
    onClick = remember(dispatcher) {
      {
        // The owner can be null, and then the safe calls make the tap do nothing. Because remember
        // is keyed on the owner, the click lambda is rebuilt only when the owner changes.
        dispatcher?.onBackPressedDispatcher?.onBackPressed()
      }
    },
    modifier = Modifier
      .padding(
        start = 2.dp,
        top = 52.dp,
        end = 16.dp,
        bottom = 16.dp,
      )
      .align(Alignment.TopStart)
      .size(48.dp),
  ) {
    Icon(
      imageVector = IconStyleLight.INSTANCE.createArrowLeftIcon(),
      contentDescription = "Tillbaka",
      tint = Color.White,
    )
  }
}
