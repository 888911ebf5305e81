/*
 * Shows the player error screen for the service-unavailable status, with one remembered empty
 * callback.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun ServiceUnavailableStatusScreen(){
    val supplier = remember { {} }
    PlayerErrorScreen(Status.SERVICE_UNAVAILABLE, supplier)
}
