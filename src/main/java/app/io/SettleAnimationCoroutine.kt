/*
 * Two-state suspend block that runs a fling through the scroller's fling handler. On entry it
 * takes the axis component of the packed `duration` value that matches the orientation, adjusts
 * its direction and passes it to `fling`. It suspends if the fling does, then adjusts the returned
 * value the same way. Finally it writes into `sourceRef` a value rebuilt by copyWithDefaults from
 * the original packed value, with the result on the active axis and 0 on the other.
 */
package app.io

import continuations.Resumable
import coroutines.SuspendBlock
import intrinsics.SuspendSignal
import kotlin.jvm.internal.Ref
import results.ResultSupport
import units.VelocityOps

class SettleAnimationCoroutine(
    val scroller: ScrollAnimator,
    val sourceRef: Ref.LongRef,
    val duration: Long,
    completion: Resumable?
) : SuspendBlock(
    2,
    completion
), (Any?, Any?) -> Any? {
    var positionRef: ScrollAnimator? = null
    var valueRef: Ref.LongRef? = null
    var startTime: Long = 0L
    var label = 0

    var item: Any? = null

    /**
     * Each `invoke` gets a fresh instance with the same constructor values. The receiver is kept
     * in `item` for the first state.
     */
    override fun create(
        value: Any?,
        completion: Resumable
    ): Resumable {
        val ch = SettleAnimationCoroutine(
            scroller,
            sourceRef,
            duration,
            completion
        )
        ch.item = value
        return ch
    }

    /**
     * The receiver must be a ScrollReceiver, or the cast throws before the body runs.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(
            receiver as ScrollReceiver,
            completion as Resumable
        ) as SettleAnimationCoroutine).invokeSuspend(Unit)
    }

    /**
     * Label 0 is the first run and label 1 the resume after `fling` suspended. Any other label is
     * rejected.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = this.label
        val startTime: Long
        val velocityRef: Ref.LongRef
        val animator: ScrollAnimator
        val resumedAnimator: ScrollAnimator
        var result = outcome
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            startTime = this.startTime
            velocityRef = this.valueRef!!
            animator = this.positionRef!!
            // `item` now holds the animator, not the receiver, because it was overwritten before
            // suspending.
            resumedAnimator = this.item as ScrollAnimator
            ResultSupport.throwIfFailure(result)
        } else {
            ResultSupport.throwIfFailure(result)
            val receiver = this.item as ScrollReceiver
            animator = scroller
            val callback = FlingScrollCallback(1, animator, receiver)
            val handler = animator.flingHandler
            velocityRef = sourceRef
            // The original packed value is captured before the fling so the final value is built
            // from it and not from anything written in the meantime.
            startTime = velocityRef.element
            val orientation = animator.orientation
            val horizontal = Orientation.Horizontal
            val packedVelocity = duration
            val initialVelocity = animator.adjustDirection(
                if (orientation == horizontal) VelocityOps.x(
                    packedVelocity
                ) else VelocityOps.y(packedVelocity)
            )
            // Locals are saved and the label is set before `fling` is called, so a later resume
            // can restore them in the label-1 path.
            this.item = animator
            this.positionRef = animator
            this.valueRef = velocityRef
            this.startTime = startTime
            this.label = 1
            result = handler.fling(callback, initialVelocity, this)
            // Returning the marker lets the caller see the suspension. The work resumes through
            // label 1.
            if (result === suspended) {
                return suspended
            }
            resumedAnimator = animator
        }
        val consumed = resumedAnimator.adjustDirection((result as Number).toFloat())
        // Horizontal puts the result in the first component and zero in the second. Vertical does
        // the opposite.
        velocityRef.element = if (animator.orientation == Orientation.Horizontal) VelocityOps.copyWithDefaults(
            startTime,
            consumed,
            0.0f,
            2
        ) else VelocityOps.copyWithDefaults(
            startTime,
            0.0f,
            consumed,
            1
        )
        return Unit
    }
}
