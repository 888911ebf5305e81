/*
 * Builds a consent screen in Jetpack Compose by calling the composer runtime directly. It also
 * holds standalone helpers for decoding images, working with Room databases and reading theme
 * resources. ConsentScreen reads the view model's UI state, remembers an action handler and passes
 * both to ConsentContent, which places rendered content inside ConsentScaffold. ItemList draws a
 * scrolling column of consent items and, from the window size class, picks ConsentButtons or
 * ConsentFooter for the area below it. Every composable here follows one protocol: open a restart
 * group, build a dirty mask, skip when nothing changed, then register a restart lambda that calls
 * the function again; each hand-emitted startReusableNode is matched by an endNode in the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui3

import app.compose3.SelectionLambdaG
import app.compose3.ContentRenderer
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.exifinterface.media.ExifInterface
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.compose3.ItemList as ConsentActionsView
import app.scaffold.ConsentButton
import app.scaffold.ConsentScaffold
import app.consent3.ConsentUiElement as ConsentListItem
import app.consent3.ConsentViewModel
import app.state.ContentState as ConsentUiState
import dimens.bottomInset
import app.adaptive.horizontalPadding
import dimens.maxContentWidth
import app.adaptive.bodyTextStyle as partnerRowStyle
import app.adaptive.bodyTextStyle as purposeRowStyle
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import app.consent.ui.ConsentColors as AppColors
import consent.theme.LocalConsentColors as LocalAppColors
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.room.TransactionElement
import androidx.room.coroutines.RawConnectionAccessor
import androidx.room.util.internalPerform
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.execSQL
import app.consent3.BulletListElement
import app.consent3.HeadingElement
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent3.UiConsentCategories
import app.window.currentWindowSizeClass
import consent.ConsentButtonRows
import consent.actions.ViewModelActionHandler
import consent.ui.collectStateOf

@JvmField
var cachedInstance: androidx.compose.ui.graphics.vector.ImageVector? = null

// ---------------------------------------------------------------------------
// Consent screen
// ---------------------------------------------------------------------------

/** Three full-width consent buttons on the themed background. */
fun ConsentButtons(
    paddingValues: PaddingValues,
    sizeClass: WindowSizeClass,
    onAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The cast assumes the runtime passes a ComposerImpl; any other Composer throws
    // ClassCastException. The restart group opened next is closed by endRestartGroup on both the
    // execute and the skip path.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(782523315)
    var dirty: Int
    // Each parameter has its own bit slot in changed, and 0x6, 0x30 and 0x180 test whether the
    // caller filled it. When a slot is zero, the composer compares the argument with the
    // remembered one and stores 4, 32 or 256 if it changed, or 2, 16 or 128 if it did not. A
    // nonzero slot from the caller is taken as given.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(paddingValues)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(sizeClass)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 256 else 128)
    }
    // 0x93 keeps bit 0 and the unchanged bit of each slot. If all three arguments report unchanged
    // (2 + 16 + 128 = 146) and bit 0 is clear, shouldExecute may skip the body. If sizeClass
    // changed, it gives 32 instead of 16, so the masked value becomes 130 and the body runs.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val modifier = Modifier
        val fillMaxWidth = Modifier.fillMaxWidth()
        val backgroundModifier =
            fillMaxWidth.background(Color(composerImpl.consume(LocalAppColors).background.toULong()), RectangleShape)
        // Outer box: content aligned TopStart, with minimum constraints not propagated to
        // children.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(backgroundModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // On first composition the node is created from ComposeUiNode.Constructor. On
        // recomposition the node already in this slot is reused, and Updater.set pushes only
        // values that differ from the last ones.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setPolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is remembered in its own slot and applied to the node only on
        // insert or when it differs from the stored one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
        // The inner column gets horizontal padding from horizontalPadding(sizeClass) and 24 dp
        // vertically. The scaffold's bottom padding is added beneath that.
        val rowModifier = modifier
            .padding(horizontal = horizontalPadding(sizeClass), vertical = 24.dp)
            .padding(bottom = paddingValues.calculateBottomPadding(),
        )
        // The buttons are centered horizontally, with 10 dp between each pair.
        val rowPolicy = (@Composable { columnMeasurePolicy(Arrangement.spacedBy(Dp(10f)), Alignment.CenterHorizontally) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 54)
        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocalMap = composerImpl.currentCompositionLocalMap
        val rowContentModifier = composerImpl.materialize(rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setPolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(rowContentModifier, setModifier)
        // onActionBits isolates onAction's slot. It equals 256 only when onAction was reported as
        // changed, and each remembered click lambda is then rebuilt around the new onAction.
        val onActionBits = dirty and 0x380
        val acceptAllChanged = onActionBits == 256
        var acceptAll = composerImpl.rememberedValue()
        val emptyValue = Composer.Empty
        // Composer.Empty marks an empty slot on first composition. The three lambdas are read from
        // consecutive slots, so the buttons must keep this order.
        if (acceptAllChanged || acceptAll == emptyValue) {
            // Built from onAction with code 9 and stored in the slot. Later recompositions with
            // the same onAction reuse this instance, so ConsentButton keeps receiving the same
            // onClick.
            acceptAll = SelectionLambdaG(9, onAction)
            composerImpl.updateRememberedValue(acceptAll)
        }
        (@Composable { ConsentButton(fillMaxWidth, "Till\u00e5t alla", onClick = acceptAll as () -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Same expression as acceptAllChanged, so all three flags always agree.
        val customizeChanged = onActionBits == 256
        var customize = composerImpl.rememberedValue()
        if (customizeChanged || customize == emptyValue) {
            customize = SelectionLambdaG(10, onAction)
            composerImpl.updateRememberedValue(customize)
        }
        (@Composable { ConsentButton(fillMaxWidth, "anpassa", onClick = customize as () -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val acceptRequiredChanged = onActionBits == 256
        var acceptRequired = composerImpl.rememberedValue()
        if (acceptRequiredChanged || acceptRequired == emptyValue) {
            acceptRequired = SelectionLambdaG(4, onAction)
            composerImpl.updateRememberedValue(acceptRequired)
        }
        (@Composable { ConsentButton(
            fillMaxWidth, "Till\u00e5t n\u00f6dv\u00e4ndiga",
            onClick = acceptRequired as () -> Unit,
        ) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The first endNode closes the column and the second closes the box. Dropping or
        // reordering either would misplace every node emitted after this function.
        composerImpl.endNode()
        composerImpl.endNode()
    } else {
        // Skipping leaves the previously emitted nodes and remembered lambdas untouched.
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup can return null, and then nothing is registered. Otherwise the scope gets a
    // lambda that reruns this function with the same arguments and changed or 1; that bit 0
    // reaches shouldExecute as its second argument.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ c, _ -> ConsentButtons(paddingValues, sizeClass, onAction, c, changed or 1) })
    }
}

/** Compact consent bar whose content is laid out with spaced arrangements. */
fun ConsentFooter(
    paddingValues: PaddingValues,
    onAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // Two-parameter form of the same scheme: paddingValues uses slot 0x6 and onAction uses 0x30.
    // They are filled with 4/2 and 32/16 by comparison when the caller left them at zero.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-448980580)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(paddingValues)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
    }
    // 0x13 keeps bit 0 plus the unchanged bits 2 and 16. The body may be skipped only when the
    // masked value is 18, meaning both arguments are unchanged and bit 0 is clear.
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val backgroundModifier =
            Modifier.fillMaxWidth().background(Color(composerImpl.consume(LocalAppColors).background.toULong()), RectangleShape)
        // The insets from bottomInset() are applied before the padding below, so the bar clears
        // whatever those insets cover at the bottom edge.
        val insetModifier = backgroundModifier.windowInsetsPadding((@Composable { bottomInset() } as (Composer, Int) -> WindowInsets)(composerImpl, 0))
        // The same 16 dp sets both the top padding and the horizontal gap between FlowRow items,
        // so changing it moves both.
        val spacing = 16f
        val paddedModifier = insetModifier.padding(top = Dp(spacing), bottom = 8.dp)
        val localLayoutDirection = LocalLayoutDirection
        // Start and end padding are resolved with the current layout direction. In a right-to-left
        // layout, the scaffold's start padding lands on the right.
        val contentModifier = paddedModifier.padding(
            start =
            paddingValues.calculateStartPadding(composerImpl.consume(localLayoutDirection)),
            end =
            paddingValues.calculateEndPadding(composerImpl.consume(localLayoutDirection)),
            bottom = paddingValues.calculateBottomPadding(),
        )
        // This box wraps the FlowRow, and its single node is closed by the endNode after the
        // FlowRow call.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(contentModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, ComposeUiNode.SetModifier)
        (@Composable { FlowRow(
            Modifier,
            Arrangement.spacedBy(Dp(spacing), Alignment.CenterHorizontally),
            Arrangement.spacedBy(Dp(4f), Alignment.CenterVertically),
            Alignment.Top,
            Int.MAX_VALUE,
            Int.MAX_VALUE,
            content = { ConsentButtonRows(1, onAction)() },
        ) } as (Composer, Int) -> Unit)(
            composerImpl,
            1573296,
        )
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ c, _ -> ConsentFooter(paddingValues, onAction, c, changed or 1) })
    }
}

/**
 * Unlike the functions above, this compares both arguments unconditionally and ORs in changed.
 * viewModel lands in slot 0x6 (4 or 2) and isLightTheme in 0x70 (32 or 16).
 */
fun ConsentScreen(viewModel: ConsentViewModel, isLightTheme: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(222529378)
    val dirty = (if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or (if (composerImpl.changed(isLightTheme)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // collectStateOf subscribes to viewModel.uiState, so each new state recomposes this scope.
        // The value is cast to ConsentUiState, and a value of any other type throws
        // ClassCastException.
        val state = (@Composable { collectStateOf(viewModel.uiState) } as (Composer, Int) -> State<*>)(composerImpl, 0).value as ConsentUiState
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var onAction = composerImpl.rememberedValue()
        // The handler wrapping viewModel is built once per viewModel instance and kept in the
        // slot. ConsentContent therefore receives the same onAction across state updates.
        if (viewModelChanged || onAction == Composer.Empty) {
            onAction = ViewModelActionHandler(viewModel, 2)
            composerImpl.updateRememberedValue(onAction)
        }
        // Only isLightTheme's bits (0x70) are forwarded, because it is the second parameter in
        // both functions. state and onAction arrive as zero and are compared by ConsentContent
        // itself.
        ConsentContent(state, isLightTheme, onAction as (Any?) -> Unit, composerImpl, dirty and 0x70)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ c, _ -> ConsentScreen(viewModel, isLightTheme, c, changed or 1) })
    }
}

/**
 * state, isLightTheme and onAction occupy slots 0x6, 0x70 and 0x380. Each is compared
 * unconditionally and ORed with changed, so bits forwarded by the caller and the composer's own
 * results combine.
 */
fun ConsentContent(
    state: ConsentUiState,
    isLightTheme: Boolean,
    onAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(687246526)
    val dirty = (if (composerImpl.changed(state)) 4 else 2) or changed or
        (if (composerImpl.changed(isLightTheme)) 32 else 16) or
        (if (composerImpl.changedInstance(onAction)) 256 else 128)
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // True only when onAction's slot reads 256, meaning it changed. The menu click lambda
        // built with code 8 is then rebuilt around the new onAction.
        val onActionChanged = (dirty and 0x380) == 256
        var onMenuClick = composerImpl.rememberedValue()
        if (onActionChanged || onMenuClick == Composer.Empty) {
            onMenuClick = SelectionLambdaG(8, onAction)
            composerImpl.updateRememberedValue(onMenuClick)
        }
        (@Composable { ConsentScaffold(
            showBackButton = isLightTheme, onBack = onMenuClick as () -> Unit,
            content = { padding -> ContentRenderer(state, onAction, 1)(padding) },
            ) } as (Composer, Int) -> Unit)(composerImpl,
            ((dirty shl 6) and 0x1c00) or 0x180000,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ c, _ -> ConsentContent(state, isLightTheme, onAction, c, changed or 1) })
    }
}

/**
 * Renders the scrollable list of consent items and, below it, the button
 * layout that fits the current window size class.
 */
fun ItemList(
    items: List<ConsentListItem>,
    paddingValues: PaddingValues,
    onAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // Same three-slot scheme. items sits in 0x6 and is compared by instance, paddingValues in 0x30
    // by equality, and onAction in 0x180 by instance. A new list object with identical contents
    // therefore counts as changed.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1682179165)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedInstance(items)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(paddingValues)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 256 else 128)
    }
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val modifier = Modifier
        val topArrangement = Arrangement.Top
        val startAlignment = Alignment.Start
        // The outermost column uses top arrangement and start alignment. It stacks the scrolling
        // list above the button area.
        val columnPolicy = (@Composable { columnMeasurePolicy(topArrangement, startAlignment) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 0)
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val columnModifier = composerImpl.materialize(modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setPolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
        // The size class is read during composition, so a window size change recomposes this body.
        // That can change spacing, padding and which button layout is drawn.
        val sizeClass = (@Composable { currentWindowSizeClass() } as (Composer, Int) -> WindowSizeClass)(composerImpl, 0)
        val widthClass = sizeClass.widthSizeClass
        val heightClass = sizeClass.heightSizeClass
        val spacing: Float
        // Gap between items: a Compact height wins with 8 dp. Otherwise a non-Compact width gives
        // 32 dp and a Compact width gives 16 dp. Example: Compact width with Medium height gives
        // 16.
        if (heightClass == WindowHeightSizeClass.Compact) {
            spacing = 8f
        } else {
            if (widthClass != WindowWidthSizeClass.Compact) {
                spacing = 32f
            } else {
                spacing = 16f
            }
        }
        val fillMaxWidth = Modifier.fillMaxWidth()
        if (!(1.0f > 0.0)) {
            throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill set to true gives the scroll area all the height left after the
        // button area is measured. Long content then scrolls while the buttons stay in place. The
        // scroll state is remembered across recompositions.
        val scrollModifier = fillMaxWidth.then(LayoutWeightElement(1.0f, true)).verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composerImpl, 0), true)
        // Centers the list horizontally inside the full-width scroll area, which matters once
        // widthIn caps the list's width.
        val scrollPolicy = (@Composable { columnMeasurePolicy(topArrangement, Alignment.CenterHorizontally) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 54)
        val scrollKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val scrollLocalMap = composerImpl.currentCompositionLocalMap
        val scrollContentModifier = composerImpl.materialize(scrollModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(scrollPolicy, setPolicy)
        Updater<ComposeUiNode>(composerImpl).set(scrollLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != scrollKeyHash) {
            composerImpl.updateRememberedValue(scrollKeyHash); composerImpl.apply(scrollKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(scrollContentModifier, setModifier)
        val topPadding = paddingValues.calculateTopPadding()
        val localLayoutDirection = LocalLayoutDirection
        // The scaffold's bottom padding is left out here; ConsentButtons or ConsentFooter applies
        // it instead.
        val horizontalModifier = modifier.padding(
            start =
            paddingValues.calculateStartPadding(composerImpl.consume(localLayoutDirection)),
            top = topPadding,
            end =
            paddingValues.calculateEndPadding(composerImpl.consume(localLayoutDirection)),
        )
        // The extra top gap is 0 when either size class is Compact and 40 dp otherwise, plus 32 dp
        // at the bottom. widthIn caps the list at maxContentWidth. Example: Medium width and
        // Medium height adds 40 dp below the scaffold's top padding.
        val listModifier = horizontalModifier
            .padding(top = if (widthClass == WindowWidthSizeClass.Compact || heightClass == WindowHeightSizeClass.Compact) 0.dp else 40.dp, bottom = 32.dp)
            .widthIn(
            max = maxContentWidth,
        )
        val listPolicy = (@Composable { columnMeasurePolicy(Arrangement.spacedBy(Dp(spacing)), startAlignment) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 0)
        val listKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val listLocalMap = composerImpl.currentCompositionLocalMap
        val listContentModifier = composerImpl.materialize(listModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(listPolicy, setPolicy)
        Updater<ComposeUiNode>(composerImpl).set(listLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
            composerImpl.updateRememberedValue(listKeyHash); composerImpl.apply(listKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(listContentModifier, setModifier)
        // Each item branch opens a replace group with its own key. When the item at a position
        // changes type, its slots are discarded rather than reused by a different composable.
        composerImpl.startReplaceGroup(-124442141)
        // Items render in list order. An empty list leaves this column empty, but the button area
        // below is still drawn.
        for (item in items) {
            when (item) {
                is HeadingElement -> {
                    composerImpl.startReplaceGroup(-1775905438)
                    (@Composable { HeadingWithDescription(item.text) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                is UiConsentCategories -> {
                    composerImpl.startReplaceGroup(-1775902853)
                    (@Composable { ConsentActionsView(item.entries, sizeClass, onAction) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                is ParagraphElement -> {
                    composerImpl.startReplaceGroup(-1775896810)
                    (@Composable { ParagraphText(Modifier, item, purposeRowStyle(widthClass)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                is LinkElement -> {
                    composerImpl.startReplaceGroup(-1775891100)
                    (@Composable { LinkButton(item, partnerRowStyle(widthClass)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                is BulletListElement -> {
                    composerImpl.startReplaceGroup(-1775887729)
                    (@Composable { ItemRow(item, partnerRowStyle(widthClass)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                else -> {
                    // Any item outside the five handled types closes its empty group, then throws
                    // NoWhenBranchMatchedException, which aborts the composition.
                    composerImpl.startReplaceGroup(-1775906559)
                    composerImpl.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        composerImpl.endReplaceGroup()
        // These two calls close the list column and the scroll column. The outer column stays open
        // so the button area becomes its second child.
        composerImpl.endNode()
        composerImpl.endNode()
        // Full buttons only on compact widths with a known height class; otherwise the compact bar.
        if (widthClass <= WindowWidthSizeClass.Compact) {
            // ConsentButtons is drawn only when width is at most Compact and height is not
            // Compact. Every other combination, including any width above Compact, gets
            // ConsentFooter.
            if (heightClass != WindowHeightSizeClass.Compact) {
                composerImpl.startReplaceGroup(850342281)
                // Remaps the dirty bits to ConsentButtons' slots. paddingValues moves from 0x30 to
                // 0x6 by a right shift of 3. sizeClass gets zero, so ConsentButtons compares it
                // itself. onAction keeps 0x380 because it is the third parameter in both. Example:
                // an unchanged paddingValues gives 16 here and arrives as 2.
                ConsentButtons(paddingValues, sizeClass, onAction, composerImpl, ((dirty shr 3) and 0xe) or (dirty and 0x380))
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(850286295)
                // A right shift of 3 moves paddingValues from 0x70 to 0xE and onAction from 0x380
                // to 0x70, matching ConsentFooter's two slots. Example: a changed onAction reads
                // 256 here and arrives as 32.
                ConsentFooter(paddingValues, onAction, composerImpl, (dirty shr 3) and 0x7e)
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.startReplaceGroup(850286295)
            ConsentFooter(paddingValues, onAction, composerImpl, (dirty shr 3) and 0x7e)
            composerImpl.endReplaceGroup()
        }
        // Closes the outer column. The three endNode calls match the three startReusableNode calls
        // in this function.
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ c, _ -> ItemList(items, paddingValues, onAction, c, changed or 1) })
    }
}

/**
 * Decodes the first [length] bytes of [data], halving the sample size until the
 * larger side fits [maxSize] (-1 disables scaling), and applies the EXIF rotation.
 */
@Throws(IOException::class)
fun decodeSampledBitmap(data: ByteArray, length: Int, maxSize: Int): Bitmap {
    // A bounds-only pass runs only when maxSize is not -1; it reads the image dimensions without
    // allocating pixels.
    val options: BitmapFactory.Options?
    if (maxSize != -1) {
        options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, length, options)
        var size = Math.max(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        // Doubles the sample size while the halved size still exceeds maxSize. Example: a
        // 4000x3000 image with maxSize 1000 goes from 4000 to 2000 (sample 2), then to 1000
        // (sample 4), and stops because 1000 is not above 1000. Decoding at sample 4 then gives
        // about 1000x750.
        while (size > maxSize) {
            options.inSampleSize *= 2
            size /= 2
        }
    } else {
        options = null
    }
    val bitmap = BitmapFactory.decodeByteArray(data, 0, length, options)
    if (options != null) {
        options.inSampleSize = 1
    }
    // When decodeByteArray returns null, the function throws IllegalStateException, not
    // IOException.
    if (bitmap == null) {
        throw IllegalStateException("Could not decode image data")
    }
    // EXIF data is read from the whole data array, not only its first length bytes, and use closes
    // the stream afterwards.
    val exif = ByteArrayInputStream(data).use { stream -> ExifInterface(stream) }
    val rotation = exif.rotationDegrees
    // For a nonzero rotation, the bitmap is copied through a rotation matrix. At 90 or 270
    // degrees, width and height swap, so 1000x750 becomes 750x1000.
    if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/** Drops every trigger whose name starts with `room_fts_content_sync_`. */
fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    // All trigger names are collected first, and use closes the SELECT statement before any DROP
    // runs. No statement over sqlite_master stays open while the schema changes.
    val triggers = buildList {
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
                add(statement.getText(0))
            }
        }
    }
    for (name in triggers) {
        // The prefix check is case-sensitive. IF EXISTS keeps a trigger that is already gone from
        // making the statement fail.
        if (name.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS $name")
        }
    }
}

/**
 * Runs [block] through the database connection when the first three checks
 * hold, otherwise in the transaction or scope context of [db].
 */
suspend fun runWithDatabaseContext(
    block: (Any?) -> Any?,
    db: RoomDatabase,
    readOnly: Boolean,
    useTransactionContext: Boolean,
): Any? {
    // useConnection is used only when all three checks hold. Otherwise the block is dispatched on a
    // coroutine context chosen below.
    if (db.inCompatibilityMode() && db.isOpenInternal && db.inTransaction()) {
        // Runs block on the caller's coroutine, passing the raw connection unwrapped from
        // RawConnectionAccessor.
        return db.internalPerform(readOnly, useTransactionContext) { connection -> block((connection as RawConnectionAccessor).rawConnection) }
    }
    // Example: in compatibility mode with no TransactionElement and useTransactionContext false,
    // the database's coroutine scope context is used. Outside compatibility mode, that scope
    // context is always used.
    val context = if (db.inCompatibilityMode()) {
        // In compatibility mode, if the caller's context already holds a TransactionElement, its
        // transaction dispatcher is reused.
        val transactionElement = coroutineContext[TransactionElement]
        if (transactionElement != null) {
            transactionElement.transactionDispatcher
        } else if (useTransactionContext) db.getTransactionContext() else db.getCoroutineScope().coroutineContext
    } else {
        db.getCoroutineScope().coroutineContext
    }
    // internalPerform runs on the chosen context, and block's result is returned unchanged.
    return withContext(context) { db.internalPerform(readOnly, useTransactionContext) { connection -> block((connection as RawConnectionAccessor).rawConnection) } }
}

/**
 * A blocking query. The two assertions throw when called on the main thread or inside a suspending
 * transaction. The query then goes through the open helper's writable database, so the first call
 * can open or create the database.
 */
fun queryCursor(db: RoomDatabase, query: SupportSQLiteQuery): Cursor {
    db.assertNotMainThread()
    db.assertNotSuspendingTransaction()
    return db.openHelper.writableDatabase.query(query)
}

/** Resolves [attr] from the platform activity animation style, or -1. */
fun resolveActivityAnimation(context: Context, attr: Int): Int {
    // Reads a single attribute from the platform Animation_Activity style. Index 0 refers to attr
    // because it is the only entry in the array.
    val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    // Returns -1 when the style leaves attr undefined. The array is recycled only after reading,
    // because a recycled TypedArray must not be used.
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}
