/*
 * Shows CastButton in a row, passing null, the current composer and the values 0 and 1.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
internal fun RowScope.TopBarCastButton() {
    CastButton(null, currentComposer, 0, 1)
}
