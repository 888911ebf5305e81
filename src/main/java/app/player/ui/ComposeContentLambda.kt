/*
 * Runs one of eighteen composable bodies chosen by branchId, each casting the two captured values
 * to the types that branch needs and reading the Composer and an integer flag from its two
 * arguments. Every numbered branch first checks those flags and either renders its content or
 * skips to the end of the current group. Several branches remember a callback or state holder in
 * the composer's slot table and rebuild it only when an input changes or no value is stored yet.
 * Branches 7, 10, 11 and 12 emit a layout node directly, while the others delegate to other
 * composables. Any branchId outside 0 to 17 turns the object into a two-value equality check
 * instead.
 */
package app.player.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.ComposeView
import app.activity.BackDispatcherLocal
import app.animation.AnimatedScope
import app.content.SwitchLambda
import app.colors.ColorService
import app.contact.ui.ContentLambda
import app.feed.ArticleFeed
import app.graphics.IconImage
import app.handlers.ContentFunction2
import app.history.HistoryFragment
import app.history.HistoryViewModel
import app.lambdas.ComposableBlock
import app.lambdas.Utils
import app.layout.Arrangements
import app.layout.BaseEventFactory
import app.layout.ContentDefaults
import app.layout.ContentPadding
import app.layout.LayoutApplier
import app.layout.ModifierBuilder
import app.layout.RowScopes
import app.lists.ItemScope
import app.material.BoxContentScope
import app.material.Content
import app.material.ContentColors
import app.material.ContentStyleProvider
import app.material.IconButtons
import app.material.TextStyleProvider
import app.material.TypographySet
import app.measure.ModifierKt
import viewmodels.Modifiable
import app.model.ToolbarModel
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierLayout
import app.modifier.UiModifier
import app.navigation.Destination
import app.player.ui2.ComposableRequest
import app.player.ui2.PlayerRequest
import app.node.NodeKeys
import app.nodeutil.CompositeKeyHashes
import app.notifications.ContentLoader
import app.notifications.NotificationSettingsFragment
import app.notifications2.NotificationSettingsFragment as NotificationSettingsFragment2
import app.notifications2.TopicItemsLoader
import app.runtime.ComposeUpdater
import app.runtime.MutableValue
import app.content2.ComposeToolbarHost
import app.screens.ScreenComposableSingletons
import app.screens.ScreenContent
import app.semantics.ClickableKt
import app.state.StateCallback
import app.text.ContentFunction
import app.theme2.ThemeUtils
import app.tokens.TextTokens
import app.toolbar.ToolbarContent
import app.ui3.ArrowRightIcon
import app.ui3.ArticleList
import app.ui3.LinkExternalIcon
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.ControllerConfiguration
import se.norsazo.player.ui.screen.PlayerControllerKt
import se.norsazo.player.ui.viewmodel.VideoControllerState
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * Composable lambda bodies selected by [branchId]; the last branch instead compares both
 * arguments with the captured values.
 */
