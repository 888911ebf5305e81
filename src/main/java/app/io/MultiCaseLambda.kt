/*
 * Runs one of eleven behaviours chosen by the integer `kind`, all behind a single one-argument
 * function type. The four untyped fields `holder`, `scope`, `owner` and `extra` carry the values
 * each behaviour needs, and every branch casts them to the types it expects. Kinds 0 and 1 push
 * animation-step deltas into a scroll consumer. Kinds 2, 6 and the fallback branch add rows to a
 * lazy list. The other branches start a text input session, read from a byte channel, navigate,
 * resolve a tapped link, update a player, or advance tracked animations by one frame.
 */
package app.io

import actions.ActionDispatcher
import android.os.Bundle
import animation.AnimationStep
import animation.AnimationTiming
import animation.TrackedAnimation
import animation.TransitionController
import app.selection.SelectionHandler
import channels.ReadableSource
import common.KeySelector
import composition.ContentLambda
import continuations.ExecutionContext
import viewmodels.Clickable
import guide.GuideDetails
import guide.GuideEntry
import viewmodels.GuideIndex
import guide.LinkTarget
import input.FieldValue
import input.ImeConfig
import input.InputService
import input.Subscription
import jobs.JobLookup
import jobs.TaskScope
import kotlin.jvm.internal.Ref
import lazy.LazyList
import lists.IndexedKeyLambda
import lists.IndexedTypeLambda
import models.ScreenModel
import navigation.Destination
import navigation.StackEntry
import navigators.StackNavigator
import options.OptionCallbacks
import app.articles.ui.OptionListItemContent
import pointer.PointerOffset
import requests.RequestInfo
import screens.GuideRowContent
import se.norsazo.player.CompositePlayer
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import state.ObservedValue
import state.ValueState
import text.AnnotatedText
import text.AnnotationRange
import text.TextLayout
import textfield.EffectResult
import textfield.FieldState
import timeouts.TimeoutErrors
import ui.ScreenContext
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException

class MultiCaseLambda : (Any?) -> Any? {
    /**
     * Picks the branch in `invoke`. Values 0 to 9 have their own branch, and any other value falls
     * through to the `else` list-building branch.
     */
    val kind: Int
    /**
     * The fields have a different meaning in every kind. A value of the wrong type fails with
     * ClassCastException only when `invoke` reaches the cast, not at construction.
     */
    val holder: Any?
    val scope: Any?
    val owner: Any?
    val extra: Any?

    constructor(
        holder: Any?,
        scope: Any?,
        owner: Any?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.holder = holder
        this.scope = scope
        this.owner = owner
        this.extra = extra
    }

    /**
     * Fixes kind 9. `scope` is the optional play-time state, `owner` the controller whose
     * animations advance, `holder` the last duration scale seen, and `extra` the scope whose
     * context gives the current scale.
     */
    constructor(
        scope: ValueState,
        owner: TransitionController,
        holder: Ref.FloatRef,
        extra: TaskScope
    ) {
        this.kind = 9
        this.scope = scope
        this.owner = owner
        this.holder = holder
        this.extra = extra
    }

