/*
 * Builds the content page's Compose screens and helpers. showRegionMenu wraps the page in
 * pull-to-refresh and nested-scroll handling and passes its state to ContentBoxRenderer inside the
 * two-box layout of showSplitColumn. showItemList draws a page's entries as a lazy list that
 * follows a ScrollHandler, and it sends each entry through showThemeAware to the type dispatcher
 * showItemByType. Each composable opens a restart group, decides from the caller's changed bits
 * and its own checks whether it may skip, remembers values in slots whose groups must open in the
 * same order on every pass, and ends by registering a lambda that re-runs it with bit 1 set.
 * formatModuleTree and appendEntries turn Kodein definitions into indented text grouped by module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui3

import viewmodels.WeatherSearchItem as B1_2
import viewmodels.Paragraph as F1_2
import viewmodels.UnknownItem as G2_2
import viewmodels.SpaceItem as J2_2
import viewmodels.Image as P2_2
import viewmodels.HideableItem as S2_2
import viewmodels.VideoPlaylist as X1
import viewmodels.Pager as Y2_2
import viewmodels.MediaModule as b3_2
import viewmodels.Grid as d2_2
import viewmodels.VideoItem as e3_2
import viewmodels.HStack as j1_2
import viewmodels.Modifiers as q1_2
import org.kodein.di.DIDefining as v2
import org.kodein.di.DIDefinition as w2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content2.PlainItem
import app.prefs.drawParagraph
import app.imaging.SearchField
import app.imaging.ThumbnailPreview
import app.state.ContentViewModel
import app.theme2.currentColors
import app.theme2.ProvideThemePalette
import app.content2.ContentFragment
import scroll.ScrollHandler
import android.content.Context
import android.view.View
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.VectorConverter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.viewinterop.AndroidView
import app.imaging.ContentBoxRenderer
import app.imaging.WebViewCache
import app.imaging.WebViewItem
import app.imaging.webViewStore
import androidx.compose.runtime.CompositionLocalProvider
import app.listing.ListEntry
import app.state.ContentUiState
import kotlin.reflect.KProperty1
import viewmodels.DividerItem
import viewmodels.EmbeddedWebView
import viewmodels.EnforcedTheme
import viewmodels.Expandable
import viewmodels.Icon2
import viewmodels.Item
import viewmodels.ItemWithOverlay
import viewmodels.LatestNewsTeaser
import viewmodels.Metadata
import viewmodels.Scroll
import viewmodels.VStack
import viewmodels.VideoPreview
import viewmodels.ZStack

/**
 * Holds only static members, so it works as a namespace; sharedState is the only state it keeps
 * between calls.
 */
object ArrowRightIcon {
    /**
     * Starts null, and any reader must handle null until a vector has been stored.
     */
    @JvmField
    var sharedState: ImageVector? = null

