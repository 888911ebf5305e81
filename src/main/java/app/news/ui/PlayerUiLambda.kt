/*
 * Holds twelve composable bodies behind one callable and picks one by caseIndex on each call. Each
 * body casts the three untyped arguments to the receiver, composer and changed-flags integer it
 * expects, so a wrong type fails with ClassCastException. Most bodies emit layout nodes or call
 * other composables and return Unit, while cases 5 and 9 build and return a Modifier. Every
 * startReplaceGroup is paired with end(false) and every startReusableNode with end(true).
 * Remembered lambdas are rebuilt only when their key reports a change or the slot still holds the
 * Empty sentinel.
 */
package app.news.ui

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import app.support.AnimationComposables
import app.anim.CompositionLoader
import app.animation.TransitionAnimations
import app.animation.VectorConverters
import app.animation.VisibilityTransition
import bridge.ColorParser
import bridge.DefaultRegistries
import bridge.EventListener
import app.bridge.ParserContext
import app.bundle.InvokeWrapper
import app.checks.KotlinChecks
import app.content.LayoutModifiers
import app.deferred.DeferredAction
import app.graphics.ColorValue
import app.graphics.Graphics
import app.keys.LayoutApplier
import app.layout.Arrangement
import app.layout.BoxLayout
import app.layout.BoxScope
import app.layout.BoxScopeInstance
import app.layout.ColumnAlignment
import app.layout.ContentDefaults
import app.layout.FlowRowScope
import app.layout.HorizontalAlignModifier
import app.layout.OutlinedButtonScope
import app.layout.PaddingKt
import app.layout.WeightModifier
import app.lottie.PlaybackSpeed
import app.lottie.RawResSpec
import app.lottiemodel.AnimationComposition
import app.material.MaterialHelpers
import app.material.ProgressViews
import ui.layout.TextDialog
import app.motion.MotionToken
import app.node.NodeKeys
import app.prefs.ParagraphViews
import app.progress.ExitCallback
import bridge.RouteEntry
import app.runtime.ComposeUpdater
import app.runtime.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerImpl
import app.runtime.MutableValue
import app.state.ArticleSaveViewModel
import app.state.StateHolder
import app.toolbar.ToolbarIconLoader
import app.toolbar.ToolbarIcons
import app.ui.Alignment
import app.ui.Modifier
import app.ui.ModifierLayout
import app.visibility.AnimatedVisibilityScope
import app.widgets.FontResources
import app.widgets.Fonts
import app.widgets.FooterViews
import app.widgets.ItemViews
import app.widgets.Overlays
import app.widgets.TextUnits
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.ui.widgets.PlayerErrorScreen
import unnamed.ThunkLambda
import viewmodels.ButtonModule
import viewmodels.Clickable
import viewmodels.Flow
import viewmodels.MediaModule
import viewmodels.VideoItem

/**
 * Composable content lambdas; [caseIndex] selects the body and [captured] holds its captured value.
 */
