// Stand-in for Compose foundation 1.9's text context menu data provider (the registry serves foundation
// up to 1.8.2, which has no text.contextmenu package): the member that the app's code calls.
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** Provides where the text context menu is placed, relative to the given coordinates. */
interface TextContextMenuDataProvider {
    fun position(destinationCoordinates: LayoutCoordinates): Offset
}
