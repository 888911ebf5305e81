package app.measure

import androidx.compose.ui.layout.Placeable

/** The placement scope of ActionHandler's placing kinds (18, 19, 20, 26 and its last case). */
interface PlacementContext {
    var isMotionFrameOfReference: Boolean
    fun toPx(dp: Float): Int
    fun place(item: Placeable, x: Int, y: Int, zIndex: Float)
    fun placeRelative(item: Placeable, x: Int, y: Int)
    fun placeWithLayer(item: Placeable, x: Int, y: Int)
    fun placeRelativeWithLayer(item: Placeable, x: Int, y: Int)
    fun placeAtOffset(item: Placeable, packedOffset: Long)
}
