// Kinds 3 and 9 read foundation's and animation-core's internal text field and transition state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.io

import actions.ActionDispatcher
import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.MotionDurationScale
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState
import androidx.compose.animation.core.InfiniteTransition
import app.selection.SelectionHandler
import androidx.compose.foundation.gestures.ScrollScope
import app.content.KeyFactory as KeySelector
import androidx.compose.runtime.currentComposer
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
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.EditCommand
import java.util.concurrent.atomic.AtomicReference
import app.articles.model.ArticleItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyListScope
import app.rows.ItemKeyFunction as IndexedKeyLambda
import app.rows.ItemTypeFunction as IndexedTypeLambda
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
                @Suppress("UNCHECKED_CAST")
                val onSelect = scope as (ArticleItem) -> Unit
                val body = OptionListItemContent(value, onSelect, callbacks, context)
                // Items are keyed by KeySelector over the current list value. The list is read
                // when this runs, not when the lambda was built.
                listScope.items(size, keys, types) { index -> body(this, index, currentComposer, 0) }
                Unit
            }
            3 -> {
                val fieldState = holder as LegacyTextFieldState
                // An input session is started only while the field has focus. The EffectResult is
                // returned either way.
                if (fieldState.hasFocus) {
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val editBuffer = fieldState.processor
                    val valueCallback = fieldState.onValueChange
                    val handler = SelectionHandler(editBuffer, valueCallback, sessionRef, 11)
                    val service = scope as TextInputService
                    val platform = service.platform
                    platform.startInput(owner as TextFieldValue, extra as ImeOptions, handler as (List<EditCommand>) -> Unit, fieldState.onImeActionPerformed)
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
                    listScope.item { row(this, currentComposer, 0) }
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
                        @Suppress("UNCHECKED_CAST") val animation = items[i] as TransitionAnimationState<Any?, *>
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
                        @Suppress("UNCHECKED_CAST") val animation = items[i] as TransitionAnimationState<Any?, *>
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
                listScope.items(size, null, types) { index -> body(this, index, currentComposer, 0) }
                Unit
            }
        }
    }
}

// Library state that no public API reaches, read and written by reflection on the real classes as
// the lines above need it: TextInputService's platform service and current session (kind 3),
// NavController's addEntryToBackStack (kind 5) and InfiniteTransition's frame state (kind 9).

/** [owner]'s declared field [name], made accessible. */
private fun declared(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** The platform service that the input service starts its sessions on. */
private val TextInputService.platform: PlatformTextInputService
    get() = declared(TextInputService::class.java, "platformTextInputService").get(this) as PlatformTextInputService

/** The input service's current session, which stopInput and the keyboard calls check against. */
@Suppress("UNCHECKED_CAST")
private val TextInputService.sessionRef: AtomicReference<TextInputSession?>
    get() = declared(TextInputService::class.java, "_currentInputSession").get(this) as AtomicReference<TextInputSession?>

/** Puts [backStackEntry] for [node] on the back stack, as NavController's own navigate does. */
private fun NavController.addEntryToBackStack(node: NavDestination, finalArgs: Bundle?, backStackEntry: NavBackStackEntry, restoredEntries: List<NavBackStackEntry>) {
    NavController::class.java.getDeclaredMethod("addEntryToBackStack", NavDestination::class.java, Bundle::class.java, NavBackStackEntry::class.java, List::class.java)
        .apply { isAccessible = true }.invoke(this, node, finalArgs, backStackEntry, restoredEntries)
}

/** The frame time that the transition's play time counts from; Long.MIN_VALUE before its first frame. */
private var InfiniteTransition.startTimeNanos: Long
    get() = declared(InfiniteTransition::class.java, "startTimeNanos").getLong(this)
    set(value) = declared(InfiniteTransition::class.java, "startTimeNanos").setLong(this, value)

/** The transition's animations, in the order they were added. */
@Suppress("UNCHECKED_CAST")
private val InfiniteTransition._animations: androidx.compose.runtime.collection.MutableVector<TransitionAnimationState<*, *>>
    get() = declared(InfiniteTransition::class.java, "_animations").get(this) as androidx.compose.runtime.collection.MutableVector<TransitionAnimationState<*, *>>

/** Whether the transition keeps asking for frames. */
@Suppress("UNCHECKED_CAST")
private var InfiniteTransition.isRunning: Boolean
    get() = (declared(InfiniteTransition::class.java, "isRunning\$delegate").get(this) as MutableState<Boolean>).value
    set(value) { (declared(InfiniteTransition::class.java, "isRunning\$delegate").get(this) as MutableState<Boolean>).value = value }

/** The state that asks the transition's composition to refresh its children. */
@Suppress("UNCHECKED_CAST")
private val InfiniteTransition.seekState: MutableState<Boolean>
    get() = declared(InfiniteTransition::class.java, "refreshChildNeeded\$delegate").get(this) as MutableState<Boolean>

/** The transition that the animation belongs to. */
private val TransitionAnimationState<*, *>.controller: InfiniteTransition
    get() = declared(TransitionAnimationState::class.java, "this\$0").get(this) as InfiniteTransition

/** Whether the animation restarts from the next frame's play time. */
private var TransitionAnimationState<*, *>.startOnTheNextFrame: Boolean
    get() = declared(TransitionAnimationState::class.java, "startOnTheNextFrame").getBoolean(this)
    set(value) = declared(TransitionAnimationState::class.java, "startOnTheNextFrame").setBoolean(this, value)

/** The transition's play time at which the animation last started. */
private var TransitionAnimationState<*, *>.playTimeNanosOffset: Long
    get() = declared(TransitionAnimationState::class.java, "playTimeNanosOffset").getLong(this)
    set(value) = declared(TransitionAnimationState::class.java, "playTimeNanosOffset").setLong(this, value)
