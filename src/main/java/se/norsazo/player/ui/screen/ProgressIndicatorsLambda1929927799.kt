/*
 * Holds a no-op composable that ignores its Float argument and draws nothing.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

internal val ProgressIndicatorsLambda1929927799: @Composable (Float) -> Unit = { _ -> }
