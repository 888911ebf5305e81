/*
 * While a zoom is active, runs an empty mutation at input-blocking priority.
 */
package app.compose

import app.content.PriorityMode

suspend fun AsyncImageStateHolder.preventInputSuspend() {
    if (isZooming()) {
        scope.mutate(PriorityMode.PreventUserInput) {
        }
    }
}
