/*
 * Publishes the request in the holder while awaiting its completion, then clears it even on
 * failure or cancellation.
 */
package app.flow

suspend fun SessionSaveTask(
    holder: SessionHolder,
    request: SaveRequest
) {
    try {
        holder.current.value = request
        request.completion.await()
    } finally {
        holder.current.value = null
    }
}
