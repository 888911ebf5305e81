/*
 * Bundles many small callbacks into one function object: the constructor's case index fixes which
 * branch `invoke` runs, `receiver` and `captured` hold that branch's two bound values, and `input`
 * is the call's argument. The twenty numbered cases cover several jobs: clamping a zoomed content
 * offset to the viewport, turning vertical drags into zoom factors, placing layout items,
 * forwarding touch events, registering callbacks and returning disposers, closing callback
 * holders, drawing rotated image tiles, and storing a launch result. Any other index falls through
 * to a popup update. Each branch casts its values to the types it expects, so an index paired with
 * the wrong payload fails with ClassCastException.
 */
package app.compose

import android.content.Context
import android.content.SharedPreferences
import android.view.Choreographer
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import app.animation.SizeHolder2
import app.channel.ReceiveResult
import app.channel.SignalHolder
import app.composition.ComposableBlock
import app.datastore.UpdateMessage
import app.draw.DrawingScope
import app.effects.ContextDisposer
import app.geometry.Extent
import app.geometry.Point
import app.graphics.AndroidImageData
import app.graphics.CanvasConversions
import app.graphics.ImageConversions
import app.graphics.ImageHolderHolder
import app.graphics.LayerHolder
import app.graphics.TilePaintHolder
import app.imagestate.ImageStateHolder2
import app.input.DragDelta
import app.input.PointerUtils
import app.input.TouchHolder
import app.input.TouchState
import app.layout.LayoutItem
import app.layout.LayoutScope
import app.layout.Scale
import app.math.RectFactory
import app.math.SizeFactory
import app.platform.CallbackEntry
import app.platform.CallbackHolder
import app.platform.ChoreographerHolder
import app.platform.ComponentCallbacksHolder
import app.platform.ComponentCallbacksHolder2
import app.platform.ComposeViewState
import app.platform.ContentWrapperLambda
import app.platform.FrameHolder
import app.platform.LifecycleOwnerHolder
import app.platform.ObserverHolder
import app.popup.PopupHolder
import app.popup.PopupOutput
import app.popup.PositionProvider
import app.result.LaunchResult
import app.runtime.StateHolder
import app.session.InputSession
import app.support.IntSizeValue
import app.support.NodeHolder
import app.support.NodeReference
import app.tiles.Tile
import app.tiles.TileMatrices
import app.region.TileSource
import app.ui.Modifier2
import app.ui.OffsetHolder
import app.prefs.MetadataListener
import app.view.FlowHolder
import app.zoom.AlignmentOffsetCalculator
import app.zoom.ZoomCallback
import app.zoom.ZoomFactorUpdate
import java.util.concurrent.CancellationException

