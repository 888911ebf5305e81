/*
 * Draws a back-arrow icon from IconStyleLight.INSTANCE.createArrowLeftIcon(), labelled with the
 * go_back string resource.
 */
package se.norsazo.player.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.IconStyleLight
import se.norsazo.player.ui.R
import app.ui3.createArrowLeftIcon

/**
 * There is no size modifier, so Icon's default size applies, and the tint follows
 * MaterialTheme.colors.primary, so it changes with the active theme.
 */
internal val PlayerControllerLambda4: @Composable () -> Unit = {
  Icon(
    imageVector = IconStyleLight.INSTANCE.createArrowLeftIcon(),
    contentDescription = stringResource(R.string.go_back),
    tint = MaterialTheme.colors.primary,
  )
}
