/*
 * Suspend lambda that moves a scroll target toward targetValue in repeated passes, driven by a
 * BooleanRef flag that each pass clears and that awaited results may set again. A gap at or above
 * the threshold is covered by one immediate threshold-sized scroll plus a timed animation,
 * followed by a ScrollAnimator.step wait. A smaller gap, or an immediate delta, is scrolled in one
 * go and followed by a step with 50L. Fields hold the locals across each suspension, and
 * invokeSuspend rebuilds them from label before looping over internal states 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class SmoothScrollContinuation(
    val targetValue: Ref.FloatRef,
    val animationState: Ref.ObjectRef<Any?>,
    val latestDelta: Ref.ObjectRef<Any?>,
    val threshold: Float,
    val animator: ScrollAnimator,
    val speed: Float,
    val config: ScrollConfig,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var continueFlag: Ref.BooleanRef? = null
    /**
     * Receives the Boolean step result on resume at labels 1 and 3. It is null while the animation
     * at label 2 is pending.
     */
    var savedFlag: Ref.BooleanRef? = null
    /**
     * Length of the last split pass's animation, subtracted from 50 in the step that follows it.
     */
    var duration: Int = 0
    var label: Int = 0
    /**
     * The receiver given to create, used as the target of every dispatchScroll call.
     */
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = SmoothScrollContinuation(
            targetValue, animationState, latestDelta, threshold, animator, speed, config,
            completion as Continuation<Any?>
        )
        instance.scope = value
        return instance as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ScrollTarget?, p2 as Continuation<*>) as SmoothScrollContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        var animationState = this.animationState
        var latestDelta = this.latestDelta
        var targetValue = this.targetValue
        var resumedState: Ref.ObjectRef<Any?>? = null
        var animScope: ScrollTarget? = null
        var resumedFlag: Ref.BooleanRef? = null
        var resumedValue: Any? = null
        var duration = 0
        var pendingDelta: Ref.ObjectRef<Any?>? = null
        var pendingTarget: Ref.FloatRef? = null
        var waitFlag: Ref.BooleanRef? = null
        var waitState: Ref.ObjectRef<Any?>? = null
        var waitScope: ScrollTarget? = null
        var waitValue: Any? = null
        var currentScope: ScrollTarget? = null
        var flag: Ref.BooleanRef
        var state: Int
        // Restore the locals saved at the suspension point recorded in label.
        if (currentLabel != 0) {
            // Label 1 resumes after a small-gap step into state 3, label 2 after the animation
            // into state 1, and label 3 after the post-animation step into state 2.
            if (currentLabel != 1) {
                if (currentLabel != 2) {
                    if (currentLabel != 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    flag = savedFlag!!
                    resumedFlag = continueFlag
                    animScope = scope as ScrollTarget?
                    result.throwOnFailure()
                    resumedState = animationState
                    resumedValue = result.getOrNull()
                    state = 2
                } else {
                    duration = this.duration
                    flag = continueFlag!!
                    animScope = scope as ScrollTarget?
                    result.throwOnFailure()
                    pendingDelta = latestDelta
                    pendingTarget = targetValue
                    state = 1
                }
            } else {
                waitFlag = savedFlag
                flag = continueFlag!!
                waitScope = scope as ScrollTarget?
                result.throwOnFailure()
                waitState = animationState
                waitValue = result.getOrNull()
                state = 3
            }
        } else {
            result.throwOnFailure()
            currentScope = scope as ScrollTarget?
            flag = Ref.BooleanRef()
            flag.element = true
            state = 0
        }
        while (true) {
            when (state) {
                2 -> {
                    flag.element = resumedValue as Boolean
                    animationState = resumedState!!
                    currentScope = animScope
                    flag = resumedFlag!!
                    state = 0
                    continue
                }
                0 -> {
                    // A pass runs only if the flag was set since the last pass. It is cleared at
                    // once, so with no new request the loop ends with Unit.
                    val keepGoing = flag.element
                    val unit = Unit
                    if (!keepGoing) {
                        return unit
                    }
                    flag.element = false
                    // remaining is the distance from the state's current value to the target; for
                    // example, target 100 and value 75 give 25.
                    val remaining = targetValue.element -
                        ((animationState.element as v.m_2).s.value as Number).toFloat()
                    val immediate = (latestDelta.element as ScrollDelta).immediate
                    val scrollAnimator = animator
                    if (!immediate) {
                        val abs = Math.abs(remaining)
                        if (!(abs < threshold)) {
                            // Large deltas are split: one threshold-sized step now, the rest animated.
                            val stepDelta = Math.signum(remaining) * threshold
                            scrollAnimator.dispatchScroll(currentScope, stepDelta)
                            val previous = animationState.element as v.m_2
                            // The state advances by the same step. With threshold 10 and remaining
                            // 25, it moves 10 and leaves 15 for the animation; remaining −25 gives
                            // −10 and −15.
                            val next = v.d_2.m(previous, (previous.s.value as Number).toFloat() + stepDelta, 0.0f, 30)
                            animationState.element = next
                            // The duration comes from the gap left after the step divided by
                            // speed. For example, 15 at speed 0.1 gives 150 before Ga.a_2.g, and
                            // any result above 100 is capped at 100.
                            duration = Ga.a_2.g(Math.abs(targetValue.element - (next.s.value as Number).toFloat()) / speed)
                            if (duration > 100) {
                                duration = 100
                            }
                            val current = animationState.element as v.m_2
                            val target = targetValue.element
                            // The frame callback receives this pass's flag, and state 1 checks
                            // that same flag after the animation.
                            val frameCallback = ScrollLambda(animator, latestDelta, targetValue, config, flag, 0)
                            pendingDelta = latestDelta
                            pendingTarget = targetValue
                            // Everything needed after the animation is saved before label becomes
                            // 2, since the animation call may suspend and re-enter at the top.
                            scope = currentScope
                            continueFlag = flag
                            savedFlag = null
                            this.duration = duration
                            label = 2
                            val startValue = Ref.FloatRef()
                            startValue.element = (current.s.value as Number).toFloat()
                            animScope = currentScope
                            var animated = v.d_2.h(
                                current, target, v.d_2.s(duration, 2, v.B_2.d), true,
                                AnimationLambda(startValue, animator, animScope, frameCallback, 1), this
                            )
                            if (animated !== suspended) {
                                animated = unit
                            }
                            if (animated === suspended) {
                                return suspended
                            }
                            state = 1
                            continue
                        }
                    }
                    // Immediate deltas and gaps under the threshold scroll the whole remaining
                    // distance at once.
                    waitScope = currentScope
                    waitState = animationState
                    waitFlag = flag
                    scrollAnimator.dispatchScroll(waitScope, remaining)
                    scope = waitScope
                    continueFlag = waitFlag
                    savedFlag = waitFlag
                    label = 1
                    // When step returns without suspending, its Boolean is applied through state
                    // 3, the same path a resume at label 1 takes.
                    waitValue = ScrollAnimator.step(animator, latestDelta, targetValue, config, waitState, 50L, this)
                    if (waitValue !== suspended) {
                        flag = waitFlag
                        state = 3
                        continue
                    }
                    return suspended
                }
                1 -> {
                    // After the animation, a cleared flag waits in step for 50L minus the duration
                    // (a duration of 30 leaves 20) and applies the result via state 2. A set flag
                    // goes straight to another pass.
                    if (!flag.element) {
                        scope = animScope
                        continueFlag = flag
                        savedFlag = flag
                        label = 3
                        resumedState = animationState
                        latestDelta = pendingDelta!!
                        targetValue = pendingTarget!!
                        resumedValue = ScrollAnimator.step(
                            animator, latestDelta, targetValue, config, resumedState, 50L - duration, this
                        )
                        if (resumedValue === suspended) {
                            return suspended
                        }
                        resumedFlag = flag
                        state = 2
                        continue
                    }
                    currentScope = animScope
                    latestDelta = pendingDelta!!
                    targetValue = pendingTarget!!
                    state = 0
                    continue
                }
                else -> {
                    // Writes the step's Boolean into the flag saved before the small-gap step.
                    waitFlag!!.element = waitValue as Boolean
                    animationState = waitState!!
                    currentScope = waitScope
                    state = 0
                    continue
                }
            }
        }
    }
}
