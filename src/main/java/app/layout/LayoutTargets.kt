package app.layout

import android.view.View
import app.measure.PlacementContext

/** A layout offset in dp ([x], [y]), placed relative to the layout direction when [rtlAware] (ActionHandler's kind 18). */
interface LayoutOwner {
    val x: Float
    val y: Float
    val rtlAware: Boolean
}

/** A padding offset in dp ([x], [y]) (kind 20). */
interface PaddedLayoutOwner {
    val x: Float
    val y: Float
    val rtlAware: Boolean
}

/** An offset computed in the placement scope, packed as an IntOffset (kind 19). */
interface OffsetProviderOwner {
    val offset: (PlacementContext) -> Any?
    val rtlAware: Boolean
}

/** Window insets that a view is attached to while it uses them (kind 21). */
interface InsetsHolder {
    fun attach(view: View)
}

/**
 * What ActionHandler's kinds 21 and 24 return for the effect that they set up: [kind] 0 a [view]
 * attached to its insets [holder], 1 a key taken from a prefetch request.
 */
class Attached(val kind: Int, val holder: Any?, val view: Any?)
