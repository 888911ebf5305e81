/*
 * Holds a parameterless composable with an empty body, so invoking it renders nothing.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

internal val ThumbnailVideoSurfaceLambda2: @Composable () -> Unit = {}