class PlayerUiLambda(
    val caseIndex: Int,
    val captured: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Skip paths return Unit early right after skipToGroupEnd, before any group or node is
     * started, so nothing is left open.
     */
    override fun invoke(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // rememberedValue yields this sentinel for a slot that has not been written yet, which
        // forces the first build in each remember check below.
        val empty = ComposerCompanion.Empty
        // m is the bare Modifier and starts each new modifier chain in the bodies below.
        val m = Modifier
        return when (caseIndex) {
            // Full-size overlay: a clickable, colored box whose click calls the captured dismiss
            // callback, holding a full-width column centered in it with an animation and a prompt
            // text.
            0 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as AnimatedVisibilityScope
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                val fillMaxSize = ContentDefaults.FillMaxSize
                // This replace group wraps only the remembered click lambda and is closed right
                // after it, before any node is emitted.
                composer.startReplaceGroup(5004770)
                val onDismiss = captured as Function0<*>
                val dismissChanged = composer.changed(onDismiss)
                var value5 = composer.rememberedValue()
                // The wrapper is rebuilt when onDismiss differs from the last composition or the
                // slot is still Empty; otherwise the stored wrapper is reused, so the click
                // handler keeps its identity across recompositions.
                if (dismissChanged || value5 === empty) {
                    value5 = InvokeWrapper(4, onDismiss)
                    composer.updateRememberedValue(value5)
                }
                val onClick = value5 as Function0<*>
                composer.end(false)
                // Box: clickable background filling the whole size
                val boxModifier = LayoutModifiers.background(
                    LayoutModifiers.clickable(fillMaxSize, false, null, onClick, 15),
                    ParagraphViews.resolveColor(composer, 2131100497),
                    Graphics.RectangleShape,
                )
                // The box places children at TopStart, but the column below overrides this with
                // its own Center alignment.
                val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.TopStart, false)
                // The key hash and composition locals are captured before the node starts, then
                // written into it together with the materialized modifier.
                val hash = composer.compositeKeyHash.hashCode()
                val compositionContext = composer.currentCompositionLocalMap
                val materialized = ModifierLayout.materialize(composer, boxModifier)
                val node = NodeKeys.Constructor
                composer.startReusableNode()
                // A new node is created while inserting and the existing one is reused otherwise;
                // the setters below update it in either case.
                if (composer.inserting) {
                    composer.createNode(node)
                } else {
                    composer.useNode()
                }
                ComposeUpdater.set(NodeKeys.SetMeasurePolicy, boxPolicy, composer)
                ComposeUpdater.set(NodeKeys.SetCompositionLocalMap, compositionContext, composer)
                ComposeUpdater.setCompositeKeyHash(composer, hash, NodeKeys.SetCompositeKeyHash)
                ComposeUpdater.applyChange(composer, NodeKeys.ApplyOnChange)
                ComposeUpdater.set(NodeKeys.SetModifier, materialized, composer)
                // Column with the animation and the prompt text
                val columnModifier = BoxScopeInstance.align(
                    ContentDefaults.wrapContentHeight(m, 3).then(ContentDefaults.FillMaxWidth),
                    Alignment.Center,
                )
                val columnPolicy = ColumnAlignment.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val hash_2 = composer.compositeKeyHash.hashCode()
                val compositionContext_2 = composer.currentCompositionLocalMap
                val materialized_2 = ModifierLayout.materialize(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(node)
                } else {
                    composer.useNode()
                }
                ComposeUpdater.set(NodeKeys.SetMeasurePolicy, columnPolicy, composer)
                ComposeUpdater.set(NodeKeys.SetCompositionLocalMap, compositionContext_2, composer)
                LayoutApplier.setKeyHashAndApply(hash_2, composer, NodeKeys.SetCompositeKeyHash, composer, NodeKeys.ApplyOnChange)
                ComposeUpdater.set(NodeKeys.SetModifier, materialized_2, composer)
                // The animation composition is loaded from a raw resource, then played at speed
                // 1.0 and centered horizontally in the column.
                val compositionResult = CompositionLoader.rememberComposition(RawResSpec(2131886086), composer, 6)
                val centered = Alignment.CenterHorizontally
                val animationModifier = HorizontalAlignModifier(centered)
                AnimationComposables.animation(
                    compositionResult.value as AnimationComposition,
                    animationModifier,
                    PlaybackSpeed(1.0f),
                    false,
                    composer,
                    1572864,
                    0,
                    2097068,
                )
                val textModifier = HorizontalAlignModifier(centered)
                // Text style: a font from a font resource, 14 sp size and 0.02 em letter spacing,
                // centered horizontally like the animation.
                val fontFamily = Fonts.fontFamily(FontResources.font(2131296257, null, 14))
                val fontSize = TextUnits.sp(14)
                val letterSpacing = TextUnits.em(0.02)
                TextDialog.text("SVEP UPP FÖR FLER VIDEOS", textModifier, ColorValue.Label, fontSize, null, fontFamily, letterSpacing, null, null, 0L, 0, false, 0, 0, null, composer, 113271174, 0, 261736)
                // The first end(true) closes the column node and the second closes the box, in
                // reverse order of how they were started.
                composer.end(true)
                composer.end(true)
                Unit
            }
            // Draws a toolbar icon tinted with the receiver color. If the caller left the color's
            // change bits (mask 6) unset, they are filled from composer.changed: 4 for changed, 2
            // for unchanged.
            1 -> {
                val color = (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                var changed = (arg2 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(color)) 4 else 2)
                }
                // The second argument is false only when the bits under 0x13 equal 18. For
                // example, changed 18 (color unchanged plus bit 4) gives false. When shouldExecute
                // returns false, the group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The shift moves bits 1 to 3 up to bits 4 to 6 and drops bit 0. For example,
                    // changed 4 becomes 32, and bit 0 becomes 8, which the 0x70 mask removes.
                    ToolbarIcons.tinted(color, composer, (captured as RouteEntry).content, changed shl 3 and 0x70)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws the captured Drawable as a toolbar icon. Under mask 0x11, changed 16 passes
            // false to shouldExecute and changed 17 passes true.
            2 -> {
                (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ToolbarIconLoader.drawable(captured as Drawable, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Uses the same flag test as case 2 but draws the icon of the captured RemoteAction.
            3 -> {
                (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ToolbarIconLoader.icon((captured as RemoteAction).icon, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shows the player error screen for the receiver error, with a retry callback
            // remembered for each player.
            4 -> {
                val error = receiver as PlayerError
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(5004770)
                val player = captured as MediaPlayer
                // The retry thunk is keyed on the captured player through changedInstance, so
                // passing a different player rebuilds it.
                val playerChanged = composer.changedInstance(player)
                var value5 = composer.rememberedValue()
                if (playerChanged || value5 === empty) {
                    value5 = ThunkLambda(1, player)
                    composer.updateRememberedValue(value5)
                }
                val onRetryLoad = value5 as Function0<*>
                composer.end(false)
                // changed and 14 forwards only bits 1 to 3, the error's change flags.
                PlayerErrorScreen(error, onRetryLoad, composer, changed and 14, 0)
                Unit
            }
            // Builds a modifier for a visibility transition. Scale moves between 0.8 and 1.0 with
            // the fast spatial spec, and alpha moves between 0 and 1 with the fast effects spec,
            // both driven by the captured Boolean transition.
            5 -> {
                val modifier = receiver as Modifier
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(-1498516085)
                val spatialSpec = MaterialHelpers.motionSpec(MotionToken.FastSpatial, composer)
                val effectsSpec = MaterialHelpers.motionSpec(MotionToken.FastEffects, composer)
                val converter = VectorConverters.FloatConverter
                val transition = captured as VisibilityTransition
                // Each initial value comes from the current state and each target from the target
                // state. For example, hiding (current true, target false) animates scale from 1.0
                // to 0.8 and alpha from 1.0 to 0.0.
                val currentVisible = transition.transitionState.currentState() as Boolean
                // Every start/end pair in this body is balanced, so adding or removing one changes
                // the group structure the composer records for this call.
                composer.startReplaceGroup(-1553362193)
                val initialScale = if (currentVisible) 1.0f else 0.8f
                composer.end(false)
                val targetState = transition.targetState
                val targetVisible = targetState.value as Boolean
                composer.startReplaceGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.end(false)
                transition.segment()
                composer.startReplaceGroup(386845748)
                composer.end(false)
                val scale = TransitionAnimations.create(transition, initialScale, targetScale, spatialSpec, converter, composer, 196608)
                val currentShown = transition.transitionState.currentState() as Boolean
                composer.startReplaceGroup(2073045083)
                val initialAlpha = if (currentShown) 1.0f else 0.0f
                composer.end(false)
                val targetShown = targetState.value as Boolean
                composer.startReplaceGroup(2073045083)
                val targetAlpha = if (targetShown) 1.0f else 0.0f
                composer.end(false)
                transition.segment()
                composer.startReplaceGroup(-281714272)
                composer.end(false)
                val alpha = TransitionAnimations.create(transition, initialAlpha, targetAlpha, effectsSpec, converter, composer, 196608)
                // The same animated scale feeds both scaleX and scaleY, so the content scales
                // uniformly, and alpha is applied in the same graphics layer.
                val layered = Graphics.graphicsLayer(
                    modifier,
                    (scale.valueState.value as Number).toFloat(),
                    (scale.valueState.value as Number).toFloat(),
                    (alpha.valueState.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064,
                )
                // Closes the outer group opened at the start of this case, then the layered
                // modifier is returned instead of Unit.
                composer.end(false)
                layered
            }
            // Draws the button label text. It skips only when the flags under 0x11 equal 16 and
            // the composer reports skipping; for example, changed 16 while skipping returns Unit
            // early.
            6 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as OutlinedButtonScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                ParagraphViews.drawParagraph((captured as ButtonModule).label, null, null, composer, 0, 6)
                Unit
            }
            // Lays out the captured Flow items in a flow row. The scope's change bits are
            // completed as in case 1 before the skip test on mask 0x13.
            7 -> {
                val scope = receiver as FlowRowScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Worked case: changed 16 with an unchanged scope gives dirty 18, which matches 18
                // under 0x13 and may skip. Changed 0 gives dirty 2 and never skips.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                for (item in (captured as Flow).items) {
                    // Items that have a layout get lineItem with the inverse of wide, so wide
                    // items pass false; items without a layout use the bare Modifier.
                    val itemModifier = if (item.details()?.layout != null) {
                        val wide = item.details()?.layout?.wide == true
                        scope.lineItem(m, !wide)
                    } else {
                        m
                    }
                    ItemViews.item(item, itemModifier, composer, 0, 0)
                }
                Unit
            }
            // Media module caption: a column aligned BottomStart with 16 horizontal padding
            // holding an optional heading and description, then an optional overlay in the box.
            8 -> {
                val scope = receiver as BoxScope
                val composer = arg1 as Composer
                var changed = (arg2 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val aligned = scope.align(m, Alignment.BottomStart)
                val padding = 16f
                val columnModifier = PaddingKt.paddingHorizontal(aligned, padding, 0.0f, 2)
                val columnPolicy = ColumnAlignment.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer as ComposerImpl
                val hash = impl.compositeKeyHash.hashCode()
                val compositionContext = impl.currentCompositionLocalMap
                val materialized = ModifierLayout.materialize(composer, columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(NodeKeys.Constructor)
                } else {
                    impl.useNode()
                }
                ComposeUpdater.set(NodeKeys.SetMeasurePolicy, columnPolicy, composer)
                ComposeUpdater.set(NodeKeys.SetCompositionLocalMap, compositionContext, composer)
                ComposeUpdater.setCompositeKeyHash(composer, hash, NodeKeys.SetCompositeKeyHash)
                ComposeUpdater.applyChange(composer, NodeKeys.ApplyOnChange)
                ComposeUpdater.set(NodeKeys.SetModifier, materialized, composer)
                val module = captured as MediaModule
                // Each nullable part sits in its own replace group, so the group structure stays
                // the same whether heading or description is null.
                impl.startReplaceGroup(379081299)
                val heading = module.heading
                if (heading != null) {
                    ParagraphViews.drawParagraph(heading, PaddingKt.paddingEdges(m, 0.0f, 0.0f, 0.0f, 10f, 7), null, composer, 48, 4)
                }
                impl.end(false)
                impl.startReplaceGroup(379090407)
                val description = module.description
                if (description != null) {
                    // The description is parsed with the ParserContext read from the ColorParser
                    // composition local before it is passed to formattedText.
                    MaterialHelpers.formattedText(
                        ContentDefaults.size(PaddingKt.paddingEdges(m, 0.0f, 0.0f, 0.0f, padding, 7), 30f),
                        3,
                        ColorParser.parse(impl.consume(ColorParser.Local) as ParserContext, description),
                        composer,
                        54,
                        0,
                    )
                }
                impl.end(false)
                // end(true) closes the column node before the overlay, so the overlay is emitted
                // into the box scope and not into the column.
                impl.end(true)
                val overlay = module.overlay
                if (overlay != null) {
                    // changed and 14 forwards the box scope's change bits to the overlay.
                    Overlays.overlay(scope, overlay, composer, changed and 14)
                }
                Unit
            }
            // Builds a click modifier. When the captured Clickable is null, the receiver modifier
            // is returned unchanged; otherwise a clickable pair with two remembered actions is
            // appended to it.
            9 -> {
                var modifier = receiver as Modifier
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(975960299)
                // Both composition locals are read on every call, even when the Clickable is null.
                val eventListener = composer.consume(DefaultRegistries.Local) as EventListener
                val viewModel = composer.consume(StateHolder.Local) as ArticleSaveViewModel
                val clickable = captured as Clickable?
                if (clickable != null) {
                    composer.startReplaceGroup(-1633490746)
                    // The infix or evaluates both changedInstance calls every time, so the same
                    // comparisons run on each composition whatever the first one returns.
                    val firstChanged = composer.changedInstance(viewModel) or composer.changedInstance(clickable)
                    var first = composer.rememberedValue()
                    if (firstChanged || first === empty) {
                        // The first action captures the view model and the clickable; the second,
                        // below, captures the event listener and the clickable.
                        first = DeferredAction(10, viewModel, clickable)
                        composer.updateRememberedValue(first)
                    }
                    val onFirst = first as Function0<*>
                    composer.end(false)
                    composer.startReplaceGroup(-1633490746)
                    val secondChanged = composer.changedInstance(eventListener) or composer.changedInstance(clickable)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        second = DeferredAction(11, eventListener, clickable)
                        composer.updateRememberedValue(second)
                    }
                    val onSecond = second as Function0<*>
                    composer.end(false)
                    // The pair is built on the bare Modifier and then chained after the receiver
                    // with then, so earlier modifiers keep their order.
                    modifier = modifier.then(LayoutModifiers.clickablePair(m, onFirst, onSecond))
                }
                composer.end(false)
                modifier
            }
            // Shows a linear progress bar 3 high across the full width. Its progress lambda is
            // remembered for the captured state and rebuilt when composer.changed reports a
            // change.
            10 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as AnimatedVisibilityScope
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(5004770)
                val state = captured as MutableValue
                val stateChanged = composer.changed(state)
                var value5 = composer.rememberedValue()
                if (stateChanged || value5 === empty) {
                    value5 = ExitCallback(state, 1)
                    composer.updateRememberedValue(value5)
                }
                val progress = value5 as Function0<*>
                composer.end(false)
                ProgressViews.linearProgress(progress, ContentDefaults.height(ContentDefaults.FillMaxWidth, 3f), 0L, 0L, 0, 0.0f, null, composer, 48)
                Unit
            }
            else -> {
                // Any caseIndex outside 0 to 10, negatives included, lands here: a video item
                // caption column at the bottom centre with 8 padding on every side.
                val scope = receiver as BoxScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18) {
                    val skipper = composer as ComposerImpl
                    if (skipper.skipping) {
                        skipper.skipToGroupEnd()
                        return Unit
                    }
                }
                // The same 8 serves as the outer padding and as the spacer height above the
                // footer.
                val padding = 8f
                val aligned = scope.align(PaddingKt.paddingAll(m, padding), Alignment.BottomCenter)
                val fillMaxWidth = ContentDefaults.FillMaxWidth
                val columnModifier = aligned.then(fillMaxWidth)
                val columnPolicy = ColumnAlignment.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer as ComposerImpl
                val hash = impl.compositeKeyHash.hashCode()
                val compositionContext = impl.currentCompositionLocalMap
                val materialized = ModifierLayout.materialize(composer, columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(NodeKeys.Constructor)
                } else {
                    impl.useNode()
                }
                ComposeUpdater.set(NodeKeys.SetMeasurePolicy, columnPolicy, composer)
                ComposeUpdater.set(NodeKeys.SetCompositionLocalMap, compositionContext, composer)
                ComposeUpdater.setCompositeKeyHash(composer, hash, NodeKeys.SetCompositeKeyHash)
                ComposeUpdater.applyChange(composer, NodeKeys.ApplyOnChange)
                ComposeUpdater.set(NodeKeys.SetModifier, materialized, composer)
                val paragraph = (captured as VideoItem).paragraph
                impl.startReplaceGroup(-1113866499)
                if (paragraph != null) {
                    if (!(1.0f > 0.0)) {
                        KotlinChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The paragraph gets weight 1.0 and full width, and is drawn only when the
                    // video item has one, inside a group that exists either way.
                    ParagraphViews.drawParagraph(paragraph, WeightModifier(1.0f, false).then(fillMaxWidth), null, composer, 0, 4)
                }
                impl.end(false)
                // The spacer and footer always follow, whether or not the paragraph was drawn.
                PaddingKt.spacer(composer, ContentDefaults.height(m, padding))
                FooterViews.footer(composer, 0)
                // Closes the column node started above.
                impl.end(true)
                Unit
            }
        }
    }
}
