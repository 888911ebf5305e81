/*
 * Holds a no-op composable that receives a PlayerError, ignores it and draws nothing.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable
import se.norsazo.player.common.model.state.PlayerError

internal val ThumbnailVideoSurfaceLambda1252468533: @Composable (PlayerError) -> Unit = { _ -> }
