/*
 * A three-argument function object carries four captured values, and caseIndex decides how each
 * value is cast and used. Case 0 reads label text from a composable and hands it on to
 * ColorsStateHolder.content. Case 1 builds the consent screen as nested layout nodes (box, row and
 * column) holding a category list and a button bar, then shows a detail for one selected purpose.
 * Case 2 returns a modifier that draws a selection only when several settings and state checks
 * pass. The fallback shows one category row inside a lazy list. Nodes opened with
 * startReusableNode are closed with end(true), and replace groups are closed with end(false).
 * These opens and closes must stay balanced and in order on every path.
 */
package app.ui

import app.consent.screen.ConsentButtons
import consent.ConsentScreens
import app.consent.state.ConsentLoading
import app.consent.state.ConsentState
import app.consent.state.ConsentStateLoaded
import app.consent.ui.ConsentColors
import app.consent.ui.ConsentTypography2
import app.consent3.ConsentCategory
import app.consent3.ConsentPurpose
import app.consent3.ConsentUiState
import app.content.LayoutApplier
import app.content.SwitchLambda
import app.diagnostics.Logger2
import app.draw.DrawModifiers
import app.exceptions.ConstraintException
import app.focus.Checks
import app.graphics.ColorKt
import app.graphics.ColorToken
import app.icons.MessageFormatter
import app.lambda.BaseEventFactory
import app.lambda.TextFieldController
import app.layout.Arrangement
import app.layout.ColumnAlignment
import app.layout.ContentPadding
import app.layout.Layouts
import app.layout.Paddings
import app.layout.RowLayout
import app.layout.SizeModifiers
import app.layout.WeightModifier
import app.layout.util.LayoutErrors
import app.lazy.ConsentScreenKt
import icons.LazyItemScope
import app.modifier.Alignment
import app.modifier.Modifier
import app.modifier.ModifierLayout
import app.node.NodeKeys
import app.platform.SettingsRepository
import app.platform.SettingsRepositoryImpl
import app.platform.ThemeKeys
import app.runtime.ComposeUpdater
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.FontSizeSource
import app.runtime.IntState
import app.selection.SelectionDrawer
import app.state.ToggleState
import app.support.BundleReader
import app.support.ConsentButtonBar
import app.support.ConsentItemRow
import app.support.ConsentUtils
import app.text.ToggleEffect
import app.text.ZoneId2
import app.textinput.OffsetMapper
import app.textinput.TopLevelStyle
import app.textlayout.SelectionRange

/** Composable lambdas with four captured values; [caseIndex] selects the body. */
class ScaffoldContentLambda : Function3<Any, Any, Any, Any> {
    /**
     * This picks the body to run. The first constructor always sets it to 0.
     */
    val caseIndex: Int
    /**
     * This holds a composable that yields a String in case 0, a ConsentState in case 1, a
     * ColorToken in case 2 and a BundleReader in the fallback.
     */
    val label: Any
    /**
     * This is cast to ComposableSlotList in case 0, ConsentColors in case 1, ZoneId2 in case 2 and
     * ConsentCategory in the fallback.
     */
    val stateHolder: Any
    /**
     * This is cast to Function3 in case 0, ConsentTypography2 in case 1, TopLevelStyle in case 2
     * and Function1 in the fallback.
     */
    val source: Any
    /**
     * This is cast to Function0 in case 0, a Function1 listener in case 1, OffsetMapper in case 2
     * and Function1 in the fallback.
     */
    val action: Any

    constructor(label: Function2<*, *, *>, stateHolder: ComposableSlotList, source: Function3<*, *, *, *>, action: Function0<*>) {
        this.caseIndex = 0
        this.label = label
        this.stateHolder = stateHolder
        this.source = source
        this.action = action
    }

    /**
     * The caller must pass values whose types match the casts of the chosen case. A mismatch only
     * shows up as a ClassCastException when the object is invoked.
     */
    constructor(label: Any, stateHolder: Any, source: Any, action: Any, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.label = label
        this.stateHolder = stateHolder
        this.source = source
        this.action = action
    }

