/*
 * Holds a composable with no parameters that emits no UI.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

internal val ThumbnailVideoSurfaceLambda1: @Composable () -> Unit = {}
