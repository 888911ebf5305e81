/*
 * Runs one of thirty callbacks chosen by `kind`, each taking a single argument `p1` and using the
 * two values captured at construction, `receiver` and `argument`, cast to whatever that branch
 * expects. The branches cover emitting interactions, creating a surface view, drawing overlays,
 * applying consent, routing scroll deltas, building a lazy list, saving menu and search settings,
 * cancelling a call and placing measured items. Every cast is unchecked until `invoke` runs, so
 * pairing a kind with the wrong `receiver` or `argument` type fails with `ClassCastException` only
 * at call time. Any `kind` outside 0 to 28, negative values included, falls to the final placement
 * branch. Each branch returns `Unit` except 1, 21, 24 and 25, which return a created view, handle
 * or request.
 */
package app.content

import android.content.Context
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventType as EventType
import app.articles.ArticleListState
import app.builder.BuilderScope
import app.collections.ItemVector
import androidx.compose.runtime.internal.composableLambdaInstance
import consent.ConsentCategory
import consent.ConsentState
import app.relocation.BringIntoViewQueue as TypedDispatcher
import app.drag.DragAdapter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentDrawing
import app.feeds.ServiceUrls as UrlResolverImpl
import app.geometry.OffsetMath
import androidx.compose.ui.graphics.Brush as BrushColor
import androidx.compose.ui.graphics.Path as BrushOwner
import androidx.compose.ui.graphics.Brush as FillBrush
import androidx.compose.ui.graphics.Outline.Generic as PrefetchFocusParams
import app.ui3.ResourceHelpers
import app.http.ContentSink
import androidx.compose.ui.focus.FocusRequester as FocusHandle
import androidx.compose.foundation.interaction.MutableInteractionSource as BorderSpec
import androidx.compose.foundation.interaction.Interaction as ScrollOutcome
import androidx.compose.foundation.interaction.Interaction as ScrollSignal
import app.io.DeltaAccumulator
import app.io.DeltaCallback
import app.io.ScrollAnimator
import androidx.compose.foundation.gestures.Orientation as ScrollAxis
import androidx.compose.foundation.gestures.ScrollScope as ScrollConsumer
import app.io.ScrollDispatcher
import app.io.ScrollEntry
import app.io.ScrollLogic
import app.io.ScrollOwner
import app.io.ScrollRequest
import app.io.ScrollStateEntry
import app.layout.Attached
import app.layout.InsetsHolder
import app.layout.LayoutOwner
import app.layout.OffsetProviderOwner
import app.layout.PaddedLayoutOwner
import app.lazy.LazyListBuilder
import app.listing.SectionFunction
import app.tracking.AnalyticsTracker as AnalyticsManagerImpl
import app.tracking.CachedConsentState
import org.kodein.di.direct
import org.kodein.di.instance
import androidx.compose.ui.layout.Placeable as MeasuredItem
import app.measure.PlacementContext
import okhttp3.Call as PendingCall
import app.pager.PagerScrollTarget
import app.player.ui.HomeFragment
import app.player.ui.MenuFragment
import app.player.ui.ThemeModeApplier
import app.prefetch.LazyPrefetchNode
import app.prefetch.NodeHolder as PrefetchHolder
import app.prefetch.PrefetchRequest
import app.query.QuerySubmitTask
import app.query.QueryViewModel
import app.rows.ItemContentFunction
import app.rows.ItemKeyFunction
import app.rows.ItemTypeFunction
import app.saveable.ScopeHolder
import app.saveable.ScopeOwner
import search.SearchViewModel
import app.settings.AppSettings
import app.setup.BuilderConfigurer
import app.slider.RangeDragHandler
import androidx.compose.runtime.MutableIntState as IntValueHolder
import app.state.MutableValue
import app.textfield.PlacementHelpers
import app.lambda.TextFieldController
import app.textfield.TextLayoutSource
import viewmodels.ContentIdentifier
import app.ui.activity.ActivityStateCollector
import androidx.compose.ui.unit.IntOffset as PackedIntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/**
 * `kind` is fixed at construction, so one instance always runs the same branch; `receiver` and
 * `argument` may be null only where that branch never casts them to a non-null type.
 */
