/*
 * Holds an empty ColumnScope composable that adds no children when used as content.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val PlayerControllerLambda3: @Composable ColumnScope.() -> Unit = {}
