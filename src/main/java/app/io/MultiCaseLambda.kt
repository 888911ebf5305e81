package app.io

import actions.ActionDispatcher
import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.MotionDurationScale
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState
import androidx.compose.animation.core.InfiniteTransition
import app.selection.SelectionHandler
import androidx.compose.foundation.gestures.ScrollScope
import common.KeySelector
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.coroutines.CoroutineContext
import viewmodels.Clickable
import guide.GuideDetails
import viewmodels.GuideSection
import viewmodels.GuideIndex
import viewmodels.HelixBundle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyListScope
import lists.IndexedKeyLambda
import lists.IndexedTypeLambda
import app.ui.components.OptionSelection
import androidx.navigation.NavDestination
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.articles.ui.ArticleDetailStringTokenShadow
import app.articles.ui.OptionListItemContent
import androidx.compose.ui.geometry.Offset
import io.ktor.client.request.HttpRequestData
import app.content2.VideoSurfaceContent
import se.norsazo.player.CompositePlayer
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.Composable
import app.colormap.ColorProvider
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException

/**
 * One function object serving several callbacks. kind selects the branch, and each branch reads
 * holder, scope, owner and extra as its own types, so a kind paired with the wrong fields fails
 * with ClassCastException.
 */
class MultiCaseLambda : (Any?) -> Any? {
    val kind: Int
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
     * Fixes kind 9, the frame-time callback of a TransitionController.
     */
    constructor(
        scope: MutableState<State<Long>?>,
        owner: InfiniteTransition,
        holder: Ref.FloatRef,
        extra: CoroutineScope
    ) {
        this.kind = 9
        this.scope = scope
        this.owner = owner
        this.holder = holder
        this.extra = extra
    }

