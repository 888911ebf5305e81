@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope as AnimatedScope
import app.content.SwitchLambda
import app.colormap.ColorProvider as ColorService
import app.contact.ui.ContentLambda
import app.theme.ThemeState as ArticleFeed
import app.handlers.ContentFunction2
import app.history.HistoryFragment
import app.history.HistoryViewModel
import androidx.compose.runtime.internal.ComposableLambda as ComposableBlock
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import androidx.compose.foundation.layout.BoxScope as BoxContentScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.internal.ProvideContentColorTextStyle
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import viewmodels.Modifiable
import viewmodels.GuideIndex as ToolbarModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier as UiModifier
import androidx.navigation.NavBackStackEntry as Destination
import app.player.ui2.ComposableRequest
import app.player.ui2.PlayerRequest
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import app.notifications.ContentLoader
import app.notifications.NotificationSettingsFragment
import app.notifications2.NotificationSettingsFragment as NotificationSettingsFragment2
import app.notifications2.TopicItemsLoader
import notification.bff.BffNotificationGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.content2.ArticleEditorFragment
import app.screens.ScreenComposableSingletons
import content.ComposeToolbarHost as ScreenContent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.state.StateCallback
import app.text.ContentFunction
import app.theme2.PaletteProviderLocal
import app.theme2.ProvideAppContent
import app.support.showGuideIndex
import app.ui3.ArrowRightIcon
import app.ui3.drawArticleList
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import java.lang.ref.WeakReference
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.ControllerConfiguration
import se.norsazo.player.ui.screen.PlayerBackButtonContent
import se.norsazo.player.ui.screen.PlayerTopBarContent
import se.norsazo.player.ui.screen.TopBar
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
     * Each numbered branch returns Unit and the fallback returns a Boolean, which is why the
     * result type is Any. The casts fix which captured types each branch accepts: a branchId
     * paired with captures of the wrong type throws ClassCastException on first use rather than at
     * construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (branchId) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of the flags are exactly 2 and the composer reports it is
                // skipping, the body is not run and the group is skipped instead. Any other bit
                // pattern, or a composer that is not skipping, runs the body in full.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    // Group keys pair each remembered slot with the same code across compositions.
                    // Changing a key value discards what was remembered in that group.
                    composer.startReplaceableGroup(-1633490746)
                    val state = capturedFirst as MutableState<Any?>
                    val action = capturedSecond as Function0<Unit>
                    // The click callback is rebuilt only when the state or the action reports a
                    // change, or when nothing has been stored yet. Otherwise the instance from the
                    // previous composition is reused.
                    val invalid = composer.changed(state) or composer.changed(action)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = FlagAction(state, action, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    val onClick = rememberedValue as () -> Unit; (@Composable { IconButton(onClick, content = ComposableSingletons.contentLambda) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val historyFragment = capturedFirst as HistoryFragment
                    val viewModel = historyFragment.viewModel
                    val colorService = historyFragment.colorService as ColorService
                    composer.startReplaceableGroup(5004770)
                    // The item callback depends only on the fragment instance; the view model and
                    // color service are read again on every composition.
                    val invalid = composer.changedInstance(historyFragment)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = SwitchLambda(8, historyFragment)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    val onArticleClick = rememberedValue as (String) -> Unit; (@Composable { drawArticleList(viewModel, capturedSecond as ArticleFeed, colorService, onArticleClick) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val fragment = capturedFirst as NotificationSettingsFragment
                    // topicId is null when the fragment has no arguments or the key is absent. The
                    // null still flows into the change check and the loader.
                    val topicId = fragment.arguments?.getString("local_topics_section_id")
                    composer.startReplaceableGroup(1849434622)
                    var stateHolder = composer.rememberedValue()
                    // This holder has no inputs, so it is created once, starting at null. It then
                    // keeps its value across recompositions for as long as this group stays in the
                    // composition.
                    if (stateHolder === Composer.Companion.Empty) {
                        stateHolder = mutableStateOf<BffNotificationGroup?>(null)
                        composer.updateRememberedValue(stateHolder)
                    }
                    val stateHolderData = stateHolder as MutableState<BffNotificationGroup?>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1746271574)
                    // The loader is recreated when topicId or the fragment instance changes.
                    // Because topicId is also passed to effect below, a new topic gives both a new
                    // loader and a new key.
                    val dependency1 = composer.changed(topicId) or composer.changedInstance(fragment)
                    var rememberedEffect = composer.rememberedValue()
                    if (dependency1 || rememberedEffect === Composer.Companion.Empty) {
                        rememberedEffect = ContentLoader(topicId, fragment, stateHolderData)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    composer.endReplaceableGroup()
                    val loader = rememberedEffect as ContentLoader; (@Composable { LaunchedEffect(topicId) { loader(this) } } as (Composer, Int) -> Unit)(composer, 0)
                    val delegate = fragment.requireContext()
                    // composableLambda keeps one lambda object per key and hands it this block each
                    // time, so the content sees the current fragment, view and holder.
                    val contentComposable = composableLambda(composer, -454666230, true, ContentLambda(fragment, capturedSecond as ComposeView, stateHolderData, 1))
                    fragment.ProvideAppContent(delegate, null, null, null, null, false, null, contentComposable, composer, 100663296, 126)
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
                        // This holder starts as an empty list rather than null, so the content
                        // always reads a list even before the loader fills it.
                        stateHolder = mutableStateOf(emptyList<BffNotificationGroup>())
                        composer.updateRememberedValue(stateHolder)
                    }
                    val stateHolderData = stateHolder as MutableState<List<BffNotificationGroup>>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1633490746)
                    val fragment = capturedFirst as NotificationSettingsFragment2
                    val dependency1 = composer.changedInstance(fragment)
                    var rememberedEffect = composer.rememberedValue()
                    if (dependency1 || rememberedEffect === Composer.Companion.Empty) {
                        rememberedEffect = TopicItemsLoader(fragment, stateHolderData)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    composer.endReplaceableGroup()
                    // The key passed here is Unit, a constant. Unlike the topicId key in the other
                    // settings branch, nothing here varies with fragment arguments.
                    val loader = rememberedEffect as TopicItemsLoader; (@Composable { LaunchedEffect(Unit) { loader(this) } } as (Composer, Int) -> Unit)(composer, 0)
                    val delegate = fragment.requireContext()
                    val contentComposable = composableLambda(composer, -97129536, true, ContentLambda(fragment, capturedSecond as ComposeView, stateHolderData, 2))
                    fragment.ProvideAppContent(delegate, null, null, null, null, false, null, contentComposable, composer, 100663296, 126)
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
                    val holder = capturedFirst as SaveableStateHolder; val content = capturedSecond as ComposableBlock; (@Composable { val viewModel = viewModel<BackStackEntryIdViewModel>(); viewModel.saveableStateHolderRef = WeakReference(holder); holder.SaveableStateProvider(viewModel.id) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val destination = capturedFirst as Destination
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
                // Unlike the earlier branches, the skip decision is handed to shouldExecute, which
                // receives whether the low two bits differ from 2 and the value of bit 0 on its
                // own.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // The minimum size is applied before the captured padding, so the padding is
                    // added to the outside of the minimum-size box.
                    val modifier = Modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                    val result = modifier.padding(capturedFirst as PaddingValues)
                    val measurePolicy2 = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    // The Int key hash (Compose 1.8.2 has no 64-bit one) is what gets compared with
                    // the remembered slot below, so it must match what SetCompositeKeyHash stores.
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result2 = composer.materialize(result)
                    val composeUiNode = ComposeUiNode.Constructor
                    // The node steps must stay in this order. First start the reusable node, then
                    // create it on first insertion or reuse the existing one. Then set the measure
                    // policy, locals, key hash and modifier. Only after that run the content, and
                    // finally end the node. Children emitted before endNode become children of
                    // this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written on first insertion, and afterwards only when the
                    // stored value no longer equals the current hash. This avoids a redundant
                    // update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(result2, ComposeUiNode.SetModifier)
                    (capturedSecond as ComposableBlock).invoke(RowScopeInstance, composer, 6)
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
                    val content = capturedSecond as ComposableBlock; (@Composable { ProvideContentColorTextStyle(capturedFirst as Color, MaterialTheme.typography.labelLarge) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    val content = capturedSecond as @Composable () -> Unit; (@Composable { ProvideTextStyle(capturedFirst as TextStyle, content) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result = composer.materialize(Modifier)
                    val composeUiNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(result, ComposeUiNode.SetModifier)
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
                    val state = capturedFirst as MutableState<Any?>
                    // This callback is stored only when the slot is empty and is never rebuilt. If
                    // a different state object is captured later, the old callback keeps writing
                    // to the first one.
                    val rememberedValue2 = composer.rememberedValue()
                    val rememberedInput1 = rememberedValue2 === Composer.Companion.Empty
                    var rememberedValue = rememberedValue2
                    if (rememberedInput1) {
                        rememberedValue = StateCallback(state, 16)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The layout callback is attached to an otherwise empty modifier, so the box
                    // adds no size or padding of its own.
                    val result = Modifier.onGloballyPositioned(rememberedValue as (LayoutCoordinates) -> Unit)
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result2 = composer.materialize(result)
                    val composeUiNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(result2, ComposeUiNode.SetModifier)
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
                    // The semantics block is rebuilt only when the text changes, so a new label
                    // reaches the node without recreating the callback each time.
                    val changed = composer.changed(text)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ContentFunction(text, 6)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val result = Modifier.semantics(false, rememberedValue as SemanticsPropertyReceiver.() -> Unit)
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val result2 = composer.materialize(result)
                    val composeUiNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(composeUiNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(result2, ComposeUiNode.SetModifier)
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
                    val composeToolbarHost = capturedSecond as ArticleEditorFragment
                    val title = composeToolbarHost.title
                    val colorService = composeToolbarHost.colorService as ColorService
                    composer.startReplaceableGroup(5004770)
                    // As with the history branch, the section callback is tied to the sheet
                    // instance. The title and color service are read again each time the body
                    // runs.
                    val invalid = composer.changedInstance(composeToolbarHost)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ContentFunction2(26, composeToolbarHost)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    val onClick = rememberedValue as (Any?) -> Unit; (@Composable { showGuideIndex(capturedFirst as ToolbarModel, title, colorService, onClick) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val localValue = PaletteProviderLocal provides (capturedFirst as ColorService)
                    val contentComposable = composableLambda(composer, -206517664, true, ContentLambda2(10, capturedSecond as ScreenContent)) as @Composable () -> Unit
                    (@Composable { CompositionLocalProvider(localValue, content = contentComposable) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val activity = capturedFirst as VideoActivity
                    // Both flows are collected on every composition. A new controller state or
                    // player state therefore recomposes this branch and recomputes the
                    // picture-in-picture parameters.
                    val videoControllerState = composer.call { activity.videoControllerViewModel.state.collectAsState() }.value
                    val playerState = composer.call { activity.playerManager.playerState.collectAsState() }.value
                    val context = composer.consume(LocalContext)
                    val backDispatcherOwner = composer.call { LocalOnBackPressedDispatcherOwner.current }
                    // The back dispatcher owner may be absent. In that case null is handed on to
                    // the top bar's back action.
                    val onBackPressedDispatcher = backDispatcherOwner?.onBackPressedDispatcher
                    val configuration = capturedSecond as ControllerConfiguration
                    // The actions (the picture-in-picture button) build their parameters as createPipParams does.
                    (@Composable { TopBar(activity.playerManager, videoControllerState.controllerVisibility, PlayerBackButtonContent(onBackPressedDispatcher), ScreenComposableSingletons.contentLambda2, PlayerTopBarContent(configuration, playerState, context, videoControllerState)) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    ArrowRightIcon.showItemByType(capturedFirst as Modifiable, capturedSecond as UiModifier, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // For any branchId outside 0 to 17 this acts as an equality test, not a
                // composable. It is true only when both arguments equal the two captures under ==,
                // so two null captures match two null arguments.
                return p1 == capturedFirst && p2 == capturedSecond
            }
        }
    }
}

/** Runs a composable that returns a value with the composer at hand (library composables can't take it as an argument). */
private fun <T> Composer.call(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)
