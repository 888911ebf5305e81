package app.compose

import W0.i0_2
import W0.j0_2

class PlacementLambda(
    @JvmField val placeable: j0_2,
    @JvmField val caseIndex: Int,
) : (i0_2) -> Unit {

    override fun invoke(scope: i0_2) {
        // Every case places at a zero offset. Case 0 calls scope.g directly with an extra 0f, and
        // any index above 10 falls back to the same call as 1, 2 and 6.
        when (caseIndex) {
            0 -> scope.g(placeable, 0, 0, 0f)
            1 -> i0_2.j(scope, placeable, 0, 0)
            2 -> i0_2.j(scope, placeable, 0, 0)
            3 -> i0_2.k(scope, placeable, 0, 0)
            4 -> i0_2.h(scope, placeable, 0, 0)
            5 -> i0_2.h(scope, placeable, 0, 0)
            6 -> i0_2.j(scope, placeable, 0, 0)
            7 -> i0_2.h(scope, placeable, 0, 0)
            8 -> i0_2.h(scope, placeable, 0, 0)
            9 -> i0_2.h(scope, placeable, 0, 0)
            10 -> i0_2.i(scope, placeable, 0L)
            else -> i0_2.j(scope, placeable, 0, 0)
        }
    }
}
