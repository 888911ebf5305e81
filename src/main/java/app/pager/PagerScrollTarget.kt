package app.pager

/** Something that a drag delta is applied to (ActionHandler's kind 8). */
interface PagerScrollTarget {
    fun applyDelta(delta: Float)
}