/** Groups several small callbacks; [caseIndex] selects the one that runs. */
class MultiCaseLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val captured: Any?
) : (Any?) -> Any? {
    /**
     * Returns a new Point for case 0, disposer objects for cases 1, 6, 7 and 19, an ObserverHolder
     * for case 8, a PopupOutput for the fallback branch and Unit for every other case.
     */
    override operator fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            // Keeps the content's top-left offset inside the viewport bounds
            0 -> {
                // Unpacks the proposed top-left position that this branch clamps.
                val position = (input as Point).packed
                val holder = receiver as AsyncImageStateHolder
                // Builds the content's bounds at the proposed position, scaled by the zoom factor.
                // For example, content of 100x50 at scale 2x2 gives a 200x100 rect starting at
                // that position.
                val contentSize = holder.contentLayout().size()
                val scale = (captured as ContentZoomFactor).scale()
                val width = Extent.width(contentSize)
                val scaledWidth = Scale.x(scale) * width
                val height = Extent.height(contentSize)
                val bounds = RectFactory.of(position, SizeFactory.pack(scaledWidth, Scale.y(scale) * height))
                val viewportSize = holder.viewportSize()
                val alignment = holder.alignment.value
                val layoutDirection = holder.layoutDirection.value
                // Packed value of an unspecified size
                if (viewportSize == 9205357640488583168L) {
                    // Fails fast, because the alignment fallback below needs a concrete viewport
                    // size.
                    throw IllegalStateException("Whoops Modifier.zoomable() is not supposed to handle gestures yet. Please file an issue on https://github.com/saket/telephoto/issues?")
                }
                // Computed at most once, and only if an axis is smaller than the viewport. NONE
                // skips locking because the value never leaves this call.
                val alignedOffset = lazy(
                    LazyThreadSafetyMode.NONE,
                    AlignmentOffsetCalculator(alignment, bounds, viewportSize, layoutDirection)
                )
                val right = bounds.right
                val left = bounds.left
                val x: Float
                // When the content is at least as wide as the viewport, x is clamped so no gap
                // shows at either edge. For a viewport of 300 and content of 500, the range is
                // [-200, 0], so x = -250 becomes -200 and x = 40 becomes 0.
                if (right - left >= Extent.width(viewportSize)) {
                    val minX = Extent.width(viewportSize) - (right - left)
                    x = Point.x(bounds.topLeft()).coerceIn(if (minX > 0f) 0f else minX, 0f)
                } else {
                    // Narrower content ignores the proposed x and takes the aligned offset's x
                    // from the high 32 bits.
                    x = (alignedOffset.value.packed shr 32).toInt().toFloat()
                }
                val bottom = bounds.bottom
                val top = bounds.top
                val y: Float
                // Same clamp as for x, applied to the vertical axis.
                if (bottom - top >= Extent.height(viewportSize)) {
                    val minY = Extent.height(viewportSize) - (bottom - top)
                    y = Point.y(bounds.topLeft()).coerceIn(if (minY > 0f) 0f else minY, 0f)
                } else {
                    // Shorter content takes the aligned offset's y from the low 32 bits.
                    y = (alignedOffset.value.packed and 0xffffffffL).toInt().toFloat()
                }
                Point(Point.pack(x, y))
            }
            1 -> {
                val holder = receiver as ImageStateHolderEffect
                // Publishes the captured image state into the holder's state, then returns a
                // case-0 disposer bound to the same holder.
                holder.data.value = captured as ImageStateHolder2
                EffectDisposer(0, holder)
            }
            // Turns a vertical drag into a zoom factor around the first pointer's position
            2 -> {
                val drag = input as DragDelta
                val holder = captured as DragDelta
                // Each pixel of vertical movement changes the factor by 0.004. A change of +25
                // gives 1.1 and -25 gives 0.9. Large drags are clamped, so -300 gives 0.1 instead
                // of -0.2, and +300 gives 2 instead of 2.2.
                val scale = (Point.y(PointerUtils.positionChange(drag, false)) * 0.004f + 1f).coerceIn(0.1f, 2f)
                (receiver as ZoomCallback).invoke(ZoomFactorUpdate(scale, holder.position))
                // The change is consumed only after the zoom callback has run.
                drag.consume()
                Unit
            }
            3 -> {
                val scope = input as LayoutScope
                val holder = captured as ImageHolderHolder
                // Places the receiver item at the origin, drawing into a layer configured by the
                // captured block.
                scope.layoutItemWithLayer(receiver as LayoutItem, 0, 0, holder.onBlock)
                Unit
            }
            4 -> {
                val scope = input as LayoutScope
                val holder = captured as LayerHolder
                // Same placement as case 3, but the layer block comes from a LayerHolder.
                scope.layoutItemWithLayer(receiver as LayoutItem, 0, 0, holder.onDraw)
                Unit
            }
            5 -> {
                val event = input as MotionEvent
                val action = event.actionMasked
                val holder = captured as TouchHolder
                val onTouchEvent = holder.onTouchEvent
                // ACTION_DOWN decides whether the rest of the gesture is dispatched
                if (action == 0) {
                    // The callback's result must be a Boolean here, or the cast fails.
                    val dispatched = onTouchEvent.invoke(event) as Boolean
                    (receiver as MetadataListener).state = if (dispatched) TouchState.Dispatching else TouchState.NotDispatching
                } else {
                    // Later events are forwarded whatever the recorded state, and their results
                    // are ignored.
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            6 -> {
                val context = receiver as Context
                val appContext = context.getApplicationContext()
                val callbacks = captured as ComponentCallbacksHolder
                // Registers on the application context, so the callbacks stay attached
                // independently of the passed context. The returned disposer receives both the
                // context and the callbacks.
                appContext.registerComponentCallbacks(callbacks)
                ContextDisposer(5, context, callbacks)
            }
            7 -> {
                val context = receiver as Context
                val appContext = context.getApplicationContext()
                val callbacks = captured as ComponentCallbacksHolder2
                appContext.registerComponentCallbacks(callbacks)
                // Same as case 6 for the second callbacks type; the disposer is told apart by its
                // index, 6 instead of 5.
                ContextDisposer(6, context, callbacks)
            }
            8 -> {
                val step = ActionCallback(10, captured as FrameHolder)
                // Wraps the flow in an observer holder whose step callback is a case-10
                // ActionCallback bound to the captured frame holder.
                ObserverHolder(receiver as FlowHolder, step)
            }
            // Closes the holder, disposing every pending request, then clears the frame state
            9 -> {
                val owner = receiver as ObserverHolder
                // Setting the closed flag and draining the list happen under one lock, so both are
                // seen together by code that synchronizes on it.
                synchronized(owner.lock) {
                    owner.closed = true
                    val list = owner.list
                    val content = list.content
                    val size = list.size
                    for (i in 0 until size) {
                        // References whose target is gone yield null and are skipped.
                        val session = (content[i] as NodeReference).get() as InputSession?
                        if (session != null) {
                            val pending = session.pending
                            if (pending != null) {
                                session.dispose(pending)
                                // Clearing the field after disposal means that session's pending
                                // request is not disposed a second time.
                                session.pending = null
                            }
                        }
                    }
                    owner.list.clear()
                }
                val node = captured as FrameHolder
                val holder = node.state
                // The frame state is cleared outside the lock, after the list has been emptied.
                holder.ref.set(null)
                holder.queue.clear()
                Unit
            }
            10 -> {
                val owner = receiver as CallbackHolder
                val holder = captured as CallbackEntry
                synchronized(owner.lock) {
                    // Removal happens under the owner's lock.
                    owner.items.remove(holder)
                }
                Unit
            }
            11 -> {
                val holder = receiver as ChoreographerHolder
                val callback = captured as CallbackEntry
                val choreographer = holder.choreographer as Choreographer
                // The captured entry must also be a Choreographer.FrameCallback. Removing a
                // callback that is not posted has no effect.
                choreographer.removeFrameCallback(callback)
                Unit
            }
            12 -> {
                val event = input as LifecycleOwnerHolder
                val view = receiver as ComposeViewState
                // A disposed view ignores every later lifecycle owner.
                if (!view.disposed) {
                    val lifecycle = event.owner.lifecycle
                    val content = captured as ComposableBlock
                    view.content = content
                    // On the first attachment the lifecycle is only stored and observed; no
                    // content is set on the composition in this branch.
                    if (view.lifecycle == null) {
                        view.lifecycle = lifecycle
                        lifecycle.addObserver(view)
                    } else if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        view.composition.setContent(
                            ComposableBlock(ContentWrapperLambda(view, content, 1), 1330788943, true)
                        )
                    }
                }
                Unit
            }
            // Closes the channel and fails every update still waiting in it
            13 -> {
                val cause = input as Throwable?
                (receiver as CallbackLambda).invoke(cause)
                val holder = captured as MetadataListener
                (holder.channel as SignalHolder).fail(cause)
                // Drains until tryReceive yields nothing. Every message taken out has its
                // acknowledgement completed exceptionally, so no waiter is left suspended.
                do {
                    val receive = ReceiveResult.valueOrNull((holder.channel as SignalHolder).tryReceive()) as UpdateMessage?
                    if (receive != null) {
                        // A null cause is replaced by a CancellationException, so the waiters
                        // always receive a non-null exception.
                        val reason = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        receive.ack.completeExceptionally(reason)
                    }
                } while (receive != null)
                Unit
            }
            // Stores the returned cookies and their sync time when the result is OK (-1)
            14 -> {
                val data = input as LaunchResult?
                if (data != null && data.resultCode == -1) {
                    val preferences = receiver as SharedPreferences
                    preferences
                        .edit().putString("SIFO_PREFERENCE_COOKIES", data.data?.dataString).commit()
                    preferences
                        .edit().putLong("SIFO_PREFERENCE_COOKIES_SYNC_TIME", System.currentTimeMillis()).commit()
                }
                (captured as ActionCallback).invoke()
                Unit
            }
            15 -> {
                val scope = input as LayoutScope
                val holder = captured as SizeHolder2
                // Places the item at the origin, using the current value of the captured size
                // state.
                scope.layoutItem(receiver as LayoutItem, 0, 0, holder.size.value())
                Unit
            }
            16 -> {
                val scope = input as LayoutScope
                val holder = captured as OffsetHolder
                // Places the item at the origin with the captured offset.
                scope.layoutItem(receiver as LayoutItem, 0, 0, holder.offset)
                Unit
            }
            17 -> {
                val prepend = input as Modifier2
                val node = captured as Modifier2
                (receiver as NodeHolder).update(prepend.then(node))
                Unit
            }
            // Draws each tile, mapping the bitmap's corners onto the tile bounds in the tile's orientation
            18 -> {
                val scope = input as DrawingScope
                val draw = receiver as ImageStateHolder2
                val tiles = draw.tiles.value
                val n = tiles.size
                for (i in 0 until n) {
                    val tile = tiles[i] as Tile
                    // Tiles without a decoded image are skipped, and so is every tile while the
                    // state is not visible.
                    if (tile.image != null && draw.visible.value) {
                        val canvas = CanvasConversions.nativeCanvas(scope.drawContext().canvas())
                        val image = checkNotNull(tile.image)
                        val bitmap = ImageConversions.toAndroidBitmap(image)
                        val matrix = TileMatrices.matrix.value
                        // The matrix and the point arrays are shared across tiles, so each tile
                        // resets the matrix and rewrites all eight entries.
                        matrix.reset()
                        val source = TileMatrices.srcPoints
                        val sourceBitmap = (image as AndroidImageData).bitmap
                        val width = sourceBitmap.width.toFloat()
                        val height = sourceBitmap.height.toFloat()
                        // Source corners are listed clockwise: top-left, top-right, bottom-right,
                        // bottom-left.
                        source[0] = 0f
                        source[1] = 0f
                        source[2] = width
                        source[3] = 0f
                        source[4] = width
                        source[5] = height
                        source[6] = 0f
                        source[7] = height
                        val ordinal = tile.orientation.ordinal
                        val bounds = tile.bounds
                        val right = bounds.right.toFloat()
                        val top = bounds.top.toFloat()
                        val bottom = bounds.bottom.toFloat()
                        val left = bounds.left.toFloat()
                        val target = TileMatrices.dstPoints
                        when (ordinal) {
                            // Ordinal 0 maps each bitmap corner to the same corner of the bounds,
                            // so the tile is drawn unrotated.
                            0 -> {
                                target[0] = left
                                target[1] = top
                                target[2] = right
                                target[3] = top
                                target[4] = right
                                target[5] = bottom
                                target[6] = left
                                target[7] = bottom
                            }
                            // The bitmap's top edge lands on the right side of the bounds, which
                            // is a quarter turn clockwise.
                            1 -> {
                                target[0] = right
                                target[1] = top
                                target[2] = right
                                target[3] = bottom
                                target[4] = left
                                target[5] = bottom
                                target[6] = left
                                target[7] = top
                            }
                            // Each corner goes to the opposite corner, which is a half turn.
                            2 -> {
                                target[0] = right
                                target[1] = bottom
                                target[2] = left
                                target[3] = bottom
                                target[4] = left
                                target[5] = top
                                target[6] = right
                                target[7] = top
                            }
                            // The bitmap's top edge lands on the left side of the bounds, which is
                            // a quarter turn counter-clockwise.
                            3 -> {
                                target[0] = left
                                target[1] = bottom
                                target[2] = left
                                target[3] = top
                                target[4] = right
                                target[5] = top
                                target[6] = right
                                target[7] = bottom
                            }
                        }
                        // With four point pairs, setPolyToPoly fits a matrix that maps every
                        // source corner exactly onto its target. Its Boolean result is ignored.
                        matrix.setPolyToPoly(source, 0, target, 0, 4)
                        // Draws on the platform canvas underneath the drawing scope, using the
                        // captured paint.
                        canvas.drawBitmap(bitmap, matrix, (captured as TilePaintHolder).paint)
                    }
                }
                Unit
            }
            19 -> {
                val source = (captured as StateHolder).value as TileSource?
                val wrapped = if (source != null) IntSizeValue(source.decodedSize()) else null
                val draw = receiver as ImageStateHolder2
                draw.size.value = wrapped
                // Returns a case-16 disposer bound to the same image state.
                EffectDisposer(16, draw)
            }
            else -> {
                // Every index outside 0–19 lands here: the provider is set before update is
                // called, and then a new PopupOutput is returned.
                val lifecycleObserver = receiver as PopupHolder
                lifecycleObserver.setPositionProvider(captured as PositionProvider)
                lifecycleObserver.update()
                PopupOutput()
            }
        }
    }
}
