package app.lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrackSelectionCollector(
    private val scope: CoroutineScope,
    private val store: k0.a0_2,
    private val callback: E.l,
) {

    // Launches the first job, waits for the gesture scope's result and hands it to the second job.
    suspend operator fun invoke(gestureScope: C.t1_2, offset: E0.a_2) {
        scope.launch(block = O.s0_2(store, offset.a, callback, null))
        // The second job starts only after f returns, so it always receives the gesture scope's
        // result.
        val released = gestureScope.f()
        scope.launch(block = O.t0_2(store, released, callback, null))
    }
}
