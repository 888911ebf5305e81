/*
 * Shows an IconButton with empty content that invokes the picture-in-picture callback when
 * clicked.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("EmptyFunctionBlock")
@Composable
fun PIPButton(onPictureInPicture: () -> Unit) {
    IconButton(onClick = { onPictureInPicture() }) {
    }
}
