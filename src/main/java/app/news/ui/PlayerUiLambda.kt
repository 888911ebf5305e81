@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.news.ui

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.Transition as VisibilityTransition
import bridge.ColorParser
import bridge.LocalEventListener
import bridge.EventListener
import app.bridge.ParserContext
import app.bundle.InvokeWrapper
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import app.deferred.DeferredAction
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.HorizontalAlignElement as HorizontalAlignModifier
import androidx.compose.foundation.layout.RowScope as OutlinedButtonScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.LayoutWeightElement as WeightModifier
import com.airbnb.lottie.compose.LottieClipSpec.Progress as PlaybackSpeed
import com.airbnb.lottie.compose.LottieCompositionSpec.RawRes as RawResSpec
import com.airbnb.lottie.LottieComposition as AnimationComposition
import app.material.MaterialHelpers
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import app.motion.MotionToken
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeKeys
import app.prefs.drawParagraph
import androidx.compose.ui.res.colorResource
import app.progress.ExitCallback
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem as RouteEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState as MutableValue
import app.state.ArticleSaveViewModel
import app.state.StateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.widgets.FooterViews
import app.ui3.ArrowRightIcon
import app.ui3.ComposeComponents
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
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
     * Each case casts receiver, arg1, arg2 and captured to its own types, so a wrong caseIndex or
     * captured value fails with ClassCastException. Cases 5 and 9 return a Modifier and the rest
     * return Unit.
     */
    override fun invoke(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // Sentinel for an empty remembered slot, which is what a slot holds on first composition.
        val empty = ComposerCompanion.Empty
        val m = Modifier
        return when (caseIndex) {
            0 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as AnimatedVisibilityScope
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                val fillMaxSize = Modifier.fillMaxSize()
                composer.startReplaceGroup(5004770)
                val onDismiss = captured as Function0<*>
                val dismissChanged = composer.changed(onDismiss)
                var value5 = composer.rememberedValue()
                // The click wrapper is rebuilt only when onDismiss changes or the slot is empty,
                // so recomposition keeps the same instance.
                if (dismissChanged || value5 === empty) {
                    value5 = InvokeWrapper(4, onDismiss)
                    composer.updateRememberedValue(value5)
                }
                val onClick = value5 as Function0<*>
                // Closes the replace group opened just above; every startReplaceGroup here must be
                // paired with endReplaceGroup().
                composer.endReplaceGroup()
                // Box: clickable background filling the whole size
                val boxModifier = fillMaxSize.clickable(onClick = onClick as () -> Unit).background(
                    (@Composable { colorResource(2131100497) } as (Composer, Int) -> ColorValue)(composer, 0),
                    RectangleShape,
                )
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = composer.compositeKeyHashCode.hashCode()
                val compositionContext = composer.currentCompositionLocalMap
                val materialized = composer.materialize(boxModifier)
                val node = NodeKeys.Constructor
                composer.startReusableNode()
                // On first composition the box node is created; on recomposition the existing node
                // is reused, and the setters below update it.
                if (composer.inserting) {
                    composer.createNode(node)
                } else {
                    composer.useNode()
                }
                // The node gets its measure policy, composition locals, key hash and modifier, in
                // that order.
                Updater<ComposeUiNode>(composer).set(boxPolicy, NodeKeys.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionContext, NodeKeys.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, NodeKeys.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materialized, NodeKeys.SetModifier)
                // Column with the animation and the prompt text
                val columnModifier = with(BoxScopeInstance) {
                    m.wrapContentHeight().then(m.fillMaxWidth()).align(
                    Alignment.Center,
                ) }
                val columnPolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
                val hash_2 = composer.compositeKeyHashCode.hashCode()
                val compositionContext_2 = composer.currentCompositionLocalMap
                val materialized_2 = composer.materialize(columnModifier)
                // A second node nested inside the box; it stays open until the first of the two
                // endNode() calls below.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(node)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, NodeKeys.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionContext_2, NodeKeys.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash_2, NodeKeys.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materialized_2, NodeKeys.SetModifier)
                val compositionResult = (@Composable { rememberLottieComposition(RawResSpec(2131886086)) } as (Composer, Int) -> LottieCompositionResult)(composer, 6)
                val centered = Alignment.CenterHorizontally
                val animationModifier = HorizontalAlignModifier(centered)
                (@Composable { LottieAnimation(
                    compositionResult.value as AnimationComposition,
                    animationModifier,
                    clipSpec = PlaybackSpeed(max = 1.0f),
                    iterations = LottieConstants.IterateForever,
                ) } as (Composer, Int) -> Unit)(
                    composer,
                    1572864,
                )
                val textModifier = HorizontalAlignModifier(centered)
                val fontFamily = FontFamily(Font(2131296257))
                val fontSize = 14.sp
                val letterSpacing = 0.02.em
                (@Composable { Text("SVEP UPP FÖR FLER VIDEOS", textModifier, ColorValue.Label, fontSize, fontFamily = fontFamily, letterSpacing = letterSpacing) } as (Composer, Int) -> Unit)(composer, 113271174)
                // The first call closes the column and the second closes the box, in the reverse
                // order they were opened.
                composer.endNode()
                composer.endNode()
                Unit
            }
            1 -> {
                val color = (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                var changed = (arg2 as Number).toInt()
                // If the color's change bits (mask 6) are unset, compare it now and record 4 for
                // changed or 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(color)) 4 else 2)
                }
                // Skipping is only possible when the masked bits equal 18: bit 0x10 set, 2 set and
                // bit 1 clear.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Moves the color's bits 1-3 into bits 4-6 for the callee's second slot; for
                    // example 4 becomes 32.
                    Class.forName("androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt").getDeclaredMethod("IconBox-RPmYEkk", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(null, (captured as RouteEntry).leadingIcon, color.toLong(), composer, changed shl 3 and 0x70)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                // Body runs unless the masked bits equal 16 and the composer allows skipping.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Class.forName("androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28").let { it.getDeclaredMethod("IconBox", Drawable::class.java, Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(it.getField("INSTANCE").get(null), captured as Drawable, composer, 48) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                (receiver as ColorValue).value
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Class.forName("androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28").let { it.getDeclaredMethod("IconBox", android.graphics.drawable.Icon::class.java, Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(it.getField("INSTANCE").get(null), (captured as RemoteAction).icon, composer, 48) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val error = receiver as PlayerError
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(5004770)
                val player = captured as MediaPlayer
                // The retry callback is rebuilt only when a different player instance is captured
                // or the slot is empty.
                val playerChanged = composer.changedInstance(player)
                var value5 = composer.rememberedValue()
                if (playerChanged || value5 === empty) {
                    value5 = ThunkLambda<Unit>(1, player)
                    composer.updateRememberedValue(value5)
                }
                val onRetryLoad = value5 as Function0<*>
                composer.endReplaceGroup()
                // Only the error's change bits (1-3, mask 14) are forwarded.
                (@Composable { PlayerErrorScreen(error, onRetryLoad as () -> Unit) } as (Composer, Int) -> Unit)(composer, changed and 14)
                Unit
            }
            5 -> {
                val modifier = receiver as Modifier
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(-1498516085)
                val spatialSpec = MaterialHelpers.motionSpec(MotionToken.FastSpatial, composer)
                val effectsSpec = MaterialHelpers.motionSpec(MotionToken.FastEffects, composer)
                val converter = Float.VectorConverter
                val transition = captured as VisibilityTransition<Boolean>
                // Start values come from the transition's current state and end values from its
                // target state, so hiding and showing animate in opposite directions.
                val currentVisible = transition.currentState as Boolean
                composer.startReplaceGroup(-1553362193)
                val initialScale = if (currentVisible) 1.0f else 0.8f
                composer.endReplaceGroup()
                val targetState = transition.targetState
                val targetVisible = targetState as Boolean
                composer.startReplaceGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.endReplaceGroup()
                transition.segment
                composer.startReplaceGroup(386845748)
                composer.endReplaceGroup()
                // Scale uses the fast spatial spec; for hidden to visible it runs 0.8 to 1.0.
                val scale = (@Composable { transition.createTransitionAnimation(initialScale, targetScale, spatialSpec, converter, "") } as (Composer, Int) -> State<*>)(composer, 196608)
                val currentShown = transition.currentState as Boolean
                composer.startReplaceGroup(2073045083)
                val initialAlpha = if (currentShown) 1.0f else 0.0f
                composer.endReplaceGroup()
                val targetShown = targetState as Boolean
                composer.startReplaceGroup(2073045083)
                val targetAlpha = if (targetShown) 1.0f else 0.0f
                composer.endReplaceGroup()
                transition.segment
                composer.startReplaceGroup(-281714272)
                composer.endReplaceGroup()
                // Alpha uses the fast effects spec; for hidden to visible it runs 0.0 to 1.0.
                val alpha = (@Composable { transition.createTransitionAnimation(initialAlpha, targetAlpha, effectsSpec, converter, "") } as (Composer, Int) -> State<*>)(composer, 196608)
                // Scale is read twice, once for each axis, and both values are read from the
                // animation state on every composition so the layer follows the animation.
                val layered = modifier.graphicsLayer(
                    (scale.value as Number).toFloat(),
                    (scale.value as Number).toFloat(),
                    (alpha.value as Number).toFloat(),
                )
                composer.endReplaceGroup()
                layered
            }
            6 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as OutlinedButtonScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Skipping is only possible when the masked bits equal 16 and the composer is
                // skipping; otherwise the label is drawn.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                (@Composable { drawParagraph((captured as ButtonModule).label) } as (Composer, Int) -> Unit)(composer, 0)
                Unit
            }
            7 -> {
                val scope = receiver as FlowRowScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // The scope's change bits are filled in only when the caller left them unset.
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
                    // Items without layout details get the plain modifier. Items with layout
                    // details get a line-item modifier, with false passed when the layout is wide.
                    val itemModifier = if (item.getModifier()?.fillWidth != null) {
                        val wide = item.getModifier()?.fillWidth?.wrap == true
                        with(scope) { m.weight(1f, !wide) }
                    } else {
                        m
                    }
                    with(ArrowRightIcon) { item.showThemeAware(itemModifier, composer, 0, 0) }
                }
                Unit
            }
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
                // The column is pinned to the bottom start of the box, with 16 of horizontal
                // padding only.
                val aligned = with(scope) { m.align(Alignment.BottomStart) }
                val padding = 16f
                val columnModifier = aligned.padding(horizontal = padding.dp)
                val columnPolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
                val impl = composer as ComposerImpl
                val hash = impl.compositeKeyHashCode.hashCode()
                val compositionContext = impl.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(NodeKeys.Constructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, NodeKeys.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionContext, NodeKeys.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, NodeKeys.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materialized, NodeKeys.SetModifier)
                val module = captured as MediaModule
                impl.startReplaceGroup(379081299)
                val heading = module.imageText
                if (heading != null) {
                    // The heading is drawn only when present, with 10 of bottom padding.
                    (@Composable { drawParagraph(heading, m.padding(bottom = 10.dp)) } as (Composer, Int) -> Unit)(composer, 48)
                }
                impl.endReplaceGroup()
                impl.startReplaceGroup(379090407)
                val description = module.description
                if (description != null) {
                    // The description is parsed with the parser context from composition locals
                    // and drawn only when present.
                    MaterialHelpers.formattedText(
                        m.padding(bottom = padding.dp).size(30.dp),
                        3,
                        ColorParser.parse(impl.consume(ColorParser.Local) as ParserContext, description),
                        composer,
                        54,
                        0,
                    )
                }
                impl.endReplaceGroup()
                // Closes the column before the overlay, so the overlay is a child of the box and
                // is not stacked in the column.
                impl.endNode()
                val overlay = module.video
                if (overlay != null) {
                    // Passes only the scope's change bits (mask 14).
                    (@Composable { with(ComposeComponents) { scope.VideoPlayButton(overlay) } } as (Composer, Int) -> Unit)(composer, changed and 14)
                }
                Unit
            }
            9 -> {
                var modifier = receiver as Modifier
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(975960299)
                val eventListener = composer.consume(LocalEventListener)
                val viewModel = composer.consume(StateHolder.stateStore) as ArticleSaveViewModel
                // With no clickable, the modifier is returned unchanged and no callbacks are
                // remembered.
                val clickable = captured as Clickable?
                if (clickable != null) {
                    composer.startReplaceGroup(-1633490746)
                    // Each callback is keyed on the instances it captures, so it is rebuilt only
                    // when one of them changes or its slot is empty.
                    val firstChanged = composer.changedInstance(viewModel) or composer.changedInstance(clickable)
                    var first = composer.rememberedValue()
                    if (firstChanged || first === empty) {
                        first = DeferredAction(10, viewModel, clickable)
                        composer.updateRememberedValue(first)
                    }
                    val onFirst = first as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    val secondChanged = composer.changedInstance(eventListener) or composer.changedInstance(clickable)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        second = DeferredAction(11, eventListener, clickable)
                        composer.updateRememberedValue(second)
                    }
                    val onSecond = second as Function0<*>
                    composer.endReplaceGroup()
                    modifier = modifier.then(m.combinedClickable(onLongClick = onFirst as () -> Unit, onClick = onSecond as () -> Unit))
                }
                composer.endReplaceGroup()
                modifier
            }
            10 -> {
                @Suppress("UNUSED_VARIABLE") val scope = receiver as AnimatedVisibilityScope
                val composer = arg1 as ComposerImpl
                @Suppress("UNUSED_VARIABLE") val changed = (arg2 as Number).toInt()
                composer.startReplaceGroup(5004770)
                val state = captured as MutableValue<*>
                val stateChanged = composer.changed(state)
                var value5 = composer.rememberedValue()
                // The progress lambda is rebuilt only when the state object changes or the slot is
                // empty.
                if (stateChanged || value5 === empty) {
                    value5 = ExitCallback(state, 1)
                    composer.updateRememberedValue(value5)
                }
                val progress = value5 as Function0<*>
                composer.endReplaceGroup()
                // The bar fills the full width at a height of 3.
                (@Composable { LinearProgressIndicator(progress as () -> Float, m.fillMaxWidth().height(3.dp)) } as (Composer, Int) -> Unit)(composer, 48)
                Unit
            }
            else -> {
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
                val padding = 8f
                // The 8 padding is applied before alignment, so it insets the column from the
                // bottom centre of the box.
                val aligned = with(scope) { m.padding(padding.dp).align(Alignment.BottomCenter) }
                val fillMaxWidth = Modifier.fillMaxWidth()
                val columnModifier = aligned.then(fillMaxWidth)
                val columnPolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
                val impl = composer as ComposerImpl
                val hash = impl.compositeKeyHashCode.hashCode()
                val compositionContext = impl.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(NodeKeys.Constructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, NodeKeys.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionContext, NodeKeys.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, NodeKeys.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materialized, NodeKeys.SetModifier)
                val paragraph = (captured as VideoItem).paragraph
                impl.startReplaceGroup(-1113866499)
                if (paragraph != null) {
                    // A weight must be greater than zero or IllegalArgumentException is thrown.
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    (@Composable { drawParagraph(paragraph, WeightModifier(1.0f, false).then(fillMaxWidth)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                impl.endReplaceGroup()
                // Puts 8 of space between the optional paragraph and the footer.
                (@Composable { Spacer(m.height(padding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                FooterViews.footer(composer, 0)
                // Closes the column node opened above.
                impl.endNode()
                Unit
            }
        }
    }
}
