/*
 * Holds an empty BoxScope composable that adds no children to its Box.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val ThumbnailVideoSurfaceLambda1683916193: @Composable BoxScope.() -> Unit = {}