    override fun invoke(param1: Any, param2: Any, param3: Any): Any {
        return when (caseIndex) {
            0 -> {
                val amount = param1 as SettingsFragment
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                var localFlags = flags
                // This uses the same change-flag scheme as the other content lambdas: mask 6 clear
                // means the composer is asked, and the result adds 4 for changed or 2 for
                // unchanged.
                if (localFlags and 6 == 0) {
                    localFlags = localFlags or if (composer.changed(amount)) {
                        4
                    } else {
                        2
                    }
                }

                if (composer.shouldExecute(localFlags and 1, localFlags and 19 != 18)) {
                    // The label is computed during composition. Blank text is only reported, and
                    // rendering carries on with it.
                    val text = (label as Function2<Composer, Int, String>).invoke(composer, 0)
                    if (text.isBlank()) {
                        Logger2.report("Label must not be blank")
                    }
                    stateHolder as ComposableSlotList
                    val content = ColorsStateHolder.content
                    // Shifting left by 9 and masking with 7168 moves bits 1 to 3 of the flags into
                    // bits 10 to 12. For example, a changed state of 4 becomes 2048.
                    content.invoke(text, true, amount, source as Function3<*, *, *, *>, action as Function0<*>, composer, localFlags shl 9 and 7168)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val padding = param1 as ContentPadding
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                var localFlags = flags
                if (localFlags and 6 == 0) {
                    localFlags = localFlags or if (composer.changed(padding)) {
                        4
                    } else {
                        2
                    }
                }

                if (composer.shouldExecute(localFlags and 1, localFlags and 19 != 18)) {
                    // Remembered values are read back in the order they were stored. The sequence
                    // of rememberedValue and updateRememberedValue calls in this case therefore
                    // has to stay the same on every pass.
                    var state = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (state === empty) {
                        // This starts at index 0 into purposes. With no purposes, the detail
                        // further down is left out.
                        state = FontSizeSource(0)
                        composer.updateRememberedValue(state)
                    }
                    val consentStateWrapper = state as IntState
                    var nextVal = composer.rememberedValue()
                    if (nextVal === empty) {
                        // The lambda wraps the remembered index state. It is created once and
                        // passed to the category list.
                        nextVal = SwitchLambda(5, consentStateWrapper)
                        composer.updateRememberedValue(nextVal)
                    }
                    val messageFormatter = nextVal as Function1<*, *>
                    val modifier3 = Paddings.padding(Modifier, padding)

                    // Outer box node
                    val measurePolicy = Layouts.boxMeasurePolicy(Alignment.topStart, false)
                    // The compound key hash is folded from a Long to an Int. The result is stored
                    // on the node only when it differs from the remembered value.
                    val cacheHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionLocalMap = composer.currentLocals()
                    val cacheKey = ModifierLayout.materialize(composer, modifier3)
                    val positionedNodeTracker = NodeKeys.factory
                    // When inserting, a new node is created with the factory. Otherwise the
                    // existing node at this position is reused, and the setters below update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(positionedNodeTracker)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(NodeKeys.setMeasurePolicy, measurePolicy, composer)
                    ComposeUpdater.set(NodeKeys.setLocals, compositionLocalMap, composer)
                    val snapshotObserver = NodeKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != cacheHash) {
                        MessageFormatter.updateKeyHash(cacheHash, composer, cacheHash, snapshotObserver)
                    }
                    ComposeUpdater.set(NodeKeys.setModifier, cacheKey, composer)

                    val loaded = label as ConsentState
                    // The loading state shows only an indicator. Any state that is neither loading
                    // nor loaded closes its empty group first, so the groups stay balanced, and
                    // then throws.
                    if (loaded == ConsentLoading) {
                        composer.startReplaceGroup(474680437)
                        BaseEventFactory.indicator(composer, 0)
                        composer.end(false)
                    } else {
                        if (loaded !is ConsentStateLoaded) {
                            composer.startReplaceGroup(474682429)
                            composer.end(false)
                            throw ConstraintException(0, 0)
                        }
                        composer.startReplaceGroup(1830360735)
                        val consentScreen = ConsentScreenKt.rememberListState(0, 0, composer, 3)
                        // The full item list goes to the list view, but only its ConsentCategory
                        // entries supply purposes, kept in category order. For example, categories
                        // with 2 and 3 purposes give 5 purposes, and index 0 points to the first
                        // category's first purpose.
                        val categories = (loaded.uiState as ConsentUiState).items
                        val consentCategoryList = ArrayList<ConsentCategory>()
                        for (item in categories) {
                            if (item is ConsentCategory) {
                                consentCategoryList.add(item)
                            }
                        }
                        val purposes = ArrayList<Any?>()
                        for (category in consentCategoryList) {
                            purposes.addAll(category.purposes)
                        }
                        // This reader is remembered once. It is then shared by the category list
                        // and the focus link set up further down.
                        var consentStateFlow = composer.rememberedValue()
                        if (consentStateFlow === empty) {
                            consentStateFlow = BundleReader()
                            composer.updateRememberedValue(consentStateFlow)
                        }
                        val bundleReader = consentStateFlow as BundleReader

                        // Row node filling the box
                        val nextVal2 = SizeModifiers.fillMaxSize
                        val arrangement = RowLayout.measurePolicy(Arrangement.start, Alignment.top, composer, 0)
                        val cacheHash2 = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val compositionLocalMap2 = composer.currentLocals()
                        val cacheKey2 = ModifierLayout.materialize(composer, nextVal2)
                        val nodeFactory = NodeKeys.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeKeys.setMeasurePolicy
                        ComposeUpdater.set(setMeasurePolicy, arrangement, composer)
                        val setLocals = NodeKeys.setLocals
                        ComposeUpdater.set(setLocals, compositionLocalMap2, composer)
                        val setKeyHash = NodeKeys.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != cacheHash2) {
                            MessageFormatter.updateKeyHash(cacheHash2, composer, cacheHash2, setKeyHash)
                        }
                        val setModifier = NodeKeys.setModifier
                        ComposeUpdater.set(setModifier, cacheKey2, composer)
                        val colors = stateHolder as ConsentColors
                        val color = ColorKt.rectangleShape
                        val background = LayoutApplier.background(Modifier, colors.listBackground, color)
                        // A weight of 1.0 always passes this check, so the error branch is never
                        // reached here.
                        if (!(1.0f > 0.0)) {
                            LayoutErrors.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // The row's child is given the list background, a filling weight of 1 and
                        // the maximum size, in that order.
                        val modifier4 = background.then(WeightModifier(1.0f, true)).then(nextVal2)

                        // Column node with the list and the button bar
                        val measurePolicy2 = ColumnAlignment.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        val cacheHash3 = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val compositionLocalMap3 = composer.currentLocals()
                        val cacheKey3 = ModifierLayout.materialize(composer, modifier4)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUpdater.set(setMeasurePolicy, measurePolicy2, composer)
                        ComposeUpdater.set(setLocals, compositionLocalMap3, composer)
                        if (composer.inserting || composer.rememberedValue() != cacheHash3) {
                            MessageFormatter.updateKeyHash(cacheHash3, composer, cacheHash3, setKeyHash)
                        }
                        ComposeUpdater.set(setModifier, cacheKey3, composer)
                        if (!(1.0f > 0.0)) {
                            LayoutErrors.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val container = WeightModifier(1.0f, true)
                        val horizontal = ConsentScreens.horizontalPadding
                        val vertical = ConsentScreens.verticalPadding
                        val listPadding = Paddings.paddingValues(horizontal, 0.0f, horizontal, vertical, 2)
                        val textStyle = (source as ConsentTypography2).text.body
                        val contentListener = action as Function1<*, *>

                        // The list gets the weighted container, the remembered list state, the
                        // padding, every item, the action listener, the index-updating lambda and
                        // the shared reader.
                        ConsentUtils.categoryList(container, consentScreen, listPadding, categories, contentListener, messageFormatter, bundleReader, textStyle, true, composer, 102433152, 0)
                        // The button bar's content lambda is remembered under a fixed key and
                        // built from the same listener the list uses.
                        ConsentButtonBar.show(
                            LayoutApplier.styled(
                                Paddings.paddingSides(LayoutApplier.background(Modifier, colors.actionsBackground, color), 0.0f, 24f, 0.0f, 28f, 5)
                                    .then(SizeModifiers.fillMaxWidth)
                            ),
                            ComposableLambdas.rememberLambda(-1577697289, ConsentButtons(0, contentListener), composer),
                            composer,
                            48
                        )
                        // This closes the column node that holds the list and the button bar.
                        composer.end(true)

                        var bundle1 = composer.rememberedValue()
                        if (bundle1 === empty) {
                            bundle1 = BundleReader()
                            composer.updateRememberedValue(bundle1)
                        }
                        val previousFocus = bundle1 as BundleReader
                        var bundle2 = composer.rememberedValue()
                        if (bundle2 === empty) {
                            bundle2 = BundleReader()
                            composer.updateRememberedValue(bundle2)
                        }
                        val nextFocus = bundle2 as BundleReader
                        if (!(1.0f > 0.0)) {
                            LayoutErrors.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // The weighted modifier is linked with the list's reader and the two
                        // readers remembered just above it.
                        val currentCategory = Checks.linkFocus(WeightModifier(1.0f, true), previousFocus, bundleReader, nextFocus)
                        val modifierBuilt = Paddings.paddingSides(currentCategory, horizontal, vertical, horizontal, 0.0f, 8)
                        composer.startReplaceGroup(-1853217905)
                        // With no purposes, the detail is left out. Otherwise the remembered
                        // index, which starts at 0, must point inside the purposes list.
                        if (purposes.isNotEmpty()) {
                            TextFieldController.show(
                                modifierBuilt,
                                purposes[(consentStateWrapper as FontSizeSource).intValue()] as ConsentPurpose,
                                nextFocus,
                                composer,
                                0x180
                            )
                        }
                        // These close, in order, the detail's replace group, the row node and the
                        // loaded-state replace group.
                        composer.end(false)
                        composer.end(true)
                        composer.end(false)
                    }
                    // This closes the outer box node on both the loading path and the loaded path.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val constructorTag = param1 as Modifier
                val composer = param2 as ComposerImpl
                param3 as Int
                composer.startReplaceGroup(-84507373)
                // The ToggleState is rebuilt whenever the consumed default value changes, and
                // otherwise kept across passes.
                val selected = composer.consume(ThemeKeys.toggleDefault) as Boolean
                val nextVal = composer.changed(selected)
                var ver = composer.rememberedValue()
                val empty = Composer.Empty
                if (nextVal || ver === empty) {
                    ver = ToggleState(selected)
                    composer.updateRememberedValue(ver)
                }
                val state = ver as ToggleState
                val color = label as ColorToken
                // 16L marks an unspecified color
                val resultModifier = color.value != 16L
                val modifier4: Modifier
                // Selection drawing needs all of these to hold: the settings flag is on, the
                // ZoneId2 is active, the selection is collapsed and the color is specified. Each
                // failing path opens and closes the same empty group key and returns a bare
                // Modifier, not the input.
                if ((composer.consume(ThemeKeys.settings) as SettingsRepository as SettingsRepositoryImpl).enabled.value as Boolean) {
                    val size = stateHolder as ZoneId2
                    if (size.isActive()) {
                        val std = source as TopLevelStyle
                        val stx1 = std.selection
                        if (SelectionRange.isCollapsed(stx1) && resultModifier) {
                            composer.startReplaceGroup(-707487962)
                            val range = SelectionRange(stx1)
                            val stateChanged = composer.changedInstance(state)
                            var effect = composer.rememberedValue()
                            if (stateChanged || effect === empty) {
                                effect = ToggleEffect(state, null)
                                composer.updateRememberedValue(effect)
                            }
                            // The effect is keyed on the text and the selection range, so it runs
                            // again when either one changes.
                            ComposeUpdater.launchedEffect(std.text, range, effect as Function2<*, *, *>, composer)
                            val stateChangedAgain = composer.changedInstance(state)
                            val mapper = action as OffsetMapper
                            // Using or rather than || makes every changed check run on each pass,
                            // which keeps the composer's reads in step. If any input changed, the
                            // drawer is rebuilt.
                            val changed = stateChangedAgain or composer.changedInstance(mapper) or composer.changed(std) or
                                composer.changedInstance(size) or composer.changed(color)
                            var drawer = composer.rememberedValue()
                            if (changed || drawer === empty) {
                                val selectionDrawer = SelectionDrawer(state, mapper, std, size, color, 1)
                                composer.updateRememberedValue(selectionDrawer)
                                drawer = selectionDrawer
                            }
                            // Only this path keeps the input modifier, adding the
                            // draw-with-content step to it.
                            modifier4 = DrawModifiers.drawWithContent(constructorTag, drawer as Function1<*, *>)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-705473241)
                            composer.end(false)
                            modifier4 = Modifier
                        }
                    } else {
                        composer.startReplaceGroup(-705473241)
                        composer.end(false)
                        modifier4 = Modifier
                    }
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    modifier4 = Modifier
                }
                // This closes the replace group opened at the start of case 2, after whichever
                // branch ran.
                composer.end(false)
                modifier4
            }
            else -> {
                param1 as LazyItemScope
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                // The row's focus link uses the label's reader, with BundleReader.Default in both
                // of the other positions. The captured category supplies its purposes, and the
                // last two captured values are passed on as the row's callbacks.
                if (composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    val inputState = BundleReader.Default
                    ConsentItemRow.show(
                        LayoutApplier.styled(Checks.linkFocus(Modifier, label as BundleReader, inputState, inputState)),
                        (stateHolder as ConsentCategory).purposes,
                        source as Function1<*, *>,
                        action as Function1<*, *>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
