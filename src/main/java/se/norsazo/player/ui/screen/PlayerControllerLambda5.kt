/*
 * Draws a white 24dp settings icon, using the cogIcon property read inside the IndexAndDateUtils
 * scope where that extension is defined.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import se.norsazo.player.ui.R
import app.ui3.IndexAndDateUtils

/**
 * The contentDescription is resolved from R.string.settings_label, and the fixed white tint does
 * not change with the theme.
 */
internal val PlayerControllerLambda5: @Composable () -> Unit = {
  Icon(
    modifier = Modifier.size(24.dp),
    imageVector = with(IndexAndDateUtils) { IconStyleLight.INSTANCE.cogIcon },
    contentDescription = stringResource(R.string.settings_label),
    tint = Color.White,
  )
}