    /**
     * Builds the content screen. It collects viewModel.uiState into a State, keeps
     * viewModel.loading in a slot, and builds a pull-refresh state whose refresh action calls
     * viewModel.retry(). All of these go to ContentBoxRenderer, which becomes the content of
     * showSplitColumn. The outer box receives the pullRefresh and nested-scroll-interop modifiers,
     * so the page's pull gestures and scrolling pass through it.
     */
    @JvmStatic
    fun showRegionMenu(
        viewModel: ContentViewModel,
        httpResponse: ScrollHandler?,
        enabled: Boolean,
        fragmentType: ContentFragment,
        composer: Composer?,
        changed: Int,
    ) {
        // A null composer throws here, so every composable in this object needs the caller's
        // composer.
        val composerImpl = composer!!
        composerImpl.startRestartGroup(-1033588859)
        // Worked case: viewModel, httpResponse and enabled unchanged give 2|16|128 = 146. Masking
        // with 0x93 keeps those bits plus bit 1, so the result is 146 only when all three are
        // unchanged and the call is not a restart. A restart passes changed or 1, which makes the
        // masked value 147, so a restart always recomposes.
        if (((changed or (if (composerImpl.changedInstance(viewModel)) 4 else 2) or (if (composerImpl.changedInstance(httpResponse)) 32 else 16) or
                    (if (composerImpl.changed(enabled)) 256 else 128)) and 0x93) == 146 && composerImpl.skipping
        ) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            }
            composerImpl.endDefaults()
            // Turns the uiState flow into a Compose State that updates on each emission; it is
            // handed to ContentBoxRenderer without being read here.
            val collectedState = (@Composable { viewModel.uiState.collectAsState() } as (Composer, Int) -> State<ContentUiState>)(composerImpl, 0)
            composerImpl.startReplaceGroup(1849434622)
            // Slot read: the sentinel Composer.Empty means nothing is stored yet, so the value is computed
            // and stored once with i0.
            var remembered = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = viewModel.loading
                composerImpl.updateRememberedValue(remembered)
            }
            val rememberedState = remembered as MutableState<*>
            composerImpl.endReplaceGroup()
            // The retry lambda is rebuilt whenever the viewModel instance changes, so a refresh
            // always calls retry on the viewModel of the current composition.
            composerImpl.startReplaceGroup(5004770)
            val viewModelChanged = composerImpl.changedInstance(viewModel)
            var rememberedAction = composerImpl.rememberedValue()
            if (viewModelChanged || rememberedAction === empty) {
                rememberedAction = { viewModel.retry() }
                composerImpl.updateRememberedValue(rememberedAction)
            }
            val action = rememberedAction as () -> Unit
            composerImpl.endReplaceGroup()
            // The refreshing flag is fixed at false, so this state never reports a refresh in
            // progress; a completed pull only invokes action.
            val actionState = (@Composable { rememberPullRefreshState(false, action) } as (Composer, Int) -> PullRefreshState)(composerImpl, 0)
            // defaults 13 is 1+4+8, so the null modifier becomes Modifier and the two 0L colours
            // are replaced by the theme's background and surfacePrimary. Only the pullRefresh plus
            // nestedScroll modifier is used as passed. Of changed 24576, only bit 0x2000 falls
            // inside showSplitColumn's skip mask, and it marks the content lambda as unchanged.
            showSplitColumn(
                null,
                Modifier.pullRefresh(actionState).nestedScroll(
                    (@Composable { rememberNestedScrollInteropConnection() } as (Composer, Int) -> NestedScrollConnection)(composerImpl, 0),
                    null
                ), 0L, 0L,
                composableLambda(composerImpl,
                    1193760699, true,
                    ContentBoxRenderer(
                        enabled,
                        viewModel,
                        httpResponse,
                        actionState,
                        collectedState,
                        rememberedState
                    )
                ), composerImpl, 24576, 13
            )
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it, and then
        // no restart lambda is needed.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart passes the same arguments with bit 1 set, which forces a full
            // recomposition of this call instead of a skip.
            scope.updateScope { c, _ -> showRegionMenu(viewModel, httpResponse, enabled, fragmentType, c, changed or 1) }
        }
    }

    /**
     * Box filling the screen with a background, holding an aligned inner box with its own background.
     */
    @JvmStatic
    fun showSplitColumn(
        modifier: Modifier?,
        contentModifier: Modifier?,
        backgroundColor: Long,
        contentBackgroundColor: Long,
        content: ComposableLambda,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        // Colours arrive as the packed bits of Color.value stored in a Long, and they are turned
        // back into Color where they are drawn.
        val composerImpl = composer!!
        composerImpl.startRestartGroup(-2089263072)
        // Bit 1 of defaults marks modifier as defaulted. A defaulted slot is not compared, and it
        // is given bits 6, which the skip test counts as unchanged.
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else {
            changed or (if (composerImpl.changed(modifier)) 4 else 2)
        }
        // Bit 2 of defaults marks contentModifier as defaulted, and it is handled the same way as
        // modifier.
        val defaultContentModifier = defaults and 2
        var currentContentModifier = contentModifier
        dirty = if (defaultContentModifier != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composerImpl.changed(contentModifier)) 32 else 16)
        }
        // A colour is compared only when the caller supplied it. A defaulted colour gets the
        // unchanged bit because its real value is read from the theme further down.
        val backgroundBits = if ((defaults and 4) == 0 && composerImpl.changed(backgroundColor)) 256 else 128
        dirty = dirty or backgroundBits
        val contentBackgroundBits =
            if ((defaults and 8) == 0 && composerImpl.changed(contentBackgroundColor)) 2048 else 1024
        var currentBackground = backgroundColor
        var currentContentBackground = contentBackgroundColor
        // Worked case: four unchanged slots give 2|16|128|1024 = 0x492, and showRegionMenu's
        // 0x6000 adds the content bit 0x2000. Together that is 0x2492 = 9362, which equals the
        // masked value, so the call skips whenever the composer allows it.
        if (((dirty or contentBackgroundBits) and 0x2493) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            val emptyModifier = Modifier
            // On a restart with valid defaults, the values resolved earlier are kept; they come
            // back through the restart lambda's arguments.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = emptyModifier
                }
                if (defaultContentModifier != 0) {
                    currentContentModifier = emptyModifier
                }
                if ((defaults and 4) != 0) {
                    // The theme colour is read through currentColors inside this composition, so
                    // it follows theme changes on the next recomposition.
                    currentBackground = currentColors(composerImpl).background.value.toLong()
                }
                if ((defaults and 8) != 0) {
                    currentContentBackground = currentColors(composerImpl).surfacePrimary.value.toLong()
                }
            }
            composerImpl.endDefaults()
            // The semantics lambda is remembered so that the same instance is reused, and the
            // semantics modifier compares equal across passes.
            composerImpl.startReplaceGroup(1849434622)
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                // testTagsAsResourceId exposes test tags in this subtree to UI Automator as
                // resource ids.
                remembered = { semantics: SemanticsPropertyReceiver -> semantics.testTagsAsResourceId = true }
                composerImpl.updateRememberedValue(remembered)
            }
            val semantics = remembered as SemanticsPropertyReceiver.() -> Unit
            composerImpl.endReplaceGroup()
            // The semantics and background come first, then full width, then the caller's
            // modifier. Padding that the caller adds therefore sits inside the painted background.
            val semanticsModifier = emptyModifier.semantics(false, semantics)
            val shape = RectangleShape
            val backgroundModifier = semanticsModifier.background(Color(currentBackground.toULong()), shape)
            val fillModifier = Modifier.fillMaxWidth()
            val boxModifier = backgroundModifier.then(fillModifier).then(currentModifier!!)
            // The outer box aligns children top-start and does not pass its minimum size on to
            // them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            // Resolves composed modifiers against the current composition locals before they are
            // set on the node.
            val materialized = composerImpl.materialize(boxModifier)
            val constructor = ComposeUiNode.Constructor
            // Reuses the existing layout node on recomposition and creates one only while
            // inserting; each start must be matched by the endNode calls below.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, composition locals, key hash and modifier are set on the node in
            // this order for both boxes.
            composerImpl.apply(measurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            composerImpl.apply(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored in a slot and applied only on insert or when it differs,
            // which avoids setting it again on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
            val setModifier = ComposeUiNode.SetModifier
            composerImpl.apply(materialized, setModifier)
            val boxScope = BoxScopeInstance
            // Aligns the inner box top-centre within the outer box, gives it full width and the
            // content background, and applies contentModifier last.
            val innerModifier = with(boxScope) {
                emptyModifier.align(Alignment.TopCenter).then(fillModifier) }.background(
                Color(currentContentBackground.toULong()),
                shape
            ).then(currentContentModifier!!)
            // Children of the inner box that set no alignment of their own are placed top-end.
            val innerMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopEnd, false)
            val innerKeyHash = composerImpl.compoundKeyHash
            val innerLocalMap = composerImpl.currentCompositionLocalMap
            val innerMaterialized = composerImpl.materialize(innerModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            composerImpl.apply(innerMeasurePolicy, setMeasurePolicy)
            composerImpl.apply(innerLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) { composerImpl.updateRememberedValue(innerKeyHash); composerImpl.apply(innerKeyHash, setKeyHash) }
            composerImpl.apply(innerMaterialized, setModifier)
            // Content runs inside the inner node with BoxScopeInstance as receiver, so it can use
            // BoxScope modifiers such as align.
            content.invoke(boxScope, composerImpl, 54)
            // The first endNode closes the inner box and the second closes the outer one, matching
            // the two startReusableNode calls.
            composerImpl.endNode()
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart reuses the resolved modifiers and colours rather than the raw arguments,
            // so defaults are not resolved again.
            scope.updateScope { c, _ -> showSplitColumn(
                currentModifier,
                currentContentModifier,
                currentBackground,
                currentContentBackground,
                content,
                c, changed or 1,
                defaults
            ) }
        }
    }

    /**
     * Emits no UI; it only takes part in skipping and restarting. showItemByType uses it for item
     * types that have no view.
     */
    @JvmStatic
    fun showEmptyState(composer: Composer?, changed: Int) {
        val composerImpl = composer!!
        composerImpl.startRestartGroup(1467422082)
        // With no parameters, changed is 0 unless a restart set bit 1.
        if (changed == 0 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showEmptyState(c, changed or 1) }
        }
    }

    /**
     * Fills the screen with a repeating color animation from the theme color towards the status color.
     */
    @JvmStatic
    fun showStatusBar(isActive: Boolean, composer: Composer?, changed: Int) {
        // Worked case: if isActive is unchanged, the changed check yields 2, and with bit 1 clear,
        // (x and 3) == 2, so the call may skip.
        val composerImpl = composer!!
        composerImpl.startRestartGroup(1917584113)
        if ((((if (composerImpl.changed(isActive)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val transition = (@Composable { rememberInfiniteTransition() } as (Composer, Int) -> InfiniteTransition)(composerImpl, 0)
            val baseColor = currentColors(composerImpl).surfacePrimary
            // isActive only chooses between two fixed ARGB values for the end colour.
            val targetColor = Color(if (isActive) 4279966491L else 4291611852L)
            // Each 1500 ms cycle runs linearly from baseColor to targetColor; Restart then jumps
            // back to baseColor instead of reversing.
            val tween = tween<Color>(1500, easing = LinearEasing)
            val repeatMode = RepeatMode.Restart
            val animationSpec = infiniteRepeatable(tween, repeatMode)
            // The converter is remembered once, built from the colour space of the first target
            // colour, and reused after that even when isActive changes.
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                val colorIndex = Color.Companion
                val colorSpace = targetColor.colorSpace
                val converterKind = (Color.VectorConverter)(colorSpace)
                val converter = converterKind.convertFromVector
                remembered = TwoWayConverter(converterKind.convertToVector, converter)
                composerImpl.updateRememberedValue(remembered)
            }
            val vectorConverter = remembered as TwoWayConverter<Color, AnimationVector4D>
            // Runs inside the infinite transition and yields a State whose value changes every
            // frame while the transition is active.
            val animatedColor = (@Composable { transition.animateValue(
                baseColor,
                targetColor,
                vectorConverter,
                animationSpec,
                "color") } as (Composer, Int) -> State<Color>)(
                composerImpl,
                0
            )
            (@Composable { Box(
                Modifier.fillMaxSize().background(
                    animatedColor.value,
                    RectangleShape
                )) } as (Composer, Int) -> Unit)(composerImpl, 0
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showStatusBar(isActive, c, changed or 1) }
        }
    }

    /**
     * Shows a top-padded column, centred horizontally, that holds an empty platform View followed
     * by two bold text lines at 22sp and 18sp.
     */
    @JvmStatic
    fun showRegionPrompt(composer: Composer?, changed: Int) {
        val composerImpl = composer!!
        composerImpl.startRestartGroup(-1421476827)
        if (changed == 0 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // The 90dp top inset keeps the prompt below the top edge; the other sides have no
            // padding.
            val modifier = Modifier.fillMaxSize().padding(
                0.0F.dp,
                90.dp,
                0.0F.dp,
                0.0F.dp
            )
            val alignment = Alignment.CenterHorizontally
            // Children stack from the top and are centred horizontally in the full-size column.
            val measurePolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, alignment) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            composerImpl.apply(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            composerImpl.apply(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, ComposeUiNode.SetCompositeKeyHash) }
            composerImpl.apply(materialized, ComposeUiNode.SetModifier)
            // The factory lambda is remembered, so AndroidView receives the same factory on every
            // pass and the View is created only once per insertion.
            composerImpl.startReplaceGroup(1849434622)
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = { context: Context -> View(context) }
                composerImpl.updateRememberedValue(remembered)
            }
            val callback = remembered as (Context) -> View
            composerImpl.endReplaceGroup()
            (@Composable { AndroidView(callback) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val fontWeight = FontWeight.Bold
            (@Composable { Text(
                "Välj region",
                fontSize = 22.sp,
                fontWeight = fontWeight
            ) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Text(
                "Välj din lokala region i menyn ovan.",
                fontSize = 18.sp,
                fontWeight = fontWeight
            ) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Closes the column node opened by startReusableNode; both Text calls above become its
            // children.
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showRegionPrompt(c, changed or 1) }
        }
    }

    /**
     * Shows the item inside its own light or dark theme when it sets one, otherwise directly.
     */
    @JvmStatic
    fun Item.showThemeAware(modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) {
        // The receiver takes bits 1–2 of changed, and modifier takes bits 4–5.
        val composerImpl = composer!!
        composerImpl.startRestartGroup(-1974800373)
        // When the caller has already given bits for the receiver, they are trusted. Otherwise the
        // receiver is compared by instance here.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changedInstance(this)) 4 else 2) or changed
        } else {
            changed
        }
        val defaultModifier = defaults and 1
        if (defaultModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
        }
        var currentModifier = modifier
        // 18 is 2|16, meaning the receiver and modifier are both unchanged and no restart bit is
        // set.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            if (defaultModifier != 0) {
                currentModifier = Modifier
            }
            // Reads the item's own style; either a missing style or a missing enforcedTheme leads
            // to the unthemed branch.
            val style: q1_2? = this.getModifier()
            val themeMode: EnforcedTheme? = style?.enforcedTheme
            if (themeMode != null) {
                composerImpl.startReplaceGroup(1184251012)
                // Worked case: DARK passes true, and any other non-null theme passes false. The
                // item is drawn with that palette provided.
                ProvideThemePalette(
                    themeMode == EnforcedTheme.DARK,
                    composableLambda(composerImpl, 1331384618, true, @Composable { showItemByType(this, currentModifier, currentComposer, 0) }),
                    composerImpl,
                    48
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1184399285)
                // The mask 0x7e drops bit 1, the restart flag, and keeps the receiver and modifier
                // bits. showItemByType then reuses them instead of comparing again.
                showItemByType(this, currentModifier, composerImpl, dirty and 0x7e)
                composerImpl.endReplaceGroup()
            }
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart reuses the resolved modifier and the original defaults mask.
            scope.updateScope { c, _ -> showThemeAware(currentModifier, c, changed or 1, defaults) }
        }
    }

    /**
     * Dispatches to the composable for the concrete item type; unknown types render nothing.
     */
    @JvmStatic
    fun showItemByType(item: Item?, modifier: Modifier?, composer: Composer?, changed: Int) {
        // Same bit layout as showThemeAware: bits 1–2 hold the item and bits 4–5 hold the
        // modifier.
        val composerImpl = composer!!
        composerImpl.startRestartGroup(247078456)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changedInstance(item)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
        }
        when {
            (dirty and 0x13) == 18 && composerImpl.skipping -> composerImpl.skipToGroupEnd()
            // Branches are tested from top to bottom, so an item that matches several types takes
            // the first. A null item matches none and falls to the else branch. Each branch has
            // its own replace-group key, so when an item changes type, the old branch's slots are
            // discarded. A null modifier becomes Modifier in every branch.
            item is VStack -> {
                composerImpl.startReplaceGroup(1219198398)
                (@Composable { RouteDisplayUtils.RouteColumn(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is j1_2 -> {
                composerImpl.startReplaceGroup(1219200471)
                (@Composable { LayoutContent(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is ZStack -> {
                composerImpl.startReplaceGroup(1219202459)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is d2_2 -> {
                composerImpl.startReplaceGroup(1219204373)
                (@Composable { ChunkedWeightRow(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is F1_2 -> {
                composerImpl.startReplaceGroup(1219206101)
                (@Composable { drawParagraph(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is EmbeddedWebView -> {
                composerImpl.startReplaceGroup(1219208027)
                (@Composable { WebViewItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is P2_2 -> {
                composerImpl.startReplaceGroup(1219209941)
                (@Composable { ImageCard.ImageView(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is Y2_2 -> {
                composerImpl.startReplaceGroup(1219211768)
                (@Composable { ThumbnailPreview(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is B1_2 -> {
                composerImpl.startReplaceGroup(1219213457)
                (@Composable { SearchField(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is b3_2 -> {
                composerImpl.startReplaceGroup(1219215325)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is S2_2 -> {
                composerImpl.startReplaceGroup(1219217433)
                (@Composable { ArticleToggle(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is J2_2 -> {
                composerImpl.startReplaceGroup(1219219186)
                (@Composable { MediaRouteUtils.SizedContainer(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is Scroll -> {
                composerImpl.startReplaceGroup(1219220656)
                (@Composable { FlexLayout(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is Icon2 -> {
                composerImpl.startReplaceGroup(1219222130)
                (@Composable { IconView(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is DividerItem -> {
                composerImpl.startReplaceGroup(1219223600)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is Expandable -> {
                composerImpl.startReplaceGroup(1219225206)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is viewmodels.Flow -> {
                composerImpl.startReplaceGroup(1219226841)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is ItemWithOverlay -> {
                composerImpl.startReplaceGroup(1219228528)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is LatestNewsTeaser -> {
                composerImpl.startReplaceGroup(1219229969)
                (@Composable { PlainItem(
                    item,
                    modifier ?: Modifier
                ) } as (Composer, Int) -> Unit)(
                    composerImpl,
                    0
                )
                composerImpl.endReplaceGroup()
            }
            item is e3_2 -> {
                composerImpl.startReplaceGroup(1219231474)
                (@Composable { VideoItemView(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is X1 -> {
                composerImpl.startReplaceGroup(1219233010)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            item is VideoPreview -> {
                composerImpl.startReplaceGroup(1219234744)
                (@Composable { PlainItem(item, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            // G2_2 items, and anything not matched above, go to showEmptyState and take no space.
            item is G2_2 -> {
                composerImpl.startReplaceGroup(1219236611)
                showEmptyState(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            else -> {
                composerImpl.startReplaceGroup(1219237507)
                showEmptyState(composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart passes the raw arguments, so a null modifier is replaced by Modifier
            // again on each run.
            scope.updateScope { c, _ -> showItemByType(item, modifier, c, changed or 1) }
        }
    }

    /**
     * Draws the entries of list as a full-size lazy column with 16dp padding and 12dp spacing.
     * Scroll requests from httpResponse drive the list, and the first visible index is reported
     * back to it. A null list is drawn as empty, and every element must be a ListEntry.
     */
    @JvmStatic
    fun showItemList(
        modifier: Modifier?,
        item: Metadata?,
        list: List<*>?,
        httpResponse: ScrollHandler?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer!!
        composerImpl.startRestartGroup(1275594751)
        // Bit 1 of defaults marks modifier as defaulted, and bit 2 marks item as defaulted.
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else {
            changed or (if (composerImpl.changed(modifier)) 4 else 2)
        }
        val defaultItem = defaults and 2
        var currentItem = item
        dirty = if (defaultItem != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composerImpl.changedInstance(item)) 32 else 16)
        }
        // 1170 is 2|16|128|1024: modifier, item, list and httpResponse are all unchanged.
        if (((dirty or (if (composerImpl.changedInstance(list)) 256 else 128) or (if (composerImpl.changedInstance(httpResponse)) 2048 else 1024)) and
                    0x493) == 1170 && composerImpl.skipping
        ) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // On a restart with valid defaults, the modifier and item resolved earlier are kept;
            // they come back through the restart lambda.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else {
                currentModifier = if (defaultModifier != 0) Modifier else currentModifier
                if (defaultItem != 0) {
                    currentItem = null
                }
            }
            composerImpl.endDefaults()
            // The list state lives in this composition slot, so the scroll position survives
            // recomposition.
            val listState = (@Composable { rememberLazyListState() } as (Composer, Int) -> LazyListState)(composerImpl, 0)
            composerImpl.startReplaceGroup(1849434622)
            var remembered = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = mutableStateOf(Offset.Zero)
                composerImpl.updateRememberedValue(remembered)
            }
            val offsetState = remembered as MutableState<*>
            composerImpl.endReplaceGroup()
            // Colours are read once per pass, and the background is taken from them when the
            // column is built.
            val colors = currentColors(composerImpl)
            composerImpl.startReplaceGroup(1849434622)
            var rememberedHolder = composerImpl.rememberedValue()
            if (rememberedHolder === empty) {
                // The cache is created once per position in the composition and handed down
                // through webViewStore, so every entry in this list shares it.
                rememberedHolder = WebViewCache()
                composerImpl.updateRememberedValue(rememberedHolder)
            }
            val holder = rememberedHolder as WebViewCache
            // Closes the cache's group and opens the next one, so each remembered value keeps its
            // own slot in a fixed order.
            var rememberedValue = composerImpl.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
            if (rememberedValue === empty) {
                rememberedValue = mutableStateOf(0.0F)
                composerImpl.updateRememberedValue(rememberedValue)
            }
            val valueState = rememberedValue as MutableState<*>
            composerImpl.endReplaceGroup()
            val unit = Unit
            composerImpl.startReplaceGroup(-1633490746)
            // The collector is rebuilt when the ScrollHandler instance or listState changes.
            val firstChanged = composerImpl.changedInstance(httpResponse) or composerImpl.changed(listState)
            var rememberedFirst = composerImpl.rememberedValue()
            if (firstChanged || rememberedFirst === empty) {
                // Each index emitted by scrollRequests scrolls the list to that item with
                // animation. With a null httpResponse, nothing is collected and the block ends.
                rememberedFirst = suspend { httpResponse?.scrollRequests?.collect { listState.animateScrollToItem(it) } }
                composerImpl.updateRememberedValue(rememberedFirst)
            }
            val firstEffect = rememberedFirst as suspend () -> Unit
            composerImpl.endReplaceGroup()
            (@Composable { LaunchedEffect(unit) { firstEffect() } } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The effect keyed on unit starts once when this call enters composition and keeps
            // running until it leaves.
            composerImpl.startReplaceGroup(-1633490746)
            val secondChanged = composerImpl.changed(listState) or composerImpl.changedInstance(httpResponse)
            var rememberedSecond = composerImpl.rememberedValue()
            if (secondChanged || rememberedSecond === empty) {
                // snapshotFlow emits only when firstVisibleItemIndex changes, so the handler gets
                // each new index once. With a null httpResponse, the index is read and discarded.
                rememberedSecond = suspend { snapshotFlow { listState.firstVisibleItemIndex }.collect { httpResponse?.firstVisibleIndex = it } }
                composerImpl.updateRememberedValue(rememberedSecond)
            }
            val secondEffect = rememberedSecond as suspend () -> Unit
            composerImpl.endReplaceGroup()
            (@Composable { LaunchedEffect(listState) { secondEffect() } } as (Composer, Int) -> Unit)(composerImpl, 0)
                (
                    // The page's items, each drawn by its type (showThemeAware), in a list that scrolls where the screen's ScrollHandler asks;
                    // the page's web views are kept in holder (webViewStore).
                    @Composable { CompositionLocalProvider(webViewStore provides holder) { LazyColumn(currentModifier!!.fillMaxSize().background(colors.background),
                        listState, PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Each element is cast to ListEntry, and a different type throws. Items
                        // have no key, so they are identified by position.
                        items(list.orEmpty()) { entry -> (entry as ListEntry).item.showThemeAware(Modifier, currentComposer, 0, 0) }
                    } } }
                as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart passes the resolved modifier and item along with the original defaults.
            scope.updateScope { c, _ -> showItemList(currentModifier, currentItem, list, httpResponse, c, changed or 1, defaults) }
        }
    }

    /**
     * Formats the entries grouped by the module name of their first value, one indented block per module;
     * entries without a module name come first, unwrapped.
     *
     * @param map entries whose values are lists
     * @param includeOverrides whether to also list the remaining values of each entry as overrides
     * @return the formatted text
     */
    @JvmStatic
    fun formatModuleTree(
        map: Map<*, *>,
        includeOverrides: Boolean,
        keyNames: KProperty1<Any?, Any?>,
        valueNames: KProperty1<Any?, Any?>,
    ): String {
        // LinkedHashMap keeps entries within each group in the order the map yields them.
        val grouped = LinkedHashMap<String?, MutableList<Any?>>()
        for (entry in map.entries) {
            // Each value must be a non-empty list whose first element is a w2_2; its fromModule is
            // the module name, and null means no module.
            val moduleName = ((entry.value as List<*>).first() as w2_2<*, *, *>).fromModule
            // Entries sharing a module name, including null, collect into the same group.
            var group = grouped[moduleName]
            if (group == null) {
                group = ArrayList()
                grouped[moduleName] = group
            }
            group.add(entry)
        }
        // Module blocks are written in the natural String order of their names, regardless of map
        // order.
        val moduleNames = grouped.keys.filterNotNull().sorted()
        val builder = StringBuilder()
        val ungrouped = grouped[null]
        if (ungrouped != null) {
            // Ungrouped entries are written before any module block, indented eight spaces.
            appendEntries(
                builder,
                keyNames,
                valueNames,
                includeOverrides,
                8,
                ungrouped
            )
        }
        // Worked case: K1 maps to a definition with no module, and K2 maps to one whose fromModule
        // is net. With includeOverrides false, the output is K1's line at 8 spaces, then the line
        // "module net {", then K2's line at 12 spaces, then a closing brace line at 8 spaces.
        for (moduleName in moduleNames) {
            builder.append(" ".repeat(8) + "module " + moduleName + " {\n")
            val group = grouped[moduleName]!!
            appendEntries(
                builder,
                keyNames,
                valueNames,
                includeOverrides,
                12,
                group
            )
            builder.append(" ".repeat(8) + "}\n")
        }
        return builder.toString()
    }

    @JvmStatic
    fun closeWithSuppressed(closeable: AutoCloseable?, cause: Throwable?) {
        // A null closeable is ignored.
        if (closeable != null) {
            // With no pending cause, any exception from close propagates directly.
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                // When a cause is already propagating, a failure from close is attached to it as
                // suppressed, and the original exception stays the primary one.
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * Writes one line per element: the key's name from keyNames, then the first definition's
     * binding rendered through valueNames inside braces.
     */
    @JvmStatic
    fun appendEntries(
        builder: StringBuilder,
        keyNames: KProperty1<Any?, Any?>,
        valueNames: KProperty1<Any?, Any?>,
        includeOverrides: Boolean,
        indent: Int,
        list: List<*>,
    ) {
        // Each element must be a Map.Entry whose value is a non-empty list of w2_2, as
        // formatModuleTree passes.
        for (element in list) {
            val entry = element as Map.Entry<*, *>
            val name = keyNames.get(entry.key) as String?
            builder.append(
                " ".repeat(
                    indent
                ) + name + " { " + valueNames.get(((entry.value as List<*>).first() as w2_2<*, *, *>).binding) + " }"
            )
            // Overrides go on the same line as the entry, before its newline.
            if (includeOverrides) {
                // Worked case: a name of 8 characters gives an override indent of 4 spaces, and
                // that indent is written before each "overrides" text. With includeOverrides true,
                // name must be non-null.
                val overrideIndent = name!!.length - 4
                val iterator: Iterator<*> =
                    (entry.value as List<*>).subList(1, (entry.value as List<*>).size).iterator()
                while (iterator.hasNext()) {
                    // Every element after the first must also be a w2_2; its binding is read
                    // through the v2 type.
                    val override: v2<*, *, *> = iterator.next() as w2_2<*, *, *>
                    builder.append(" ".repeat(overrideIndent) + "overrides " + valueNames.get(override.binding))
                }
            }
            // Ends the entry's line only after all of its overrides have been appended.
            builder.append("\n")
        }
    }

    /**
     * Wraps the standard library's iterator builder; block may suspend only through its
     * SequenceScope's yield calls.
     */
    @JvmStatic
    fun createViewModel(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
        // The iterator runs block as its coroutine, one step for each value asked for.
        val result = iterator(block)
        return result
    }
}
