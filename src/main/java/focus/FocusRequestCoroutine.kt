/*
 * When launched, requests focus for a Compose FocusRequester and logs instead of throwing if the
 * request fails, such as with a requester not yet attached to a composable.
 */
package focus

import androidx.compose.ui.focus.FocusRequester
import android.util.Log
import kotlinx.coroutines.CoroutineScope

class FocusRequestCoroutine(private val focusTarget: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            focusTarget.requestFocus()
        } catch (e: Exception) {
            // Logged at debug level, with the requester's string form identifying which target
            // failed.
            Log.d("focus", "Focus requesting failed: $focusTarget")
        }
    }
}
