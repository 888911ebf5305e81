/*
 * Packs many small function bodies into one (Any?) -> Any? object: invoke switches on the kind
 * fixed at construction, then casts its argument and the three stored slots to the types that
 * branch expects. The branches cover several jobs: text fields (context menu entries, key
 * commands, IME edits, highlight and text drawing, link styles, multi-selection), placing anchored
 * draggable content and lazy list items, back and dialog handling as disposable effects, sheet and
 * tooltip actions, player surfaces, tab selection and a Kodein singleton lookup. Kinds 18 and 21
 * to 28 forward to private helpers, and the rest run inline. The helpers below the class reach
 * state that foundation or Kodein keep private, some by reflection, so they depend on those
 * libraries' field and method names. A handler's slots must match its kind, because a mismatched
 * slot fails its cast when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.selection

import adapters.TabAdapter
import android.app.RemoteAction
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Surface
import android.view.textclassifier.TextClassification
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import android.app.PendingIntent
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material3.internal.DraggableAnchorsNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.ui3.containsSlug
import viewmodels.HideableItem
import androidx.compose.foundation.text.KeyCommand
import androidx.media3.common.Player
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.viewpager2.widget.ViewPager2
import app.colormap.ColorProvider
import contact.ListItemLambda
import viewmodels.CategoryItem
import app.history.HistoryContent
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import lists.ItemContent
import app.rows.ItemTypeFunction as ItemContentTypes
import app.rows.ItemKeyFunction as ItemKeys
import unnamed.PlayerSurfaceCollector
import app.publishers.PublishersListLambda
import app.publishers.SearchFieldLambda
import app.player.ui.MenuFragment
import screens.PagerViewHolder
import se.norsazo.player.SwipePlayerController
import app.settings.AppSettings
import app.settings.PreferenceManager
import settings.PreferenceWriter
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import kotlinx.coroutines.CoroutineStart
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TooltipState
import androidx.compose.ui.unit.Density
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.NoArgBindingDIWrap
import org.kodein.di.bindings.Singleton
import org.kodein.di.bindings.StandardScopeRegistry
import org.kodein.di.internal.BindingDIImpl
import androidx.compose.material3.ExperimentalMaterial3Api
import app.deferred.DraggableAnchorsLayoutNode
import notification.bff.BffNotificationTopic as IndexedLookup
import app.content.KeyFactory

// One class for many lambda bodies; kind selects the body that invoke runs.
class SelectionHandler : (Any?) -> Any? {
    /**
     * Chosen once by the constructor and never changed. Kinds 0 to 28 each have a branch in
     * invoke. Any other value, negative ones included, runs the else branch, the HideableItem slug
     * check.
     */
    val kind: Int
    /**
     * The meaning of first, second and third depends on kind, and each branch casts them itself.
     * For example, kind 2 reads them as PagerViewHolder, TabAdapter and CategoryItem, and kind 28
     * reads them as a Ref, a Singleton and a BindingDI.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    private var isLookahead: Boolean = false

    /**
     * Builds a kind 1 scroll step. first is the ContentInViewNode, second is the Job cancelled
     * when a step is not fully consumed, and third is the NestedScrollScope the scroll runs in.
     */
    constructor(first: ContentInViewNode, scope: UpdatableAnimationState, dispatcher: Job, scrollable: NestedScrollScope) {
        this.kind = 1
        this.first = first
        this.second = dispatcher
        this.third = scrollable
    }

    /**
     * Serves every kind that has no typed constructor. The caller picks kind and must pass slot
     * values matching that branch's casts. isLookahead stays false here, and only kind 6 reads it.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a kind 6 placement. second and third are lists of LazyListMeasuredItem placed in that
     * order. first is a state that is only read, and flag becomes isLookahead for every place
     * call.
     */
    constructor(first: MutableState<*>, items: ArrayList<*>, list: List<*>, flag: Boolean) {
        this.kind = 6
        this.first = first
        this.second = items
        this.third = list
        this.isLookahead = flag
    }

    // Fills the text context menu with cut, copy, paste, select all and autofill entries.
    private fun addTextActions(arg: Any?): Any? {
        // Kind 18 passes its argument here, and it must be the builder scope of a text context
        // menu being built.
        val menu = arg as TextContextMenuBuilderScope
        menu.separator()
        // first, second and third are the selection manager, the scope the clipboard actions
        // launch in, and the Context whose resources give the labels.
        val state = first as TextFieldSelectionManager
        // For example, selection (2, 5) in an editable plain field with a clipboard enables cut.
        // The same selection in a password field, a read-only field or with a collapsed caret does
        // not.
        val isCutEnabled = !state.value.selection.collapsed && state.editable && state.clipboard != null && state.visualTransformation !is PasswordVisualTransformation
        val scope = second as CoroutineScope
        // UNDISPATCHED starts the suspend cut on the calling thread at once. It runs until its
        // first suspension before launch returns, so the click handler can close the session right
        // after.
        val cutAction: () -> Unit = { scope.launch(start = CoroutineStart.UNDISPATCHED) { state.cut() } }
        val context = third as Context
        val resources: Resources = context.resources
        // Each item's click runs its action and then closes the session, so the menu dismisses
        // itself after cut, copy, paste or autofill.
        val cutItem: (TextContextMenuSession) -> Unit = { session -> cutAction(); session.close() }
        // The scope keeps its components private; addComponent is the way in.
        val items: TextContextMenuBuilderScope = menu
        if (isCutEnabled) {
            val label = resources.getString(android.R.string.cut)
            items.addComponent(TextContextMenuItem(TextContextMenuKeys.CutKey, label, android.R.attr.actionModeCutDrawable, cutItem))
        }
        // Copy uses the cut condition without editable, so copy can appear where cut does not.
        val isCopyEnabled = !state.value.selection.collapsed && state.clipboard != null && state.visualTransformation !is PasswordVisualTransformation
        // textToolbarShown is read when the click runs, not when the menu is built, and is passed
        // as cancelSelection.
        val copyAction: () -> Unit = { scope.launch(start = CoroutineStart.UNDISPATCHED) { state.copy(cancelSelection = state.textToolbarShown) } }
        val copyResources: Resources = context.resources
        val copyItem: (TextContextMenuSession) -> Unit = { session -> copyAction(); session.close() }
        if (isCopyEnabled) {
            val label = copyResources.getString(android.R.string.copy)
            items.addComponent(TextContextMenuItem(TextContextMenuKeys.CopyKey, label, android.R.attr.actionModeCopyDrawable, copyItem))
        }
        // canPaste reads the clip entry that foundation keeps private (text on the clipboard).
        val isPasteEnabled = state.editable && state.canPaste() && state.clipboard != null
        // Paste needs no selection, so unlike cut and copy it can be offered with a collapsed
        // caret in an editable field.
        val pasteAction: () -> Unit = { scope.launch(start = CoroutineStart.UNDISPATCHED) { state.paste() } }
        val pasteResources: Resources = context.resources
        val pasteItem: (TextContextMenuSession) -> Unit = { session -> pasteAction(); session.close() }
        if (isPasteEnabled) {
            val label = pasteResources.getString(android.R.string.paste)
            items.addComponent(TextContextMenuItem(TextContextMenuKeys.PasteKey, label, android.R.attr.actionModePasteDrawable, pasteItem))
        }
        // Select all is offered only while the selection's length differs from the text length, so
        // it drops out once they match.
        val isSelectAllEnabled = state.value.selection.length != state.value.annotatedString.text.length
        val selectAllCheck: () -> Boolean = { !state.textToolbarShown }
        // Unlike cut, copy and paste, select all and autofill call the manager directly rather
        // than through scope.launch.
        val selectAllAction: () -> Unit = { state.selectAll() }
        val selectAllResources: Resources = context.resources
        // Select all is the only item given a second lambda, selectAllCheck, besides its action:
        // the menu closes only while the text toolbar is not shown.
        val selectAllItem: (TextContextMenuSession) -> Unit = { session -> selectAllAction(); if (selectAllCheck()) session.close() }
        // With text "hello" (length 5), selection (1, 3) has length 2, so the item is added. After
        // select all gives (0, 5), the lengths match and the item is left out. On empty text, a
        // caret at 0 also matches, so there is no select all.
        if (isSelectAllEnabled) {
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.addComponent(TextContextMenuItem(TextContextMenuKeys.SelectAllKey, label, android.R.attr.actionModeSelectAllDrawable, selectAllItem))
        }
        // Autofill takes its key, label string and icon from the shared TextContextMenuItems
        // entry, while the other items use android.R strings and theme attributes.
        val autofill = TextContextMenuItems.Autofill
        // This checks collapsed being true, the opposite of the cut and copy checks, so autofill and
        // those two never appear together.
        val isAutofillEnabled = state.editable && state.value.selection.collapsed
        val autofillAction: () -> Unit = { state.autofill() }
        val autofillResources: Resources = context.resources
        val autofillItem: (TextContextMenuSession) -> Unit = { session -> autofillAction(); session.close() }
        if (isAutofillEnabled) {
            // stringId is a resource id resolved through the Context's resources, like the
            // android.R labels above.
            val label = autofillResources.getString(autofill.stringId)
            items.addComponent(TextContextMenuItem(autofill.key, label, autofill.drawableId, autofillItem))
        }
        // separator() runs both before and after the additions, so every item is added between the
        // two calls.
        menu.separator()
        // Unit is what invoke returns for kind 18.
        return Unit
    }

    /**
     * Kind 21. first is the back dispatcher, second the LifecycleOwner and third the callback. The
     * result goes back to the DisposableEffect that ran it.
     */
    private fun observeLifecycle(arg: Any?): Any? {
        val dispatcher = first as OnBackPressedDispatcher
        val owner = second as LifecycleOwner
        val callback = third as OnBackPressedCallback
        // With an owner, the dispatcher enables the callback only while the owner is at least
        // started and drops it when the owner is destroyed. The dispose below removes it earlier,
        // when the effect leaves composition.
        dispatcher.addCallback(owner, callback)
        return object : DisposableEffectResult { override fun dispose() = callback.remove() }
    }

    /**
     * Kind 22 does the same registration and disposal as kind 21, with slots in the same order.
     */
    private fun observeLifecycleOwner(arg: Any?): Any? {
        val dispatcher = first as OnBackPressedDispatcher
        val owner = second as LifecycleOwner
        val callback = third as OnBackPressedCallback
        dispatcher.addCallback(owner, callback)
        return object : DisposableEffectResult { override fun dispose() = callback.remove() }
    }

    /**
     * Kind 23. first is the CoroutineScope, second the SheetState and third a no-argument
     * callback. The Float argument is handed to settle.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun launchScrollAnimation(arg: Any?): Any? {
        val scrollDistance = arg as Float
        val animator = second as SheetState
        // The suspend settle runs inside the launched coroutine, so this method returns before the
        // sheet has settled.
        val action: suspend CoroutineScope.() -> Unit = { animator.settle(scrollDistance) }
        // The dismiss callback (third) runs on completion only when the sheet ended hidden.
        (first as CoroutineScope).launch(block = action)
            .invokeOnCompletion { if (!animator.isVisible) (third as () -> Any?).invoke() }
        // The completion handler runs after settle ends, whether it finishes or is cancelled, and
        // only then checks isVisible.
        return Unit
    }

    /**
     * Kind 24 builds a SwipeToDismissBoxState. The argument is the initial value, first the
     * Density, second the check that may reject a value change, and third the positional threshold
     * from total distance.
     */
    private fun buildBindingState(arg: Any?): Any? {
        val context = arg as SwipeToDismissBoxValue
        val callback = second as (SwipeToDismissBoxValue) -> Boolean
        val predicate = third as (Float) -> Float
        val owner = first as Density
        // Each call returns a new state object, so a caller that needs one state across
        // recompositions has to keep the result.
        return SwipeToDismissBoxState(context, owner, callback, predicate)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun registerProvider(arg: Any?): Any? {
        val registry = arg as SemanticsPropertyReceiver
        // The action launches show in the scope from second and returns true at once. The
        // accessibility service sees the long click as handled before the tooltip appears.
        val state = { (second as CoroutineScope).launch { (third as TooltipState).show() }; true }
        // first is the action's label. Setting OnLongClick replaces any long-click action already
        // on this receiver.
        registry.set(SemanticsActions.OnLongClick, AccessibilityAction(first as String, state))
        return Unit
    }

    /**
     * Kind 26. first is the MeasureScope, second the DraggableAnchorsNode and third the Placeable
     * to place.
     */
    private fun measureFocusOffset(arg: Any?): Any? {
        val scope = arg as Placeable.PlacementScope
        // When isLookingAhead is true the offset is the target value's anchor; otherwise the current
        // offset is used directly.
        val reverse = (first as MeasureScope).isLookingAhead
        val state = second as DraggableAnchorsNode<Any?>
        // With lookahead, a target anchor at 240 gives 240 even while the drag's current offset is
        // 150. Outside lookahead, 150 is used.
        val content = if (reverse) {
            state.state.anchors.positionOf(state.state.targetValue)
        } else {
            state.state.requireOffset()
        }
        val direction = state.orientation
        // Only the axis named by orientation gets the offset and the other stays 0. A horizontal content of
        // 12.6 places at (13, 0).
        val x = if (direction == Orientation.Horizontal) content else 0f
        val y = if (direction != Orientation.Vertical) 0f else content
        // The motion frame of reference placement holds only for the length of the place call.
        scope.withMotionFrameOfReferencePlacement {
        // roundToInt rounds halves up, so 12.5 gives 13 and -12.5 gives -12. It throws
        // IllegalArgumentException for NaN, so the offset must be a real number.
        val ix = x.roundToInt()
        val iy = y.roundToInt()
        (third as Placeable).place(ix, iy, 0f)
        }
        return Unit
    }

    /**
     * Kind 27 works like kind 26 but reads a DraggableAnchorsLayoutNode, whose layout direction
     * can mirror the x offset.
     */
    private fun measureStartOffset(arg: Any?): Any? {
        val scope = arg as Placeable.PlacementScope
        val reverse = (first as MeasureScope).isLookingAhead
        val state = second as DraggableAnchorsLayoutNode
        val content = if (reverse) {
            state.state.anchors.positionOf(state.state.targetValue)
        } else {
            state.state.requireOffset()
        }
        // Horizontal offsets are mirrored in right-to-left layouts.
        val sign = if (state.requireLayoutDirection() == LayoutDirection.Rtl && state.orientation == Orientation.Horizontal) -1f else 1f
        val direction = state.orientation
        // In right-to-left layout, a horizontal offset of 40 places the content at (-40, 0). A
        // vertical offset of 40 places it at (0, 40) in either direction.
        val x = if (direction == Orientation.Horizontal) sign * content else 0f
        val y = if (direction != Orientation.Vertical) 0f else content
        scope.withMotionFrameOfReferencePlacement {
        val ix = x.roundToInt()
        val iy = y.roundToInt()
        (third as Placeable).place(ix, iy, 0f)
        }
        return Unit
    }

    // Returns the cached instance for the binding key, creating and caching it (under the lock when there is one).
    private fun resolveDiInstance(arg: Any?): Any? {
        // Kind 28. first is a Ref that holds the registry between calls, second is the Singleton
        // binding and third is the BindingDI it is resolved in.
        val providerRef = first as Ref.ObjectRef<Any?>
        val binding = second as Singleton<Any, Any>
        val context = third as BindingDI<Any>
        // The registry is looked up once and kept in the Ref, so later calls through the same
        // handler skip getRegistry.
        var provider = providerRef.element as StandardScopeRegistry?
        if (provider == null) {
            val holder = binding.scope
            // The cast needs the BindingDIImpl implementation. The registry is chosen by the
            // current value of the DI's context.
            val scopeContext = (context as BindingDIImpl<*, *, *>).directDI.di.diContext.value
            provider = holder.getRegistry(scopeContext) as StandardScopeRegistry
            providerRef.element = provider
        }
        val key: Any = binding.scopeKey
        val lock = provider.lock
        val cachedFactory = provider.cache.get(key) as (() -> Any?)?
        val cached = cachedFactory?.invoke()
        // This first check runs without the lock, and a hit returns at once. A getter that returns
        // null counts as a miss.
        if (cached != null) {
            return cached
        }
        // With no lock, the cache is read again and, on a miss, the creator runs and its result is
        // stored under the key.
        if (lock == null) {
            val factory = provider.cache.get(key) as (() -> Any?)?
            val existing = factory?.invoke()
            if (existing != null) {
                return existing
            }
            // The creator gets the binding's DI context wrapped in NoArgBindingDIWrap. It runs
            // only on a miss, so a stored instance is reused for that key.
            val created = binding.creator.invoke(NoArgBindingDIWrap(context))
            // The cache keeps a getter that returns the instance, which matches the () -> Any?
            // values the lookups above invoke.
            provider.cache.put(key, { created })
            return created
        }
        // Under the lock the cache is checked again. Two callers that both missed before taking
        // the lock create the instance once, and the second returns the first's.
        synchronized(lock) {
            val factory = provider.cache.get(key) as (() -> Any?)?
            val existing = factory?.invoke()
            if (existing == null) {
                val created = binding.creator.invoke(NoArgBindingDIWrap(context))
                provider.cache.put(key, { created })
                return created
            }
            return existing
        }
    }

    /**
     * Returns Unit for most kinds. Kinds 10, 19, 21, 22, 24, 28 and the else branch return a
     * value: a merged range, a dispose result, a swipe state or a Kodein instance.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0. p1 is the FocusProperties being configured, and each call replaces
                // onEnter and onExit rather than combining them with earlier handlers.
                val scope = p1 as FocusProperties
                val ref = second as FocusRequester
                val source = first as FocusRequester
                // The FocusBlock for second goes to onEnter with tag 0, and the one for third goes
                // to onExit with tag 1.
                scope.onEnter = FocusBlock(source, ref, 0)
                val ref2 = third as FocusRequester
                scope.onExit = FocusBlock(source, ref2, 1)
                Unit
            }
            1 -> {
                // Kind 1. p1 is the Float distance of one animation step.
                val value = p1 as Float
                val state = first as ContentInViewNode
                // When reverseDirection is false the value is negated before scrolling and the consumed amount is
                // negated back. With value 10 and reverseDirection false the animator sees -10.
                val sign = if (ContentInViewNode::class.java.getDeclaredField("reverseDirection").apply { isAccessible = true }.getBoolean(state)) 1f else -1f
                val scaled = sign * value
                // reverseDirection and scrollingLogic are read from ContentInViewNode by
                // reflection on every call, so the node class must keep fields with those names.
                val animator = ContentInViewNode::class.java.getDeclaredField("scrollingLogic").apply { isAccessible = true }.get(state) as ScrollingLogic
                // toOffset puts the value on the scrolling logic's axis, and reverseIfNeeded
                // applies that logic's own reverse setting. The consumed Offset goes back through
                // both before the sign is undone.
                val pos = with(animator) { scaled.toOffset().reverseIfNeeded() }
                val layout = third as NestedScrollScope
                val consumed = with(animator) { layout.scrollBy(pos, NestedScrollSource.UserInput).reverseIfNeeded().toFloat() } * sign
                // With value 10 and 6 consumed, |6| < |10|, so the Job in second is cancelled with
                // a message naming both numbers. Consuming all 10 lets the animation go on.
                if (Math.abs(consumed) < Math.abs(value)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + value + ")"
                    (second as Job).cancel(CancellationException(message, null))
                }
                Unit
            }
            2 -> {
                val index = p1 as Int
                val pager = first as PagerViewHolder
                val current = pager.selectedIndex
                // Choosing the tab that is already selected does nothing. No notify, write or page
                // change happens.
                if (index != current) {
                    val adapter: RecyclerView.Adapter<*> = second as TabAdapter
                    // notifyItemChanged runs for the old index before selectedIndex changes and for
                    // the new index after it.
                    adapter.notifyItemChanged(current)
                    pager.selectedIndex = index
                    adapter.notifyItemChanged(index)
                    val value = pager.preferenceManager.value as PreferenceManager
                    val region = (third as CategoryItem).path
                    val appSettings = value
                    // The properties array numbers selectedCategory 4.
                    val property = AppSettings.properties[4]
                    // The CategoryItem's path is passed to the delegate's writer together with the
                    // name of the property at index 4. This happens before the pager moves.
                    val setting = appSettings.selectedCategoryDelegate
                    (setting.writer as PreferenceWriter).invoke(property.name, region)
                    // setCurrentItem with no smooth-scroll argument uses ViewPager2's default,
                    // which animates the page change.
                    pager.requireBinding().viewPager.setCurrentItem(index)
                }
                Unit
            }
            // Kind 3 reads the String in third at the moment of the call and passes it, with the
            // view in second, to sendTestPush on the fragment in first.
            3 -> {
                val value = (third as MutableState<*>).value as String
                val view = second as ComposeView
                MenuFragment.sendTestPush(first as MenuFragment, view, value)
                Unit
            }
            // Kind 4 adds lazy list items for each map entry in insertion order, which
            // LinkedHashMap keeps: one header row and then one row per element of the entry's
            // list.
            4 -> {
                val scope = p1 as LazyListScope
                for (entry in (first as LinkedHashMap<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value as List<*>
                    val state = second as ColorProvider
                    val header = HistoryContent(key, state)
                    // Each composableLambdaInstance gets a fixed integer key for its composition
                    // group. Kinds 4 and 5 both use 802480018 for their row content.
                    scope.item(content = composableAs(composableLambdaInstance(492557988, true, header)))
                    val size = value.size
                    // No keys are passed to items, so rows are keyed by position, and a row's
                    // remembered state stays at its index when the list changes.
                    val contentTypes = ItemContentTypes(value, 1)
                    val provider = third as (Any?) -> Any?
                    val item = ItemContent(value, provider, state, 1)
                    scope.items(size, null, contentTypes, composableAs(composableLambdaInstance(802480018, true, item)))
                }
                Unit
            }
            // Kind 5 always starts with the search field. Then it adds either one empty-state
            // item, when the list in first is empty, or a header and its rows for each pair.
            5 -> {
                val scope = p1 as LazyListScope
                val action = third as MutableState<*>
                val state = second as ColorProvider
                val searchField = SearchFieldLambda(state, action, 1)
                scope.item(content = composableAs(composableLambdaInstance(-1498271881, true, searchField)))
                val list = first as List<*>
                if (list.isEmpty()) {
                    val indicator = ListItemLambda(state, 1)
                    scope.item(content = composableAs(composableLambdaInstance(-388961284, true, indicator)))
                } else {
                    for (pair in list as List<Pair<*, *>>) {
                        val header = pair.first as String
                        val items = pair.second as List<*>
                        // A header named "A" gets the key "header_A". Lazy list keys must be
                        // unique within the list, so two pairs with the same name would clash.
                        val headerKey = "header_" + header
                        val headerItem = HistoryContent(2, header, state)
                        scope.item(headerKey, content = composableAs(composableLambdaInstance(1189715580, true, headerItem)))
                        val keyFactory = KeyFactory(3)
                        val size = items.size
                        val keys = ItemKeys(1, keyFactory, items)
                        val contentTypes = ItemContentTypes(items, 2)
                        val content = PublishersListLambda(0, items, state)
                        scope.items(size, keys, contentTypes, composableAs(composableLambdaInstance(802480018, true, content)))
                    }
                }
                Unit
            }
            6 -> {
                val scope = p1 as Placeable.PlacementScope
                val items = second as ArrayList<*>
                scope.withMotionFrameOfReferencePlacement {
                val size = items.size
                // Items are placed with the lookahead flag given to the constructor.
                for (i in 0 until size) {
                    (items[i] as LazyListMeasuredItem).place(scope, isLookahead)
                }
                // All items in third are placed after all items in second, so when both lists
                // overlap, the later ones draw on top in placement order.
                val size1 = (third as Collection<*>).size
                for (i in 0 until size1) {
                    ((third as List<*>)[i] as LazyListMeasuredItem).place(scope, isLookahead)
                }
                }

                // Value read only; the result is unused
                (first as MutableState<*>).value
                Unit
            }
            7 -> {
                // Kind 7 first stores the Boolean in third. Then it calls first with the lookup
                // from second and the same value, so the callback runs with the state already
                // updated.
                val acknowledged = p1 as Boolean
                (third as MutableState<Any?>).value = acknowledged
                (first as (Any?, Any?) -> Any?).invoke(second as IndexedLookup, acknowledged)
                Unit
            }
            // Kind 8 handles a new field value. second always takes the full TextFieldValue,
            // including selection, while third holds only the text.
            8 -> {
                val event = p1 as TextFieldValue
                (second as MutableState<Any?>).value = event
                val state = third as MutableState<Any?>
                // This comparison must run before third is overwritten below. Otherwise it would
                // always find the texts equal.
                val equal = (state.value as String?) == event.annotatedString.text
                val content = event.annotatedString
                state.value = content.text
                // With third at "ab", a value whose text is still "ab" (only the selection moved)
                // does not call first. Typing "abc" calls it with "abc".
                if (!equal) {
                    val text = content.text
                    (first as (Any?) -> Any?).invoke(text)
                }
                Unit
            }
            9 -> {
                // Draws the selection or composition highlight, then the text, clipped when it overflows.
                val drawScope = p1 as DrawScope
                val controller = first as LegacyTextFieldState
                // Nothing is drawn, not even the text, until the field has a layout result.
                val layout: TextLayoutResultProxy? = controller.layoutResult
                if (layout != null) {
                    val canvas = drawScope.drawContext.canvas
                    val selection = controller.selectionPreviewHighlightRange
                    val composition = controller.deletionPreviewHighlightRange
                    val highlightColor = controller.selectionBackgroundColor
                    // Only one highlight is drawn: the selection if it is not collapsed, else
                    // the composition, else the range from second.
                    val collapsed = selection.collapsed
                    val textLayout = layout.value
                    val paint = controller.highlightPaint
                    val mapping = third as OffsetMapping
                    val layoutInput: TextLayoutInput = textLayout.layoutInput
                    if (!collapsed) {
                        paint.color = highlightColor
                        // Ranges are in original text offsets and go through the OffsetMapping to
                        // the displayed text. A mapping that inserts one character before offset 2
                        // turns (2, 5) into (3, 6).
                        val start = mapping.originalToTransformed(selection.min)
                        val end = mapping.originalToTransformed(selection.max)
                        // Equal transformed ends would give an empty path, so drawing is skipped.
                        // This can happen when a mapping squeezes a range to one point.
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else if (!composition.collapsed) {
                        val background = layoutInput.style.color
                        var boxed: Color? = background
                        // An unspecified text color (packed 16L) is treated as having no color, so black is used in
                        // its place.
                        if (background == Color.Unspecified) {
                            boxed = null
                        }
                        // For example, red text at alpha 0.5 gives a red composition fill at alpha
                        // 0.1, and unspecified text gives black at 0.2.
                        val color = if (boxed != null) boxed else Color.Black
                        // The composition fill is the color with 0.2 times its alpha.
                        paint.color = color.copy(alpha = color.alpha * 0.2f)
                        val start = mapping.originalToTransformed(composition.min)
                        val end = mapping.originalToTransformed(composition.max)
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else {
                        val range = (second as TextFieldValue).selection
                        if (!range.collapsed) {
                            paint.color = highlightColor
                            val start = mapping.originalToTransformed(range.min)
                            val end = mapping.originalToTransformed(range.max)
                            if (start != end) {
                                canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                            }
                        }
                    }

                    // Clipping happens only when the text overflows and its overflow is not Visible.
                    val needsClip = textLayout.hasVisualOverflow && layoutInput.overflow != TextOverflow.Visible
                    if (needsClip) {
                        // The packed IntSize holds width in the high 32 bits and height in the low
                        // 32. Each is turned into a Float and its raw bits repacked in the same
                        // order, because Size packs Float bits. A 300 by 40 layout clips to the
                        // Rect from (0, 0) to (300.0, 40.0).
                        val size = textLayout.size.packedValue
                        val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val heightBits = (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
                        val bounds = Rect(Offset(0L), Size((widthBits shl 32) or (heightBits and 0xffffffffL)))
                        // save comes before clipRect so that the restore in the finally block
                        // removes exactly this clip, even if painting throws.
                        canvas.save()
                        canvas.clipRect(bounds)
                    }

                    val spanStyle = layoutInput.style.spanStyle
                    val foreground = spanStyle.textForegroundStyle
                    val decoration = spanStyle.textDecoration ?: TextDecoration.None
                    val shadow: Shadow = spanStyle.shadow ?: Shadow.None
                    val drawStyle = spanStyle.drawStyle ?: Fill
                    // The highlight is already drawn and so lies under the text. Only the text
                    // painting sits inside the clip and the try.
                    try {
                        val brush = foreground.brush
                        val unspecified = TextForegroundStyle.Unspecified
                        val paragraph = textLayout.multiParagraph
                        if (brush != null) {
                            // An unspecified foreground draws the brush at 1.0; otherwise
                            // foreground.alpha supplies that value.
                            paragraph.paint(canvas, brush, if (foreground !== unspecified) foreground.alpha else 1.0f, shadow, decoration, drawStyle)
                        } else {
                            // Without a brush the solid color is painted, and black is used when
                            // the foreground is unspecified.
                            paragraph.paint(canvas, if (foreground !== unspecified) foreground.color else Color.Black, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (needsClip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }
            // Kind 10. p1 is each range replaceStyle maps. first is the shared merging flag,
            // second the link range being restyled, and third the new style.
            10 -> {
                val incoming = p1 as AnnotatedString.Range<*>
                val merging = first as Ref.BooleanRef
                val previous = second as AnnotatedString.Range<*>
                // Merging needs three things: the previous call saw equal spans, the incoming item is
                // a SpanStyle, and start and end match previous.
                val merged: AnnotatedString.Range<*> = if (merging.element && incoming.item is SpanStyle &&
                    incoming.start == previous.start && incoming.end == previous.end
                ) {
                    val style = third as SpanStyle?
                    AnnotatedString.Range(
                        style ?: SpanStyle(),
                        incoming.start,
                        incoming.end
                    )
                } else {
                    incoming
                }
                // The flag for the next call records whether this call's range equals previous.
                // When one call's range equals (0, 4), the next SpanStyle range at (0, 4) is
                // replaced by third's style, or by an empty SpanStyle when third is null.
                merging.element = previous == incoming
                merged
            }
            // Kind 11 applies the IME's edit commands. The processor returns the new value, the
            // open session hears of it, and then the callback in second receives it.
            11 -> {
                val list = p1 as List<*>
                // The session is read from the Ref on every call, so a session opened or closed
                // after this handler was built is seen.
                val session = (third as Ref.ObjectRef<*>).element as TextInputSession?
                val value = (first as EditProcessor).apply(list as List<EditCommand>)
                if (session != null) {
                    // The session gets null as the old value and the processed value as the new
                    // one, and this happens before the callback in second runs.
                    session.updateState(null, value)
                }
                (second as (TextFieldValue) -> Unit).invoke(value)
                Unit
            }
            12 -> {
                // Applies a text field key command.
                val editor = p1 as TextFieldPreparedSelection
                // Branches follow KeyCommand's ordinal, so they depend on the enum's declaration
                // order. If the enum were reordered, keys would be sent to the wrong branches.
                val ordinal = (first as KeyCommand).ordinal
                val handled = third as Ref.BooleanRef
                val controller = second as TextFieldKeyInput
                // Ordinals 12 and 48 do nothing, and an ordinal with no branch throws
                // NoWhenBranchMatchedException. Only 44 and 45 change handled.
                when (ordinal) {
                    // Most moves clear the cached x first and do nothing when the text is empty.
                    0 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            // With a collapsed selection, moveCursorLeft() runs. Otherwise the caret
                            // collapses to the start in left-to-right text and to the end in
                            // right-to-left text; branch 1 swaps the two.
                            if (editor.selection.collapsed) {
                                // For example, selection (2, 7) collapses to (2, 2) in
                                // left-to-right text and to (7, 7) in right-to-left text. A caret
                                // already at 4 moves one character left.
                                editor.moveCursorLeft()
                            } else if (editor.isLeftToRight()) {
                                val start = editor.selection.min
                                editor.selection = TextRange(start, start)
                            } else {
                                val end = editor.selection.max
                                editor.selection = TextRange(end, end)
                            }
                        }
                    }
                    1 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.selection.collapsed) {
                                editor.moveCursorRight()
                            } else if (editor.isLeftToRight()) {
                                val end = editor.selection.max
                                editor.selection = TextRange(end, end)
                            } else {
                                val start = editor.selection.min
                                editor.selection = TextRange(start, start)
                            }
                        }
                    }
                    2 -> {
                        val cache: TextPreparedSelectionState = editor.state
                        cache.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            // Branch 2 uses the next word's offset in left-to-right text and the
                            // previous one otherwise, and branch 3 does the reverse. A null offset
                            // leaves the caret where it is.
                            if (editor.isLeftToRight()) {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getNextWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            } else {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getPreviousWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        val cache: TextPreparedSelectionState = editor.state
                        cache.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getPreviousWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            } else {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getNextWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            }
                        }
                    }
                    4 -> {
                        // Paragraph and line moves, branches 4 to 7, call the editor directly,
                        // with no empty-text check or cachedX reset here.
                        editor.moveCursorNextByParagraph()
                    }
                    5 -> {
                        editor.moveCursorPrevByParagraph()
                    }
                    6 -> {
                        editor.moveCursorToLineStart()
                    }
                    7 -> {
                        editor.moveCursorToLineEnd()
                    }
                    // Branches 8 and 9 choose the line start or end by direction. In right-to-left
                    // text, branch 8 goes to the line end and branch 9 to the line start.
                    8 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveCursorToLineStart()
                            } else {
                                editor.moveCursorToLineEnd()
                            }
                        }
                    }
                    9 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveCursorToLineEnd()
                            } else {
                                editor.moveCursorToLineStart()
                            }
                        }
                    }
                    // A move by line needs a layout, and without one the caret stays. The moved
                    // selection's end becomes a collapsed caret.
                    10 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val c = editor.layoutResult
                            if (c != null) {
                                val g = editor.moveCursorUpByLine().selection.end
                                editor.selection = TextRange(g, g)
                            }
                        }
                    }
                    11 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val c = editor.layoutResult
                            if (c != null) {
                                val g = editor.moveCursorDownByLine().selection.end
                                editor.selection = TextRange(g, g)
                            }
                        }
                    }
                    12, 48 -> {
                    }
                    // Page moves check layoutResultProxy, not layoutResult as the line moves do,
                    // before moving.
                    13 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val i = editor.layoutResultProxy
                            if (i != null) {
                                val h = editor.moveCursorUpByPage().selection.end
                                editor.selection = TextRange(h, h)
                            }
                        }
                    }
                    14 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val i = editor.layoutResultProxy
                            if (i != null) {
                                val h = editor.moveCursorDownByPage().selection.end
                                editor.selection = TextRange(h, h)
                            }
                        }
                    }
                    // Branches 15 and 16 put the caret at 0 or at the text length, for example at
                    // 5 in "hello". Empty text is left alone.
                    15 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            editor.selection = TextRange(0, 0)
                        }
                    }
                    16 -> {
                        editor.state.cachedX = null
                        val g = editor.annotatedString
                        if (g.text.length > 0) {
                            val length = g.text.length
                            editor.selection = TextRange(length, length)
                        }
                    }
                    // copy gets false as cancelSelection, so the selection stays in place after a
                    // keyboard copy.
                    17 -> {
                        controller.selectionManager.copy(false)
                    }
                    18 -> {
                        controller.selectionManager.paste()
                    }
                    19 -> {
                        controller.selectionManager.cut()
                    }
                    20 -> {
                        // Ordinals 20 to 25 build the deletions of KeyCommand's DELETE_ entries, and
                        // only a non-null request is passed to the controller.
                        val req = editor.deleteIfSelectedOr { DeleteSurroundingTextCommand(selection.end - getPrecedingCharacterIndex(), 0) }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    21 -> {
                        val req = editor.deleteIfSelectedOr { DeleteSurroundingTextCommand(0, getNextCharacterIndex() - selection.end) }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    22 -> {
                        // Word deletion counts from the caret back to the previous word offset.
                        // Caret 10 and offset 6 delete 4 characters before it, and a null offset
                        // gives no request.
                        val req = editor.deleteIfSelectedOr { getPreviousWordOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) } }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    23 -> {
                        // Caret 3 and next word offset 8 delete the 5 characters after the caret.
                        val req = editor.deleteIfSelectedOr { getNextWordOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) } }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    24 -> {
                        val req = editor.deleteIfSelectedOr { getLineStartByOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) } }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    25 -> {
                        val req = editor.deleteIfSelectedOr { getLineEndByOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) } }
                        if (req != null) {
                            controller.applyEdits(req)
                        }
                    }
                    26 -> {
                        editor.state.cachedX = null
                        val g = editor.annotatedString
                        if (g.text.length > 0) {
                            // Select all spans 0 to the text length, (0, 5) for "hello", and
                            // leaves empty text alone.
                            editor.selection = TextRange(0, g.text.length)
                        }
                    }
                    27 -> {
                        // Ordinals 27 to 42 repeat earlier moves and then call selectMovement(). 29
                        // to 32 match 10, 11, 13 and 14; 33 and 34 match 15 and 16; 35 matches 3;
                        // 36 matches 2; 37 to 42 match 4 to 9. Only 27 and 28 move left and right
                        // without the check on a collapsed selection.
                        editor.moveCursorLeft()
                        editor.selectMovement()
                    }
                    28 -> {
                        editor.moveCursorRight()
                        editor.selectMovement()
                    }
                    29 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val c = editor.layoutResult
                            if (c != null) {
                                val g = editor.moveCursorUpByLine().selection.end
                                editor.selection = TextRange(g, g)
                            }
                        }
                        editor.selectMovement()
                    }
                    30 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val c = editor.layoutResult
                            if (c != null) {
                                val g = editor.moveCursorDownByLine().selection.end
                                editor.selection = TextRange(g, g)
                            }
                        }
                        editor.selectMovement()
                    }
                    31 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val i = editor.layoutResultProxy
                            if (i != null) {
                                val h = editor.moveCursorUpByPage().selection.end
                                editor.selection = TextRange(h, h)
                            }
                        }
                        editor.selectMovement()
                    }
                    32 -> {
                        if (editor.annotatedString.text.length > 0) {
                            val i = editor.layoutResultProxy
                            if (i != null) {
                                val h = editor.moveCursorDownByPage().selection.end
                                editor.selection = TextRange(h, h)
                            }
                        }
                        editor.selectMovement()
                    }
                    33 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            editor.selection = TextRange(0, 0)
                        }
                        editor.selectMovement()
                    }
                    34 -> {
                        editor.state.cachedX = null
                        val g = editor.annotatedString
                        if (g.text.length > 0) {
                            val length = g.text.length
                            editor.selection = TextRange(length, length)
                        }
                        editor.selectMovement()
                    }
                    35 -> {
                        val cache: TextPreparedSelectionState = editor.state
                        cache.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getPreviousWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            } else {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getNextWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            }
                        }
                        editor.selectMovement()
                    }
                    36 -> {
                        val cache: TextPreparedSelectionState = editor.state
                        cache.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getNextWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            } else {
                                cache.cachedX = null
                                if (editor.annotatedString.text.length > 0) {
                                    val offset = editor.getPreviousWordOffset()
                                    if (offset != null) {
                                        val k = offset.toInt()
                                        editor.selection = TextRange(k, k)
                                    }
                                }
                            }
                        }
                        editor.selectMovement()
                    }
                    37 -> {
                        editor.moveCursorNextByParagraph()
                        editor.selectMovement()
                    }
                    38 -> {
                        editor.moveCursorPrevByParagraph()
                        editor.selectMovement()
                    }
                    39 -> {
                        editor.moveCursorToLineStart()
                        editor.selectMovement()
                    }
                    40 -> {
                        editor.moveCursorToLineEnd()
                        editor.selectMovement()
                    }
                    41 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveCursorToLineStart()
                            } else {
                                editor.moveCursorToLineEnd()
                            }
                        }
                        editor.selectMovement()
                    }
                    42 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveCursorToLineEnd()
                            } else {
                                editor.moveCursorToLineStart()
                            }
                        }
                        editor.selectMovement()
                    }
                    43 -> {
                        editor.state.cachedX = null
                        if (editor.annotatedString.text.length > 0) {
                            // The caret goes to the selection's end, with the selection collapsed
                            // there.
                            val end = editor.selection.end
                            editor.selection = TextRange(end, end)
                        }
                    }
                    44 -> {
                        // A multi-line field gets a literal newline. A single-line one runs its
                        // IME action instead, and the key counts as handled.
                        if (!controller.singleLine) {
                            // CommitTextCommand with new cursor position 1 leaves the caret just
                            // after the inserted newline.
                            controller.applyEdits(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            val actions = controller.state.onImeActionPerformed
                            // also runs the IME action callback first, and then true is stored in
                            // handled.
                            handled.element = true.also { actions.invoke(controller.imeAction) }
                        }
                    }
                    45 -> {
                        if (!controller.singleLine) {
                            // The tab is committed as text just like the newline, with the caret
                            // placed after it.
                            controller.applyEdits(listOf(CommitTextCommand("\t", 1)))
                        } else {
                            // In a single-line field, tab is reported unhandled.
                            handled.element = false
                        }
                    }
                    46 -> {
                        // Undo: records the current value, then restores the previous one.
                        val undoManager: UndoManager? = controller.undoManager
                        // Without an UndoManager, undo does nothing. The snapshot is taken first
                        // so that the current value is the top entry that undo steps past.
                        if (undoManager != null) {
                            undoManager.makeSnapshot(editor.value)
                        }
                        val undoManager2: UndoManager? = controller.undoManager
                        if (undoManager2 != null) {
                            // UndoManager keeps its stacks private: undo() moves the top entry to
                            // the redo stack and gives the one below it, or null with none below.
                            val restored: TextFieldValue? = undoManager2.undo()
                            if (restored != null) {
                                // The restored value goes through the state's onValueChange, the
                                // same path applyEdits uses.
                                controller.state.onValueChange.invoke(restored)
                            }
                        }
                    }
                    47 -> {
                        // Redo: restores the most recently undone value.
                        val undoManager: UndoManager? = controller.undoManager
                        if (undoManager != null) {
                            // Redo pops the redo stack onto the undo stack. With an empty redo
                            // stack nothing changes and redo() gives null.
                            val restored: TextFieldValue? = undoManager.redo()
                            if (restored != null) {
                                controller.state.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            13 -> {
                val scope = p1 as TextAnnotatorScope
                val event = second as AnnotatedString.Range<LinkAnnotation>
                val annotation = event.item
                val styles = annotation.styles
                val baseStyle = styles?.style
                val interactions = third as LinkStateInteractionSourceObserver
                // Focus, hover and press choose the focused, hovered and pressed styles, layered over
                // the base style in that order. Focused and pressed merge base, focused, pressed.
                var merged = if (interactions.isFocused) annotation.styles?.focusedStyle else null
                if (baseStyle != null) {
                    merged = baseStyle.merge(merged)
                }
                var merged2 = if (interactions.isHovered) annotation.styles?.hoveredStyle else null
                if (merged != null) {
                    merged2 = merged.merge(merged2)
                }
                val pressed = if (interactions.isPressed) annotation.styles?.pressedStyle else null
                // With focus and press set and hover not, the result is base merged with focused,
                // then with pressed. With no interaction it is the base style, and with no styles
                // at all it is null.
                val style = if (merged2 != null) merged2.merge(pressed) else pressed
                // replaceStyle maps the scope's initial text (which foundation keeps private) with a
                // new flag, false at first, so merging starts fresh each time; kind 10 is that map.
                scope.replaceStyle(event, style)
                Unit
            }
            // Kind 14 turns each menu component, in list order, into a ContextMenuScope entry:
            // items, classifier results and separators. Components of any other type are skipped.
            14 -> {
                val holder = p1 as ContextMenuScope
                val contentList = (first as TextContextMenuData).components
                val size = (contentList as Collection<*>).size
                for (i in 0 until size) {
                    val slot = (contentList as List<*>)[i] as TextContextMenuComponent
                    if (slot is TextContextMenuItem) {
                        val label: @Composable () -> String = { slot.label }
                        // A slot whose leading icon is 0 gets no icon.
                        val icon: (@Composable (Color) -> Unit)? = if (slot.leadingIcon == 0) {
                            null
                        } else {
                            { color -> MenuItemIcon(slot.leadingIcon, color) }
                        }
                        val menuState = third as TextContextMenuSession
                        // The click passes the session in third to the item's own onClick. For the
                        // items kind 18 builds, that runs the action and then closes the session.
                        holder.item(label, leadingIcon = icon, onClick = { slot.onClick(menuState) })
                    } else if (slot is TextContextMenuTextClassificationItem) {
                        // Classifier entries need API 28 or later and a non-null Context in
                        // second. Otherwise they are left out of the menu.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val context = second as Context?
                            if (context != null) {
                                val actionIndex = slot.index
                                val classification: TextClassification = slot.textClassification
                                // A negative index uses the classification's own label, icon and
                                // legacy intent. An index of 0 or more takes that RemoteAction
                                // from its action list.
                                if (actionIndex < 0) {
                                    val label: @Composable () -> String = { classification.label.toString() }
                                    val drawable: Drawable? = classification.icon
                                    val icon: (@Composable (Color) -> Unit)? = if (drawable != null) {
                                        { MenuItemIcon(drawable) }
                                    } else {
                                        null
                                    }
                                    holder.item(label, leadingIcon = icon, onClick = { sendLegacyIntent(context, classification) })
                                } else {
                                    val action: RemoteAction = classification.actions[actionIndex]
                                    val isPrimary = actionIndex == 0
                                    val label: @Composable () -> String = { action.title.toString() }
                                    // The primary action at index 0 always gets an icon, and
                                    // others only when shouldShowIcon allows. The icon's drawable
                                    // is loaded with the composition's context when the icon
                                    // composes.
                                    val icon: (@Composable (Color) -> Unit)? = if (!isPrimary && !action.shouldShowIcon()) {
                                        null
                                    } else {
                                        { MenuItemIcon(action.icon.loadDrawable(LocalContext.current)) }
                                    }
                                    // actionIntent.send() fires the action's PendingIntent.
                                    holder.item(label, leadingIcon = icon, onClick = { action.actionIntent.send() })
                                }
                            }
                        }
                    } else if (slot is TextContextMenuSeparator) {
                        holder.separator()
                    }
                }
                Unit
            }
            // Kind 15 points the controller's video at the new Surface, then starts a coroutine in
            // the scope from second that runs the collector for this surface.
            15 -> {
                val surface = p1 as Surface
                val videoView: (Player) -> Unit = { it.setVideoSurface(surface) }
                val controller = first as SwipePlayerController
                controller.setVideoView(videoView)
                val context = third as Context
                val collector = PlayerSurfaceCollector(controller, context, surface, null)
                (second as CoroutineScope).launch(block = collector)
                Unit
            }
            16 -> {
                val layout = p1 as SelectableInfo
                val length = layout.textLayoutResult.layoutInput.text.text.length
                val builder = second as MutableLongObjectMap<Selection>
                // The range always covers the whole text, from 0 to its length. This is the body of
                // MultiSelectionLayout's private createAndPutSubSelection: a crossed selection swaps
                // the ends.
                val selection = third as Selection
                // For a 12-character text, the entry is (0, 12), or (12, 0) when the handles are
                // crossed. It is stored under the selectable's id and replaces any earlier entry
                // for that id.
                builder.put(layout.selectableId, if (selection.handlesCrossed) layout.makeSingleLayoutSelection(length, 0) else layout.makeSingleLayoutSelection(0, length))
                Unit
            }
            17 -> {
                val change = p1 as PointerInputChange
                val position = change.position
                val mode = second as SelectionAdjustment
                // The change is consumed and the flag set only when the observer's drag accepts the position.
                if ((first as MouseSelectionObserver).onDrag(position, mode)) {
                    change.consume()
                    (third as Ref.BooleanRef).element = true
                }
                Unit
            }
            // Kind 18 fills a text context menu with edit actions; see addTextActions.
            18 -> {
                addTextActions(p1)
            }
            19 -> {
                val entry = second as NavBackStackEntry
                val entries = first as SnapshotStateList<NavBackStackEntry>
                // The entry is added to entries; on dispose the transition completes and it leaves them.
                entries.add(entry)
                // The value of onDispose is the DisposableEffectResult returned to the effect.
                val navigator = third as DialogNavigator
                (p1 as DisposableEffectScope).onDispose { navigator.onTransitionComplete(entry); entries.remove(entry) }
            }
            20 -> {
                val scope = p1 as Placeable.PlacementScope
                val reverse = (first as MeasureScope).isLookingAhead
                val state = second as DraggableAnchorsNode<Any?>
                val content = if (reverse) {
                    state.state.anchors.positionOf(state.state.targetValue)
                } else {
                    state.state.requireOffset()
                }
                val direction = state.orientation
                val x = if (direction == Orientation.Horizontal) content else 0f
                val y = if (direction != Orientation.Vertical) 0f else content
                // Unlike the private offset helpers, this places with place() and never sets the
                // motion frame of reference.
                val ix = x.roundToInt()
                val iy = y.roundToInt()
                with(scope) { (third as Placeable).place(ix, iy) }
                Unit
            }
            21 -> {
                observeLifecycle(p1)
            }
            22 -> {
                observeLifecycleOwner(p1)
            }
            23 -> {
                launchScrollAnimation(p1)
            }
            24 -> {
                buildBindingState(p1)
            }
            25 -> {
                registerProvider(p1)
            }
            26 -> {
                measureFocusOffset(p1)
            }
            27 -> {
                measureStartOffset(p1)
            }
            28 -> {
                resolveDiInstance(p1)
            }
            else -> {
                // Every kind without its own branch sets the Boolean in third from containsSlug on
                // first with second's PreferenceManager. It then returns a dispose that does
                // nothing.
                val enabled = (first as HideableItem).containsSlug(second as PreferenceManager)
                (third as MutableState<Boolean>).value = enabled
                (p1 as DisposableEffectScope).onDispose { }
            }
        }
}

/**
 * [lambda] (a ComposableLambda) as the composable function type that the call expects. Kotlin's
 * `as` to a function type checks the arity, and a ComposableLambda, every arity at once, reports
 * 2, so that cast fails at run time for a lazy item's content; this one is unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composableAs(lambda: Any): T = lambda as T

/**
 * Whether the paragraph at the selection's end runs left to right, as foundation's prepared
 * selection decides it for its own moves (its isLtr is private); text with no layout counts as
 * left to right.
 */
private fun TextFieldPreparedSelection.isLeftToRight(): Boolean =
    layoutResult?.getParagraphDirection(offsetMapping.originalToTransformed(selection.end)) != ResolvedTextDirection.Rtl

/**
 * Applies [commands] to the field as the key input's own (private) apply does: composing ends
 * first, and the new value goes to the state's value callback, which CoreTextField hands the key
 * input as its onValueChange.
 */
private fun TextFieldKeyInput.applyEdits(commands: List<EditCommand>) {
    // The value callback is read when the edit is applied, so it follows the current state.
    val fieldState: LegacyTextFieldState = this.state
    val onValueChange: (TextFieldValue) -> Unit = fieldState.onValueChange
    // Commands [CommitText("\n", 1)] become [FinishComposingText, CommitText("\n", 1)]. All are
    // applied in one processor pass, and the result goes to onValueChange.
    onValueChange(fieldState.processor.apply(listOf(FinishComposingTextCommand()) + commands))
}

/**
 * The IME action that the key input was built with. Foundation keeps it private and no public
 * member gives it, so it is read by reflection for the single-line newline (branch 44 of kind 12);
 * ImeAction's constructor is private too, so the value is boxed by the class's own box-impl.
 */
private val TextFieldKeyInput.imeAction: ImeAction
    get() = ImeAction::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(
        null, TextFieldKeyInput::class.java.getDeclaredField("imeAction").apply { isAccessible = true }.getInt(this)) as ImeAction

/**
 * The icon of a text context menu item: [attr] is a theme attribute (such as
 * actionModeCopyDrawable) whose drawable is drawn tinted with [tint]; an attribute that the theme
 * doesn't set draws nothing.
 */
@Composable
private fun MenuItemIcon(attr: Int, tint: Color) {
    // The attribute is resolved against the theme of the composition's Context.
    val context = LocalContext.current
    // remember keys on context and attr, so the theme lookup runs once per pair. The id is read
    // before recycle frees the TypedArray, and -1 is the default when the theme gives no resource.
    val resId = remember(context, attr) { context.obtainStyledAttributes(intArrayOf(attr)).run { getResourceId(0, -1).also { recycle() } } }
    if (resId == -1) return
    // An unspecified tint draws the drawable in its own colors.
    val colorFilter = if (tint.isUnspecified) null else ColorFilter.tint(tint)
    // ContentScale.Fit keeps the drawable's aspect ratio inside the square icon size.
    Box(Modifier.size(ContextMenuSpec.IconSize).paint(painterResource(resId), colorFilter = colorFilter, contentScale = ContentScale.Fit))
}

/** The icon of a text classifier's item: [drawable] as it is, or nothing without one. */
@Composable
private fun MenuItemIcon(drawable: Drawable?) {
    // Returning early composes no Box, so the menu item has no icon space.
    if (drawable == null) return
    Box(
        Modifier.size(ContextMenuSpec.IconSize).drawBehind {
            // Bounds are set on every draw, so the drawable follows the current size, cut to whole
            // pixels: 24.6 by 24.6 becomes 24 by 24.
            drawIntoCanvas { canvas ->
                drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                drawable.draw(canvas.nativeCanvas)
            }
        }
    )
}

/** Opens what the text classifier found (an address, a number, a link) through its legacy intent. */
@Suppress("DEPRECATION")
private fun sendLegacyIntent(context: Context, classification: TextClassification) {
    // The classified text's hash is the request code, so the same text reuses one PendingIntent
    // and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE satisfies the mutability flag
    // that API 31 and later require.
    PendingIntent.getActivity(
        context,
        classification.text.hashCode(),
        classification.intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    ).send()
}

/**
 * The key of a singleton in its scope's registry. Kodein keeps it private to the binding (kind 28
 * reads it as its getFactory does), so it is read by reflection.
 */
private val Singleton<*, *>.scopeKey: Any
    get() = Singleton::class.java.getDeclaredField("_scopeKey").apply { isAccessible = true }.get(this)

/** The registry's instance getters by key, private to Kodein's StandardScopeRegistry (kind 28 fills it as getOrCreate does). */
@Suppress("UNCHECKED_CAST")
private val StandardScopeRegistry.cache: MutableMap<Any, () -> Any?>
    get() = StandardScopeRegistry::class.java.getDeclaredField("_cache").apply { isAccessible = true }.get(this) as MutableMap<Any, () -> Any?>

/** The lock that the registry creates under, private to Kodein's StandardScopeRegistry (kind 28). */
private val StandardScopeRegistry.lock: Any?
    get() = StandardScopeRegistry::class.java.getDeclaredField("_lock").apply { isAccessible = true }.get(this)
