package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Path steps that the strong icons share, and the consent flow's flow collection. */
object UiSupport {
    /** A new path that moves to ([x1], [y1]) and draws a line to ([x2], [y2]). */
    fun startWithLine(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x1, y1).lineTo(x2, y2)

    /**
     * Hands [flow]'s values to [collector] while the screen is at least [minActiveState] (started
     * when null), as AppUtils.ConsentContent collects the consent flow's steps and results.
     */
    @Composable
    fun <T> CollectFlowWithLifecycle(flow: Flow<T>, minActiveState: Lifecycle.State?, collector: FlowCollector<T>) {
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(flow, collector, lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(minActiveState ?: Lifecycle.State.STARTED) { flow.collect(collector) }
        }
    }
}
