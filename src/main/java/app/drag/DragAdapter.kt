package app.drag

/** A drag target that [adjust]s a delta before its [delegate] applies it (ActionHandler's kind 8). */
interface DragAdapter {
    val delegate: Any?
    fun adjust(delta: Float): Float
}
