/*
 * Shows the player error screen for the network error status, with a remembered empty callback.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun NetworkErrorStatusScreen(){
    // remember keeps one lambda, so PlayerErrorScreen gets the same instance on every
    // recomposition.
    val supplier = remember { {} }
    PlayerErrorScreen(Status.NETWORK_ERROR, supplier)
}
