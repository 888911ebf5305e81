package focus

import D0.x_2
import android.util.Log
import kotlinx.coroutines.CoroutineScope

class FocusRequestCoroutine(private val focusTarget: x_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from the focus request is only logged; the coroutine then completes
        // normally.
        try {
            x_2.a(focusTarget)
        } catch (e: Exception) {
            Log.d("focus", "Focus requesting failed: $focusTarget")
        }
    }
}
