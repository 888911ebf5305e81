package app.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlacementLambda(
    @JvmField val placeable: Placeable,
    @JvmField val caseIndex: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // Every case places at a zero offset. Case 0 gives place its zIndex 0f itself, and
        // any index above 10 falls back to the same call as 1, 2 and 6.
        when (caseIndex) {
            0 -> with(scope) { placeable.place(0, 0, 0f) }
            1 -> with(scope) { placeable.placeRelative(0, 0) }
            2 -> with(scope) { placeable.placeRelative(0, 0) }
            3 -> with(scope) { placeable.placeRelativeWithLayer(0, 0) }
            4 -> with(scope) { placeable.place(0, 0) }
            5 -> with(scope) { placeable.place(0, 0) }
            6 -> with(scope) { placeable.placeRelative(0, 0) }
            7 -> with(scope) { placeable.place(0, 0) }
            8 -> with(scope) { placeable.place(0, 0) }
            9 -> with(scope) { placeable.place(0, 0) }
            10 -> with(scope) { placeable.place(IntOffset.Zero) }
            else -> with(scope) { placeable.placeRelative(0, 0) }
        }
    }
}
