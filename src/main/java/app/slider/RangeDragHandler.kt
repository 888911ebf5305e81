package app.slider

import app.pager.PagerScrollTarget

/** A range drag that [coerce]s a delta before its [state] applies it (ActionHandler's kind 8). */
interface RangeDragHandler {
    val state: PagerScrollTarget
    fun coerce(delta: Float): Float
}
