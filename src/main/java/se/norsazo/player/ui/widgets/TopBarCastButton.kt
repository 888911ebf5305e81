package se.norsazo.player.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.TopBarCastButton() {
    CastButton()
}
