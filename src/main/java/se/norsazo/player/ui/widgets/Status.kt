/*
 * Maps each player error kind to the icon and string resources that the error screen shows. Each
 * entry sets an icon, a title and a message; a retry button appears only where a button text is
 * given, and none of the entries sets a subtitle.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import se.norsazo.svti.android.nyhetsapp.R

/** What the player's error screen shows for each kind of error: its icon, texts and button. */
enum class Status(
    val icon: ImageVector?,
    val title: Int,
    val message: Int,
    val subtitle: Int? = null,
    val button: Int? = null,
) {
    /**
     * Has no button, so this error screen offers no retry.
     */
    GEO_BLOCK(Icons.Filled.Info, R.string.player_geo_block_title, R.string.player_geo_block_message),
    /**
     * Network and service errors offer the same "try again" button text.
     */
    NETWORK_ERROR(Icons.Filled.Warning, R.string.player_network_error_title, R.string.player_network_error_message, button = R.string.player_try_again),
    SERVICE_UNAVAILABLE(Icons.Filled.Warning, R.string.player_service_unavailable_title, R.string.player_service_unavailable_message, button = R.string.player_try_again),
}