class ActionHandler(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (receiver as BorderSpec).tryEmit(argument as ScrollSignal)
                Unit
            }
            1 -> {
                // `p1` must be a `Context`; the new view is returned so the caller can host it.
                val surfaceView = SurfaceView(p1 as Context)
                val res = receiver as (ConfigMessage) -> Any?
                val handler = argument as ConfigMessage
                // The captured function is run on the handler before it is registered as the
                // holder callback, so it is already set up when the first surface event arrives.
                res.invoke(handler)
                surfaceView.holder.addCallback(handler)
                surfaceView
            }
            2 -> {
                val drawing = p1 as ContentDrawing
                // Content is drawn first, so the filled path paints over it rather than under it.
                drawing.drawContent()
                drawing.drawPath(receiver as BrushOwner, argument as BrushColor)
                Unit
            }
            3 -> {
                val drawing = p1 as ContentDrawing
                drawing.drawContent()
                // Same as branch 2, except the path is read from the `path` of the captured
                // outline rather than passed directly.
                drawing.drawPath((receiver as PrefetchFocusParams).path, argument as BrushColor)
                Unit
            }
            4 -> {
                (receiver as BorderSpec).tryEmit(argument as ScrollOutcome)
                Unit
            }
            5 -> {
                val consentState = p1 as ConsentState
                // Compares the cached form of the new consent against the previously cached state;
                // only a difference triggers `onConsentChanged` further down.
                val unchanged = ResourceHelpers.toCachedConsentState(consentState) == receiver as CachedConsentState
                val activity = argument as BackBtnWithTitleActivity
                val manager = activity.direct.instance<AppSettings>()
                // The new consent is cached before the tracker and analytics are updated, so later
                // reads of the settings already see it.
                manager.setCachedConsentState(ResourceHelpers.toCachedConsentState(consentState))
                val adapter = activity.direct.instance<AnalyticsManagerImpl>()
                val category = ConsentCategory.IMPROVED_EXPERIENCE
                // Without improved-experience consent the tracker's session is dropped, leaving
                // the session null.
                val session = if (consentState.hasConsent(category)) {
                    adapter.tracker.session
                } else {
                    adapter.tracker.cachedSession = null
                    null
                }
                adapter.tracker.cachedSession = session
                // Re-applying identical consent skips the analytics notification but still updates
                // the session and finishes the activity.
                if (!unchanged) {
                    activity.direct.instance<AnalyticsManagerImpl>().onConsentChanged(consentState)
                }
                if (!consentState.hasConsent(category)) {
                    // Without improved-experience consent, collection is launched on the IO
                    // dispatcher in the activity's lifecycle scope; because `finish` follows, it
                    // only runs while that scope stays active.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { ActivityStateCollector(activity).collect() }
                    )
                }
                // The activity always closes, whatever the consent result.
                activity.finish()
                Unit
            }
            6 -> {
                val value = (p1 as ScrollRequest).packedValue
                val scrollLogic = receiver as ScrollLogic
                val packedValue =
                    if (scrollLogic.reverseDirection()) OffsetMath.scale(-1.0f, value) else OffsetMath.scale(1.0f, value)
                // Picks the float bits of the axis the scroll runs along
                val scrollDelta = Float.fromBits(
                    (if (scrollLogic.orientation == ScrollAxis.Vertical) packedValue and 0xffffffffL else packedValue shr 32).toInt()
                )
                // The raw axis delta is converted by the animator before `scrollBy` consumes it.
                val scrollPixels = scrollLogic.scrollAnimator.calc(scrollDelta)
                (argument as ScrollConsumer).scrollBy(scrollPixels)
                Unit
            }
            7 -> {
                (receiver as TypedDispatcher).items.remove(argument as ScrollStateEntry)
                Unit
            }
            8 -> {
                // Same axis selection as branch 6, but direction and orientation come from the
                // `ScrollOwner` and the delta is routed by entry kind rather than scrolled
                // directly.
                val value = (p1 as ScrollRequest).packedValue
                val owner = argument as ScrollOwner
                val packedValue =
                    if (owner.reverseDirection) OffsetMath.scale(-1.0f, value) else OffsetMath.scale(1.0f, value)
                val delta = Float.fromBits(
                    (if (owner.orientation == ScrollAxis.Vertical) packedValue and 0xffffffffL else packedValue shr 32).toInt()
                )
                val entry = receiver as ScrollEntry
                // Entry kind 0 forwards the raw delta, kind 1 coerces it first, and any other kind
                // adjusts it through the drag adapter; an unexpected target type throws at the
                // cast.
                when (entry.kind) {
                    0 -> {
                        (entry.target as DeltaCallback).onDelta.invoke(delta)
                    }
                    1 -> {
                        val handler = entry.target as RangeDragHandler
                        handler.state.applyDelta(handler.coerce(delta))
                    }
                    else -> {
                        val dragAdapter = entry.target as DragAdapter
                        (dragAdapter.delegate as PagerScrollTarget).applyDelta(dragAdapter.adjust(delta))
                    }
                }
                Unit
            }
            9 -> {
                val request = p1 as ScrollRequest
                // The packed offset is negated when the request is inverted.
                val sign = if (request.inverted) -1.0f else 1.0f
                val orientation = (argument as ScrollAnimator).orientation
                val packedValue = request.packedValue
                // The packed value goes through `OffsetMath.copy` with flag 1 for horizontal and 2
                // otherwise, then is scaled by the sign.
                val scrollDelta = OffsetMath.scale(
                    sign,
                    if (orientation == ScrollAxis.Horizontal) OffsetMath.copy(packedValue, 0.0f, 1) else OffsetMath.copy(packedValue, 0.0f, 2)
                )
                (receiver as ScrollDispatcher).dispatch(1, scrollDelta)
                Unit
            }
            10 -> {
                val accumulator = receiver as DeltaAccumulator
                val dragAmount = accumulator.pendingDelta
                // The pending delta is cleared before the callback runs, so any delta added during
                // the callback starts a new total instead of being consumed twice; for example,
                // 12.5 pending is passed as 12.5 and leaves 0.0.
                accumulator.pendingDelta = 0.0f
                (argument as (Float) -> Any?).invoke(dragAmount)
                Unit
            }
            11 -> {
                val listScope = p1 as LazyListBuilder
                val listState = receiver as ArticleListState
                val items = listState.items
                val keyFactory = KeyFactory(9)
                // The size is read once, so the key, type and content functions must all index the
                // same `items` list.
                val size = items.size
                val keyFunction = ItemKeyFunction(0, keyFactory, items)
                val typeFunction = ItemTypeFunction(items, 0)
                val contentFunction = ItemContentFunction(items, argument as FocusHandle, listState, 0)
                // One lazy-list entry is registered per item; the content lambda also receives the
                // focus handle and the list state.
                listScope.items(size, keyFunction, typeFunction, composableLambdaInstance(2039820996, true, contentFunction))
                Unit
            }
            12 -> {
                val intValue = p1 as Int
                val menuFragment = receiver as MenuFragment
                // The stored tag defaults to 0, so choosing 0 when nothing was saved changes
                // nothing; for example, a stored 2 and a picked 2 skip the write, the state update
                // and the URL rebuild.
                if (menuFragment.preferenceManager.getPreferences().getInt("ANALYTICS_ENV_TAG", 0) != intValue) {
                    menuFragment.preferenceManager.openEditor().putInt("ANALYTICS_ENV_TAG", intValue).apply()
                    (argument as IntValueHolder).intValue = intValue
                    val tracker = (menuFragment.analytics as AnalyticsManagerImpl).tracker
                    // The new environment is saved and shown even with no tracker; only the client
                    // base URL update needs one.
                    if (tracker != null) {
                        val urlResolver = menuFragment.urlResolver
                        val sessionId = (menuFragment.analytics as AnalyticsManagerImpl).tracker.getSessionId()
                        // The base URL is rebuilt from the current session id, so the tracker
                        // keeps its session across the environment switch.
                        val baseUrl = (urlResolver as UrlResolverImpl).analyticsUrl(sessionId)
                        tracker.getClient().setBaseUrl(baseUrl)
                    }
                }
                Unit
            }
            13 -> {
                val mode = p1 as String
                val menuFragment = receiver as MenuFragment
                // The theme string is saved under `"theme"` before the click is tracked and the
                // applier is launched.
                menuFragment.preferenceManager.openEditor().putString("theme", mode).apply()
                val tracker = menuFragment.analytics as AnalyticsManagerImpl
                tracker.track(EventType.Click, "theme-picker")
                val action = ThemeModeApplier(mode)
                (argument as CoroutineScope).launch(block = action)
                Unit
            }
            14 -> {
                val contentIdentifier = p1 as ContentIdentifier
                val homeFragment = receiver as HomeFragment
                // Any open popup is dismissed first, even when the selected path is blank.
                homeFragment.popupRef?.get()?.dismiss()
                val feedUrl = contentIdentifier.path
                // A blank path leaves the stored local region untouched and skips rebinding.
                if (!feedUrl.isBlank()) {
                    homeFragment.getPreferences().setLocalRegion(feedUrl)
                    homeFragment.bindLocalRegion(argument as (ContentIdentifier) -> Unit)
                }
                Unit
            }
            15 -> {
                val text = p1 as String
                (argument as MutableValue).setValue(text)
                val viewModel = receiver as QueryViewModel
                viewModel.viewModelScope.launch(block = QuerySubmitTask(viewModel, text, null))
                Unit
            }
            16 -> {
                val boolVal = p1 as Boolean
                (receiver as MutableValue).setValue(boolVal)
                (argument as AppSettings).openEditor().putBoolean("HISTORY_ENABLED", boolVal).apply()
                Unit
            }
            17 -> {
                val lock = receiver as ContentSink
                val call = argument as PendingCall
                // Cancelling while holding the sink's monitor serializes the cancel with any other
                // block synchronized on the same `ContentSink`.
                synchronized(lock) {
                    call.cancel()
                }
                Unit
            }
            18 -> {
                val scope = p1 as PlacementContext
                val layoutOwner = receiver as LayoutOwner
                val item = argument as MeasuredItem
                // `placeRelative` mirrors the x position in right-to-left layouts; `place` uses
                // the position as given, with z-index 0.
                if (layoutOwner.rtlAware) {
                    scope.placeRelative(item, scope.toPx(layoutOwner.x), scope.toPx(layoutOwner.y))
                } else {
                    scope.place(item, scope.toPx(layoutOwner.x), scope.toPx(layoutOwner.y), 0.0f)
                }
                Unit
            }
            19 -> {
                val scope = p1 as PlacementContext
                val offsetOwner = receiver as OffsetProviderOwner
                // The offset is computed during placement, so it can read values that change after
                // measuring.
                val position = (offsetOwner.offset.invoke(scope) as PackedIntOffset).packedValue
                val item = argument as MeasuredItem
                if (offsetOwner.rtlAware) {
                    // High 32 bits are x and low 32 bits are y; for example, the packed value
                    // `0x0000000A00000014` places the item at x=10, y=20.
                    scope.placeRelativeWithLayer(item, (position shr 32).toInt(), (position and 0xFFFFFFFFL).toInt())
                } else {
                    scope.placeWithLayer(item, (position shr 32).toInt(), (position and 0xFFFFFFFFL).toInt())
                }
                Unit
            }
            20 -> {
                val scope = p1 as PlacementContext
                val paddedOwner = receiver as PaddedLayoutOwner
                val item = argument as MeasuredItem
                if (paddedOwner.rtlAware) {
                    // Identical to branch 18 but reads position and direction flag from a
                    // `PaddedLayoutOwner`.
                    scope.placeRelative(item, scope.toPx(paddedOwner.x), scope.toPx(paddedOwner.y))
                } else {
                    scope.place(item, scope.toPx(paddedOwner.x), scope.toPx(paddedOwner.y), 0.0f)
                }
                Unit
            }
            21 -> {
                val viewAttacher = receiver as InsetsHolder
                val targetView = argument as View
                // The view is attached immediately, and the returned `Attached` handle (variant 0)
                // keeps the holder and the view together.
                viewAttacher.attach(targetView)
                Attached(0, viewAttacher, targetView)
            }
            22 -> {
                val query = p1 as String
                val query2 = argument as MutableValue
                query2.setValue(query)
                // The query is read back from the state after setting it, so the search uses the
                // stored value.
                val searchQuery = query2.getValue() as String
                val searchViewModel = receiver as SearchViewModel
                searchViewModel.search(searchQuery)
                // Search runs even for a blank query, then results are cleared, so a blank query
                // ends with an empty result.
                if ((query2.getValue() as String).isBlank()) {
                    searchViewModel.clearSearch()
                }
                Unit
            }
            23 -> {
                val node = receiver as LazyPrefetchNode
                // Both references are set to null after use, so calling this again unregisters
                // nothing and completes nothing a second time.
                node.rectRequest?.unregister()
                node.rectRequest = null
                val holder = argument as PrefetchHolder
                holder.completion?.complete(Unit)
                holder.completion = null
                Unit
            }
            24 -> {
                val request = receiver as PrefetchRequest
                // The key is removed at once, and the `Attached` handle (variant 1) keeps the
                // request and the key.
                request.composedKeys.remove(argument)
                Attached(1, request, argument)
            }
            25 -> {
                // `p1` must be a map from string keys to value lists; the scope holder and owner
                // come from the captured values.
                PrefetchRequest(
                    receiver as ScopeHolder,
                    p1 as Map<String, List<Any?>>,
                    argument as ScopeOwner
                )
            }
            26 -> {
                val scope = p1 as PlacementContext
                val function1 = SectionFunction(0, argument as ArrayList<Any?>)
                // The flag is set only while the section placements run, so later placement in the
                // same scope sees it reset.
                scope.isMotionFrameOfReference = true
                function1.invoke(scope)
                scope.isMotionFrameOfReference = false
                (receiver as MutableValue).getValue()
                Unit
            }
            27 -> {
                val builder = p1 as BuilderScope
                (receiver as (BuilderScope) -> Any?).invoke(builder)
                (argument as BuilderConfigurer).invoke(builder)
                Unit
            }
            28 -> {
                val drawing = p1 as ContentDrawing
                // Content is drawn first; the filled rect overlays it only while the field is
                // focused or hovered.
                drawing.drawContent()
                val textFieldController = receiver as TextFieldController
                if ((textFieldController.focusedState.getValue() as Boolean) || (textFieldController.hoveredState.getValue() as Boolean)) {
                    drawing.drawRect(argument as FillBrush)
                }
                Unit
            }
            else -> {
                val scope = p1 as PlacementContext
                // A null result places nothing.
                val measure = PlacementHelpers.measurePlacements(receiver as List<*>, (argument as TextLayoutSource).provider)
                if (measure != null) {
                    val size = measure.size
                    for (index in 0 until size) {
                        val pair = measure[index] as Pair<*, *>
                        val item = pair.first as MeasuredItem
                        val posFn = pair.second as (() -> Any?)?
                        scope.placeAtOffset(item, if (posFn != null) (posFn.invoke() as PackedIntOffset).packedValue else 0L)
                    }
                }
                Unit
            }
        }
    }
}