    /**
     * Fixes kind 0, the per-step scroll callback.
     */
    constructor(
        holder: Ref.FloatRef,
        owner: ScrollScope,
        scope: Ref.FloatRef,
        extra: ScrollSession
    ) {
        this.kind = 0
        this.holder = holder
        this.owner = owner
        this.scope = scope
        this.extra = extra
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val step = arg as AnimationScope<*, *>
                val value = (step.value as Number).toFloat()
                val previous = holder as Ref.FloatRef
                // Only the change since the last step is dispatched. A value of 120 after 100
                // sends 20.
                val delta = value - previous.element
                val dispatched = (owner as ScrollScope).scrollBy(delta)
                // previous is updated even when the step is cancelled below, so it always holds
                // the last animated value.
                previous.element = (step.value as Number).toFloat()
                val velocity = (step.velocity as Number).toFloat()
                (scope as Ref.FloatRef).element = velocity
                // Cancel once the consumer leaves more than half a pixel unused. Sending 20 and
                // consuming 12 leaves 8, which stops the animation.
                if (Math.abs(delta - dispatched) > 0.5f) {
                    step.cancelAnimation()
                }
                Unit
            }
            1 -> {
                val step = arg as AnimationScope<*, *>
                val value = (step.value as Number).toFloat()
                val previous = holder as Ref.FloatRef
                val delta = value - previous.element
                if (!DeltaCheck.isZero(delta)) {
                    val receiver = owner as ScrollReceiver
                    // On partial consumption the step is cancelled before previous advances and
                    // before the stop condition runs.
                    if (!DeltaCheck.isZero(delta - (scope as ScrollPerformer).consume(receiver, delta))) {
                        step.cancelAnimation()
                        return Unit
                    }
                    previous.element += delta
                }
                // The stop condition runs on every step, including steps whose delta was zero.
                if ((extra as StopCondition).invoke(previous.element) as Boolean) {
                    step.cancelAnimation()
                }
                Unit
            }
            2 -> {
                val listScope = arg as LazyListScope
                val value = (holder as MutableState<*>).value as List<*>
                val keySelector = KeySelector(5)
                val size = value.size
                val keys = IndexedKeyLambda(3, keySelector, value)
                val types = IndexedTypeLambda(value, 3)
                val callbacks = owner as ArticleDetailStringTokenShadow
                val context = extra as ColorProvider
                val onSelect = scope as Function1<*, *>
                val body = OptionListItemContent(value, onSelect, callbacks, context)
                // Items are keyed by KeySelector over the current list value. The list is read
                // when this runs, not when the lambda was built.
                listScope.items(size, keys, types, composableLambdaInstance(802480018, true, body) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
            3 -> {
                val fieldState = holder as LegacyTextFieldState
                // An input session is started only while the field has focus. The EffectResult is
                // returned either way.
                if (fieldState.hasFocus) {
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val editBuffer = fieldState.editBuffer
                    val valueCallback = fieldState.valueCallback
                    val handler = SelectionHandler(editBuffer, valueCallback, sessionRef, 11)
                    val service = scope as TextInputService
                    val platform = service.platform
                    platform.startInput(owner as TextFieldValue, extra as ImeOptions, handler, fieldState.imeActionCallback)
                    val subscription = TextInputSession(service, platform)
                    service.sessionRef.set(subscription)
                    // The handler got sessionRef while it was still empty, so it sees the
                    // subscription only after this assignment.
                    sessionRef.element = subscription
                    fieldState.inputSession = subscription
                }
                object : DisposableEffectResult { override fun dispose() {} }
            }
            4 -> {
                val channel: ReadableByteChannel = scope as ReadableByteChannel
                val context = extra as CoroutineContext
                val buffer = arg as ByteBuffer
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    var error = cause
                    // Prefer the job's cancellation cause over the raw read failure.
                    val cancellation = runCatching {
                        // Any failure while looking up the job is ignored, and the read failure is
                        // kept.
                        context[Job]!!.getCancellationException()
                    }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        error = cancellation
                    }
                    // Only a socket timeout is wrapped with the request info. A cancellation cause
                    // is rethrown as-is.
                    throw if (error is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(owner as HttpRequestData, error) else error
                }
                (holder as Ref.IntRef).element = read
                Unit
            }
            5 -> {
                val entry = arg as NavBackStackEntry
                (holder as Ref.BooleanRef).element = true
                val emptyList = emptyList<NavBackStackEntry>()
                (scope as NavController).addEntryToBackStack(owner as NavDestination, extra as Bundle, entry, emptyList)
                Unit
            }
            6 -> {
                val listScope = arg as LazyListScope
                val index = holder as GuideIndex
                index.guideSections.forEachIndexed { position, item ->
                    val entry = item as GuideSection
                    val onClick = owner as (GuideSection) -> Unit
                    val label = extra as String
                    val context = scope as ColorProvider
                    val row = VideoSurfaceContent(context, index, position, onClick, entry, label)
                    // One unkeyed item per guide entry, in list order. Each row receives its
                    // index.
                    listScope.item(content = composableLambdaInstance(-776575197, true, row) as @Composable LazyItemScope.() -> Unit)
                }
                Unit
            }
            7 -> {
                val offset = arg as Offset
                val layout = (holder as MutableState<*>).value as TextLayoutResult?
                val url: String?
                if (layout != null) {
                    val position = offset
                    val charOffset = layout.multiParagraph.getOffsetForPosition(position)
                    // A zero-length range at the hit character finds URL annotations covering that
                    // character.
                    val range = (scope as AnnotatedString).getStringAnnotations("URL", charOffset, charOffset)
                        .firstOrNull() as AnnotatedString.Range<*>?
                    url = if (range != null) range.item as String else null
                } else {
                    url = null
                }
                if (url != null) {
                    val links = (extra as GuideDetails).links
                    val target = if (links != null) links[url] as HelixBundle? else null
                    val click = Clickable(url, target)
                    (owner as ActionDispatcher).dispatch(click)
                }
                // Reports whether a link was hit, so the pointer event can be treated as handled.
                url != null
            }
            8 -> {
                val player = arg as CompositePlayer
                val manager = scope as PlayerManager
                val active = owner as PlayerState.Active
                PlayerManager.updatePlayer(holder as SettingsState, manager, active, extra as ProgressState, player)
            }
            9 -> {
                val frameTime = arg as Long
                val timeState = (scope as MutableState<*>).value as State<*>?
                val playTime = if (timeState != null) (timeState.value as Number).toLong() else frameTime
                val controller = owner as InfiniteTransition
                val startTime = controller.startTimeNanos
                val animations = controller._animations
                val scaleRef = holder as Ref.FloatRef
                val taskScope = extra as CoroutineScope
                // Long.MIN_VALUE marks a controller that has not started. Starting it, or a change
                // in duration scale, resets the start time and makes every animation take a new
                // start offset.
                if (startTime == Long.MIN_VALUE || scaleRef.element != (taskScope.coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f)) {
                    controller.startTimeNanos = frameTime
                    val items = animations
                    val count = animations.size
                    for (i in 0 until count) {
                        (items[i] as TransitionAnimationState<*, *>).startOnTheNextFrame = true
                    }
                    scaleRef.element = (taskScope.coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f)
                }
                val scale = scaleRef.element
                // activeState is not updated on this path.
                if (scale == 0.0f) {
                    // Without a duration scale every animation jumps to its end value.
                    val items = animations
                    val count = animations.size
                    for (i in 0 until count) {
                        val animation = items[i] as TransitionAnimationState<*, *>
                        animation.value = animation.animation.targetValue
                        animation.startOnTheNextFrame = true
                    }
                } else {
                    // Real time is divided by the duration scale. 1000 ms with scale 2 gives 500
                    // ms of animation time.
                    val elapsed = ((playTime - controller.startTimeNanos) / scale).toLong()
                    val items = animations
                    val count = animations.size
                    var finished = true
                    for (i in 0 until count) {
                        val animation = items[i] as TransitionAnimationState<*, *>
                        if (!animation.isFinished) {
                            val parent = animation.controller
                            parent.seekState.value = false
                            if (animation.startOnTheNextFrame) {
                                animation.startOnTheNextFrame = false
                                // A restarted animation begins at local time 0 from this frame.
                                animation.playTimeNanosOffset = elapsed
                            }
                            val localTime = elapsed - animation.playTimeNanosOffset
                            animation.value = animation.animation.getValueFromNanos(localTime)
                            animation.isFinished = animation.animation.isFinishedFromNanos(localTime)
                        }
                        if (!animation.isFinished) {
                            finished = false
                        }
                    }
                    // Stays active while any animation is unfinished.
                    controller.isRunning = !finished
                }
                Unit
            }
            else -> {
                val listScope = arg as LazyListScope
                val list = holder as List<*>
                val size = list.size
                val types = IndexedTypeLambda(list, 7)
                val model = scope as OptionSelection
                val context = owner as ColorProvider
                val selection = extra as MutableState<*>
                val body = OptionListItemContent(list, model, context, selection, 1)
                // Unkeyed items, so rows are matched by position.
                listScope.items(size, null, types, composableLambdaInstance(2039820996, true, body) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
        }
    }
}
