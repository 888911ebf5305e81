/*
 * Draws TimeBarHighlight with no arguments. The Highlight parameter is never read.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.runtime.Composable
import se.norsazo.player.common.model.tracks.Highlight

@Composable
internal fun TimeBarHighlightPreview(
    unused: Highlight,
) {
    TimeBarHighlight()
}
