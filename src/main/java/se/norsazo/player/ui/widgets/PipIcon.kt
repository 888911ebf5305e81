/*
 * Draws the picture-in-picture icon at 24 dp, tinted with the Material theme's primary colour.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import app.ui3.IconHelpers

@Composable
internal fun PipIcon() {
    // The content description is a fixed literal, not a string resource, so it is the same in
    // every locale.
    Icon(
        imageVector = IconHelpers.buildPictureInPictureIcon(IconStyleLight.INSTANCE),
        contentDescription = "Bild i bild",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.primary,
    )
}