    /**
     * Fixes kind 0. `holder` keeps the previous animated value, `owner` consumes deltas, and
     * `scope` receives the latest velocity.
     */
    constructor(
        holder: Ref.FloatRef,
        owner: DeltaConsumer,
        scope: Ref.FloatRef,
        extra: ScrollSession
    ) {
        this.kind = 0
        this.holder = holder
        this.owner = owner
        this.scope = scope
        this.extra = extra
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Example: with previous value 10 and a step value of 25, the delta is 15. If
            // `dispatch` reports 14 consumed, the gap of 1 exceeds 0.5 and the step is cancelled.
            // A gap of 0.5 or less lets the animation go on.
            0 -> {
                val step = arg as AnimationStep
                val value = (step.state.value as Number).toFloat()
                val previous = holder as Ref.FloatRef
                val delta = value - previous.element
                val dispatched = (owner as DeltaConsumer).dispatch(delta)
                // The previous value moves to the current value even when only part of the delta
                // was consumed, so the next frame's delta starts from here.
                previous.element = (step.state.value as Number).toFloat()
                // The velocity is written out before the cancel decision, so the caller sees the
                // last frame's velocity even when this frame cancels.
                val velocity = (step.velocityValue() as Number).toFloat()
                (scope as Ref.FloatRef).element = velocity
                if (Math.abs(delta - dispatched) > 0.5f) {
                    step.cancel()
                }
                Unit
            }
            // Unlike kind 0, a zero delta is never passed on. Any unconsumed remainder cancels at
            // once and returns before `previous` advances or the stop condition runs.
            1 -> {
                val step = arg as AnimationStep
                val value = (step.state.value as Number).toFloat()
                val previous = holder as Ref.FloatRef
                val delta = value - previous.element
                if (!DeltaCheck.isZero(delta)) {
                    val receiver = owner as ScrollReceiver
                    if (!DeltaCheck.isZero(delta - (scope as ScrollPerformer).consume(receiver, delta))) {
                        step.cancel()
                        return Unit
                    }
                    previous.element += delta
                }
                // The stop condition sees the accumulated position, and a true result cancels even
                // when the whole delta was consumed.
                if ((extra as StopCondition).invoke(previous.element) as Boolean) {
                    step.cancel()
                }
                Unit
            }
            2 -> {
                val listScope = arg as LazyList
                // The option list is read from the state each time the lambda runs, so the row
                // count and the key and type lambdas all follow its current contents.
                val value = (holder as ValueState).value as List<*>
                val keySelector = KeySelector(5)
                val size = value.size
                val keys = IndexedKeyLambda(3, keySelector, value)
                val types = IndexedTypeLambda(value, 3)
                val callbacks = owner as OptionCallbacks
                val context = extra as ScreenContext
                val onSelect = scope as Function1<*, *>
                val body = OptionListItemContent(value, onSelect, callbacks, context)
                // Adds one item per option. The key lambda, the type lambda and the shared row
                // body all close over the same list snapshot.
                listScope.items(size, keys, types, ContentLambda(body, 802480018, true))
                Unit
            }
            3 -> {
                val fieldState = holder as FieldState
                // Without focus no session starts, but an EffectResult is still returned.
                if (fieldState.hasFocus()) {
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val editBuffer = fieldState.editBuffer
                    val valueCallback = fieldState.valueCallback
                    // The handler gets `sessionRef` while it is still empty, so it sees the
                    // subscription only after the assignment below.
                    val handler = SelectionHandler(editBuffer, valueCallback, sessionRef, 11)
                    val service = scope as InputService
                    val platform = service.platform
                    platform.startInput(owner as FieldValue, extra as ImeConfig, handler, fieldState.imeActionCallback)
                    // The new subscription is stored in three places: the service's session
                    // reference, the ref shared with the handler, and the field state.
                    val subscription = Subscription(service, platform)
                    service.sessionRef.set(subscription)
                    sessionRef.element = subscription
                    fieldState.inputSession = subscription
                }
                EffectResult()
            }
            4 -> {
                val channel: ReadableByteChannel = scope as ReadableSource
                val context = extra as ExecutionContext
                val buffer = arg as ByteBuffer
                // The byte count, or -1 at end of stream as ReadableByteChannel defines, goes into
                // `holder` only when the read succeeds.
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // If looking up the job or its cause throws, `runCatching` hides that and the
                    // original read failure is kept.
                    var error = cause
                    // Prefer the job's cancellation cause over the raw read failure.
                    val cancellation = runCatching {
                        JobLookup.jobOf(context).cancellationCause()
                    }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        error = cancellation
                    }
                    // Only a SocketTimeoutException is wrapped with the request details. A
                    // cancellation cause that replaced it, or any other failure, is rethrown
                    // unchanged.
                    throw if (error is SocketTimeoutException) TimeoutErrors.wrap(owner as RequestInfo, error) else error
                }
                (holder as Ref.IntRef).element = read
                Unit
            }
            5 -> {
                val entry = arg as StackEntry
                (holder as Ref.BooleanRef).element = true
                val emptyList = emptyList<Any?>()
                (scope as StackNavigator).navigate(owner as Destination, extra as Bundle, entry, emptyList)
                Unit
            }
            6 -> {
                val listScope = arg as LazyList
                // One row is added per entry, with a null key. Each row gets its position plus the
                // same click handler, label and screen context.
                val index = holder as GuideIndex
                index.entries.forEachIndexed { position, item ->
                    val entry = item as GuideEntry
                    val onClick = owner as Function1<*, *>
                    val label = extra as String
                    val context = scope as ScreenContext
                    val row = GuideRowContent(context, index, position, onClick, entry, label)
                    LazyList.itemDefault(listScope, null, ContentLambda(row, -776575197, true), 3)
                }
                Unit
            }
            7 -> {
                val offset = arg as PointerOffset
                // With no layout yet, the tap finds no URL and the branch returns false.
                val layout = (holder as ValueState).value as TextLayout?
                val url: String?
                if (layout != null) {
                    val position = offset.packedValue
                    val charOffset = layout.layoutInfo.charOffsetAt(position)
                    // Both ends of the query are the tapped character offset, and only the first
                    // URL annotation there counts.
                    val range = (scope as AnnotatedText).annotationsAt("URL", charOffset, charOffset)
                        .firstOrNull() as AnnotationRange?
                    url = if (range != null) range.item as String else null
                } else {
                    url = null
                }
                if (url != null) {
                    val links = (extra as GuideDetails).links
                    // The link target is null when the details have no links map or the map lacks
                    // this URL, but the click is still dispatched with that null target.
                    val target = if (links != null) links[url] as LinkTarget? else null
                    val click = Clickable(url, target, 4)
                    (owner as ActionDispatcher).dispatch(click)
                }
                // Returns true whenever a URL annotation was hit, whether or not a link target was
                // found.
                url != null
            }
            8 -> {
                val player = arg as CompositePlayer
                val manager = scope as PlayerManager
                val active = owner as PlayerState.Active
                // Returns whatever `updatePlayer` returns, unlike most branches, which return
                // Unit.
                PlayerManager.updatePlayer(holder as SettingsState, manager, active, extra as ProgressState, player)
            }
            9 -> {
                val frameTime = arg as Long
                val timeState = (scope as ValueState).value as ObservedValue?
                val playTime = if (timeState != null) (timeState.value as Number).toLong() else frameTime
                val controller = owner as TransitionController
                val startTime = controller.startTime
                val animations = controller.animations
                val scaleRef = holder as Ref.FloatRef
                val taskScope = extra as TaskScope
                // A start time of Long.MIN_VALUE means the animations have not started. A changed
                // duration scale also restarts them: the start is re-anchored, every animation is
                // flagged to restart, and the new scale is remembered.
                if (startTime == Long.MIN_VALUE || scaleRef.element != AnimationTiming.durationScale(taskScope.scopeContext())) {
                    controller.startTime = frameTime
                    val items = animations.items
                    val count = animations.count
                    for (i in 0 until count) {
                        (items[i] as TrackedAnimation).restart = true
                    }
                    scaleRef.element = AnimationTiming.durationScale(taskScope.scopeContext())
                }
                val scale = scaleRef.element
                // The active state is left untouched on this path.
                if (scale == 0.0f) {
                    // Without a duration scale every animation jumps to its end value.
                    val items = animations.items
                    val count = animations.count
                    for (i in 0 until count) {
                        val animation = items[i] as TrackedAnimation
                        animation.valueState.value = animation.curve.endValue
                        animation.restart = true
                    }
                } else {
                    // Example: start 1000, play time 1600 and scale 2 give an elapsed time of 300.
                    // A larger scale slows the animations down.
                    val elapsed = ((playTime - controller.startTime) / scale).toLong()
                    val items = animations.items
                    val count = animations.count
                    var finished = true
                    for (i in 0 until count) {
                        val animation = items[i] as TrackedAnimation
                        if (!animation.finished) {
                            val parent = animation.controller
                            // Each unfinished animation clears its controller's seek flag before
                            // it is sampled.
                            parent.seekState.value = false
                            if (animation.restart) {
                                animation.restart = false
                                // A flagged animation takes the current elapsed time as its
                                // origin, so its local time is 0 on this frame.
                                animation.startOffset = elapsed
                            }
                            val localTime = elapsed - animation.startOffset
                            animation.valueState.value = animation.curve.valueAt(localTime)
                            animation.finished = animation.curve.isFinishedAt(localTime)
                        }
                        if (!animation.finished) {
                            finished = false
                        }
                    }
                    // The controller stays active while any animation is unfinished. With no
                    // animations the loop never clears `finished`, so the controller becomes
                    // inactive.
                    controller.activeState.value = !finished
                }
                Unit
            }
            else -> {
                val listScope = arg as LazyList
                val list = holder as List<*>
                val size = list.size
                val types = IndexedTypeLambda(list, 7)
                val model = scope as ScreenModel
                val context = owner as ScreenContext
                val selection = extra as ValueState
                val body = OptionListItemContent(list, model, context, selection, 1)
                listScope.items(size, null, types, ContentLambda(body, 2039820996, true))
                Unit
            }
        }
    }
}
