package app.io

import androidx.compose.foundation.gestures.Orientation

/** The scrolling logic that ActionHandler's kind 6 reads: direction, [orientation] and its [scrollAnimator]. */
interface ScrollLogic {
    val orientation: Orientation
    val scrollAnimator: ScrollAnimator
    fun reverseDirection(): Boolean
}

/** Turns a raw axis delta into the pixels to scroll ([calc]); its [orientation] picks the axis (kinds 6, 9). */
interface ScrollAnimator {
    val orientation: Orientation
    fun calc(delta: Float): Float
}

/** A scroll's packed offset, and whether it runs [inverted] (kinds 6, 8, 9). */
interface ScrollRequest {
    val packedValue: Long
    val inverted: Boolean
}

/** Where a dispatched scroll goes: [dispatch] with the source and the packed delta (kind 9). */
interface ScrollDispatcher {
    fun dispatch(source: Int, delta: Long)
}

/** A draggable's direction and [orientation] (kind 8). */
interface ScrollOwner {
    val reverseDirection: Boolean
    val orientation: Orientation
}

/** A drag entry: [kind] 0 a [DeltaCallback], 1 a range drag handler, else a drag adapter as [target] (kind 8). */
interface ScrollEntry {
    val kind: Int
    val target: Any?
}

/** A drag callback that takes each delta (kind 8). */
interface DeltaCallback {
    val onDelta: (Float) -> Any?
}

/** A delta gathered between callbacks (kind 10). */
interface DeltaAccumulator {
    var pendingDelta: Float
}

/** An entry of the queue that kind 7 removes. */
interface ScrollStateEntry

/** The fling that MultiCaseLambda's kind 0 steps belong to; the steps read nothing of it. */
interface ScrollSession

/** The scope that a scroll runs in, handed on to its [ScrollPerformer] (MultiCaseLambda's kind 1, SettleAnimationCoroutine). */
interface ScrollReceiver

/** Scrolls [receiver] by [delta] and answers the part that it consumed (kind 1). */
fun interface ScrollPerformer {
    fun consume(receiver: ScrollReceiver, delta: Float): Float
}

/** Says from the value scrolled so far whether an animated scroll stops (kind 1). */
fun interface StopCondition {
    operator fun invoke(value: Float): Boolean
}

/** Tells a step's delta that moves nothing (kind 1). */
object DeltaCheck {
    fun isZero(delta: Float): Boolean = delta == 0.0f
}
