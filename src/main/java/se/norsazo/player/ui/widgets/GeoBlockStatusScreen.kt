/*
 * Shows the player error screen for the geo-block status.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.runtime.Composable

@Composable
internal fun GeoBlockStatusScreen(){
    PlayerErrorScreen(Status.GEO_BLOCK)
}
