/*
 * Holds a no-op composable that ignores both Boolean arguments and draws nothing.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable

internal val ProgressIndicatorsLambda1667681354: @Composable (Boolean, Boolean) -> Unit = { _, _ -> }
