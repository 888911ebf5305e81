/*
 * Holds a second parameterless composable whose body emits nothing.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

internal val ThumbnailVideoSurfaceLambda1819182472: @Composable () -> Unit = {}