class ComposeContentLambda(
    val branchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the Composer and p2 an integer flag word for branches 0 to 17, and these casts
     * throw if that does not hold; those branches return Unit, while the fallback branch returns a
     * Boolean, which is why the declared return type is Any.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (branchId) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports it may skip; for example flags 6 give 6 and 3 = 2, so a
                // skipping composer jumps to the group end, while flags 5 give 1 and the body
                // always runs.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    composer.startReplaceableGroup(-1633490746)
                    val state = capturedFirst as MutableValue
                    val action = capturedSecond as Function0<Unit>
                    // The infix or evaluates both changed calls on every run, whereas a
                    // short-circuit || would skip the second check whenever the first reported a
                    // change.
                    val invalid = composer.changed(state) or composer.changed(action)
                    var rememberedValue = composer.rememberedValue()
                    // The callback is rebuilt when either input changed or the slot still holds
                    // the Empty marker, which is the case on first composition.
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        // Storing the wrapper lets later recompositions hand iconButton the same
                        // instance until state or action changes.
                        rememberedValue = ComposeContentLambdaRemembered(state, action, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    // The remembered callback goes in as the first argument, and a shared content
                    // lambda supplies the button body.
                    IconButtons.iconButton(rememberedValue as Function0<Unit>, null, false, null, null, null, ComposableSingletons.contentLambda, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val historyFragment = capturedFirst as HistoryFragment
                    // Both lazy values are read on every run that is not skipped, before the
                    // remember group opens.
                    val viewModel = historyFragment.viewModel.value as HistoryViewModel
                    val colorService = historyFragment.colorService.value as ColorService
                    composer.startReplaceableGroup(5004770)
                    // Only a different fragment instance rebuilds the click handler; the feed in
                    // capturedSecond is not part of the check.
                    val invalid = composer.changedInstance(historyFragment)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = SwitchLambda(8, historyFragment)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    // The handler remembered above is passed as the list's Function1 callback,
                    // next to the captured ArticleFeed.
                    ArticleList.drawArticleList(viewModel, capturedSecond as ArticleFeed, colorService, rememberedValue as Function1<Any, Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val fragment = capturedFirst as NotificationSettingsFragment
                    // topicId is null when the fragment has no arguments or the key is absent, and
                    // that null flows into both the change check and the loader.
                    val topicId = fragment.arguments?.getString("local_topics_section_id")
                    composer.startReplaceableGroup(1849434622)
                    var stateHolder = composer.rememberedValue()
                    // Only the Empty check guards this, so the holder starting at null is created
                    // once and kept across recompositions.
                    if (stateHolder === Composer.Companion.Empty) {
                        stateHolder = ComposeUpdater.mutableValue(null)
                        composer.updateRememberedValue(stateHolder)
                    }
                    val stateHolderData = stateHolder as MutableValue
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1746271574)
                    // Both changed calls run on every pass because or does not short-circuit, and
                    // the loader is rebuilt when either the topic id or the fragment instance
                    // changes.
                    val dependency1 = composer.changed(topicId) or composer.changedInstance(fragment)
                    var rememberedEffect = composer.rememberedValue()
                    if (dependency1 || rememberedEffect === Composer.Companion.Empty) {
                        // The loader receives the same state holder that the content lambda gets
                        // below, so both work on one shared instance.
                        rememberedEffect = ContentLoader(topicId, fragment, stateHolderData, null)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    composer.endReplaceableGroup()
                    // The remembered loader is handed to the effect together with topicId.
                    ComposeUpdater.effect(rememberedEffect as Function2<Any, Any, Unit>, topicId, composer)
                    val delegate = fragment.requireLocalDelegates()
                    // Variant 1 of ContentLambda is built from the fragment, the captured
                    // ComposeView and the shared holder, and is remembered under its own block
                    // key.
                    val contentComposable = Utils.rememberBlock(-454666230, ContentLambda(fragment, capturedSecond as ComposeView, stateHolderData, 1), composer)
                    // The fragment's local delegates and the remembered content are passed to
                    // switchContent; most optional arguments are left null or false.
                    ThemeUtils.switchContent(fragment, delegate, null, null, null, null, false, null, contentComposable, composer, 100663296, 126)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    composer.startReplaceableGroup(1849434622)
                    var stateHolder = composer.rememberedValue()
                    if (stateHolder === Composer.Companion.Empty) {
                        // Unlike branch 2, this holder starts as an empty list and is likewise
                        // created only once.
                        stateHolder = ComposeUpdater.mutableValue(emptyList<Any?>())
                        composer.updateRememberedValue(stateHolder)
                    }
                    val stateHolderData = stateHolder as MutableValue
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1633490746)
                    val fragment = capturedFirst as NotificationSettingsFragment2
                    // The loader depends only on the fragment instance, because there is no topic
                    // id here.
                    val dependency1 = composer.changedInstance(fragment)
                    var rememberedEffect = composer.rememberedValue()
                    if (dependency1 || rememberedEffect === Composer.Companion.Empty) {
                        rememberedEffect = TopicItemsLoader(fragment, stateHolderData, null)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    composer.endReplaceableGroup()
                    // Unit is passed where branch 2 passes topicId.
                    ComposeUpdater.effect(rememberedEffect as Function2<Any, Any, Unit>, Unit, composer)
                    val delegate = fragment.requireLocalDelegates()
                    // This branch uses variant 2 of ContentLambda with the list-backed holder.
                    val contentComposable = Utils.rememberBlock(-97129536, ContentLambda(fragment, capturedSecond as ComposeView, stateHolderData, 2), composer)
                    ThemeUtils.switchContent(fragment, delegate, null, null, null, null, false, null, contentComposable, composer, 100663296, 126)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    (capturedFirst as PlayerRequest).content.invoke(capturedSecond as Destination, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    LinkExternalIcon.render(capturedFirst as IconImage, capturedSecond as ComposableBlock, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val destination = capturedFirst as Destination
                    // The destination's payload must be a ComposableRequest, or the cast throws.
                    val composable = destination.destination as ComposableRequest
                    composable.content.invoke(capturedSecond as AnimatedScope, destination, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // The flag test is the same skip rule as in the earlier branches, here expressed
                // through the composer's shouldExecute together with the lowest flag bit.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // The minimum size is applied before the captured padding, so the padding is
                    // added outside that minimum.
                    val modifier = ContentDefaults.minSize(EmptyModifier.instance, Content.minWidth, Content.minHeight)
                    val result = LayoutApplier.padding(modifier, capturedFirst as ContentPadding)
                    // Children of this node are laid out as a row centered horizontally and
                    // aligned vertically by the shared row alignment.
                    val measurePolicy2 = BaseEventFactory.rowMeasurePolicy(Arrangements.center, Alignments.rowAlignment, composer, 54)
                    // Long.hashCode folds the 64-bit key into an Int as high xor low; for example
                    // 0x1_00000002 becomes 1 xor 2 = 3.
                    val currentCompositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // The modifier is materialized against the current composer before the node
                    // opens.
                    val result2 = ModifierLayout.materialize(composer, result)
                    val composeUiNode = NodeKeys.factory
                    // Between startReusableNode and endNode, the node is created or reused, its
                    // properties are set, and then its children are emitted.
                    composer.startReusableNode()
                    // A new node is created only while inserting; otherwise the existing node at
                    // this position is reused.
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(NodeKeys.setMeasurePolicy, measurePolicy2, composer)
                    ComposeUpdater.set(NodeKeys.setLocals, currentCompositionLocalMap, composer)
                    // The key hash setter runs only on insert or when the stored value differs
                    // from the current hash, which avoids a redundant update.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, NodeKeys.setKeyHash)
                    }
                    // The modifier is set after the measure policy and locals, just before the
                    // children.
                    ComposeUpdater.set(NodeKeys.setModifier, result2, composer)
                    (capturedSecond as ComposableBlock).invoke(RowScopes.instance, composer, 6)
                    // This closes the node, so nothing emitted after this line belongs to the row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // The captured colors supply the content color, and the label text style from
                    // the tokens wraps the captured block.
                    ContentStyleProvider.provide((capturedFirst as ContentColors).contentColor, TextTokens.labelStyle, capturedSecond as ComposableBlock, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // Only the typography's style is provided around the captured block.
                    TextStyleProvider.provide((capturedFirst as TypographySet).style, capturedSecond as ComposableBlock, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // Branches 10, 11 and 12 share this box measure policy with the shared box
                    // alignment.
                    val boxMeasurePolicy = ModifierBuilder.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result = ModifierLayout.materialize(composer, EmptyModifier.instance)
                    val composeUiNode = NodeKeys.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(NodeKeys.setMeasurePolicy, boxMeasurePolicy, composer)
                    ComposeUpdater.set(NodeKeys.setLocals, currentCompositionLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, NodeKeys.setKeyHash)
                    }
                    ComposeUpdater.set(NodeKeys.setModifier, result, composer)
                    (capturedFirst as ComposableBlock).invoke(capturedSecond as BoxContentScope, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    val state = capturedFirst as MutableValue
                    val rememberedValue2 = composer.rememberedValue()
                    // Only emptiness is checked, so the callback built from the first captured
                    // state is kept even if a later composition captures another MutableValue.
                    val rememberedInput1 = rememberedValue2 === Composer.Companion.Empty
                    var rememberedValue = rememberedValue2
                    if (rememberedInput1) {
                        rememberedValue = StateCallback(state, 16)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The remembered callback is attached as a layout listener on an otherwise
                    // empty modifier.
                    val result = ModifierKt.onLayout(EmptyModifier.instance, rememberedValue as Function1<Any, Unit>)
                    val boxMeasurePolicy = ModifierBuilder.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result2 = ModifierLayout.materialize(composer, result)
                    val composeUiNode = NodeKeys.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(NodeKeys.setMeasurePolicy, boxMeasurePolicy, composer)
                    ComposeUpdater.set(NodeKeys.setLocals, currentCompositionLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, NodeKeys.setKeyHash)
                    }
                    ComposeUpdater.set(NodeKeys.setModifier, result2, composer)
                    (capturedSecond as ComposableBlock).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    val text = capturedFirst as String
                    // Unlike branch 11, a changed text rebuilds the semantics callback.
                    val changed = composer.changed(text)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ContentFunction(text, 6)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The text-based callback is applied through a semantics modifier with false
                    // as its flag.
                    val result = ClickableKt.semantics(EmptyModifier.instance, false, rememberedValue as Function1<Any, Unit>)
                    val boxMeasurePolicy = ModifierBuilder.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result2 = ModifierLayout.materialize(composer, result)
                    val composeUiNode = NodeKeys.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(NodeKeys.setMeasurePolicy, boxMeasurePolicy, composer)
                    ComposeUpdater.set(NodeKeys.setLocals, currentCompositionLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, NodeKeys.setKeyHash)
                    }
                    ComposeUpdater.set(NodeKeys.setModifier, result2, composer)
                    (capturedSecond as ComposableBlock).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    (capturedFirst as ComposableBlock).invoke(capturedSecond as ItemScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val composeToolbarHost = capturedSecond as ComposeToolbarHost
                    val title = composeToolbarHost.title
                    // The toolbar title and the color service are read from the host on each run
                    // that is not skipped.
                    val colorService = composeToolbarHost.colorService.value as ColorService
                    composer.startReplaceableGroup(5004770)
                    // The toolbar callback is rebuilt only for a different host instance.
                    val invalid = composer.changedInstance(composeToolbarHost)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ContentFunction2(26, composeToolbarHost)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    // The captured ToolbarModel is shown with the host's title, colors and the
                    // remembered callback.
                    ToolbarContent.show(capturedFirst as ToolbarModel, title, colorService, rememberedValue as Function1<Any, Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    // The captured ColorService is bound to the local color service for everything
                    // composed inside the content.
                    val localValue = ThemeUtils.localColorService.provides(capturedFirst as ColorService)
                    // Variant 10 of ContentLambda2 wraps the captured ScreenContent and is
                    // remembered under its own block key.
                    val contentComposable = Utils.rememberBlock(-206517664, ContentLambda2(10, capturedSecond as ScreenContent), composer)
                    ComposeUpdater.provide(localValue, contentComposable, composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val activity = capturedFirst as VideoActivity
                    // Both state flows are collected into composition values, so new emissions
                    // update the top bar.
                    val videoControllerState = ComposeUpdater.collect(activity.getVideoControllerViewModel().state, composer).value as VideoControllerState
                    val playerState = ComposeUpdater.collect(activity.getPlayerManager().playerState, composer).value as PlayerState
                    // The Android Context comes from the composition local rather than from the
                    // activity.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val backDispatcherOwner = BackDispatcherLocal.current(composer)
                    // If no back dispatcher owner is available, onBackPressedDispatcher is null
                    // and is passed on as such.
                    val onBackPressedDispatcher = backDispatcherOwner?.onBackPressedDispatcher
                    val configuration = capturedSecond as ControllerConfiguration
                    // The picture-in-picture parameters are derived from the player state, the
                    // context, the configuration's pip flag and the controller state.
                    val pipParams = PlayerControllerKt.createPipParams(playerState, context, configuration.pipModeEnabled, videoControllerState, composer, VideoControllerState.`$stable` shl 9)
                    // The top bar receives the player manager, the controller visibility, a
                    // back-handling block built from the dispatcher, a shared lambda, and a block
                    // that closes over the configuration, the pip parameters and the context.
                    PlayerControllerKt.TopBar(activity.getPlayerManager(), videoControllerState.controllerVisibility, Utils.rememberBlock(1712488781, ContentLambda2(11, onBackPressedDispatcher), composer), ScreenComposableSingletons.contentLambda2, Utils.rememberBlock(1941679587, ContentLambda3(configuration, pipParams, context, 1), composer), composer, 28032, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    // The captured Modifiable and UiModifier are passed straight to the arrow
                    // icon.
                    ArrowRightIcon.render(capturedFirst as Modifiable, capturedSecond as UiModifier, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // For any other branchId the arguments are not cast, and the result is true only
                // when p1 equals capturedFirst and p2 equals capturedSecond.
                return p1 == capturedFirst && p2 == capturedSecond
            }
        }
    }
}
