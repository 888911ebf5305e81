@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope as ComposableSlotList
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SimpleLayout
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.ui3.TrashIcon as p0_2
import app.compose2.ContentSlotLambda
import app.compose2.SwitchComponents
import app.compose2.ThemedContentLambda
import app.consent.ui.ConsentColors
import app.consent3.ConsentUiState as ConsentCategory
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.content.ActionHandler
import app.content.ContentItem
import app.data.serial.MotivationEntry
import app.effects.ListScrollEffect
import app.feed.ui.SlotLayouts
import app.feed.ui.ThemedSurfaceKt
import kotlin.Triple as SettingsFragmentHolder
import app.model.ScreenModel
import app.navigation.Navigator
import app.notifications.NotificationSettingsFragment
import app.notifications.SubscriptionCallback
import app.notifications2.NotificationSettingsFragment as NotificationSettingsFragment2
import app.scaffold.BackButton
import app.settings.PreferenceManager
import androidx.compose.material3.FabPlacement as SwitchShape
import app.style.SettingsItemData
import app.style.SwipeStyles as SettingsItemDataLocal
import app.style.SettingsItemIcon
import app.style.ShapeCache as SettingsItemIconLocal
import app.style.TextStyles
import app.style.IconCache as TextStylesLocal
import kotlin.Triple as Uploader
import app.ui3.AppTheme
import app.ui3.ComposeComponents
import app.ui3.LinkButton
import app.ui3.ParagraphText
import app.ui3.ContentItemViews
import app.ui3.ScreenContent
import kotlin.jvm.internal.Ref
import notification.bff.BffNotificationTopic
import notification.bff.TopicRepositoryImpl
import notification.bff.TopicSubscription

/**
 * Shared two-argument body for many composable slots and callbacks; [kind] selects which one runs
 * with the captured [first] and [second] values.
 */
class MetaBuilder(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

    // The third argument only distinguishes this overload; its value is not used.
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0..28 runs the else body, whose casts expect a Q.a_2 and a Context.
        when (kind) {
            0 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (@Composable { (first as ComposableSlotList).Content(second as ContextMenuColors) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            1 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                // shouldExecute gets the low bit of p and whether p's two low bits are not 2. When it
                // returns false, skipToGroupEnd() runs and the body is skipped for this pass.
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    (@Composable { CompositionLocalProvider(SwitchComponents.switchShape provides (first as SwitchShape), second as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 8)
                }
                return Unit
            }
            2 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    (@Composable { AnimatedVisibility(!((first as State<*>).value as Boolean), enter = fadeIn(), exit = fadeOut(), content = rememberComposableLambda(1739086444, true, ContentSlotLambda(second as ComposableLambda, 1)) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 1600512)
                }
                return Unit
            }
            // The callback on first runs before the new value is recorded, so it never sees p1 in
            // the FloatRef.
            3 -> { (first as AnchoredDragScope).dragTo(p1 as Float, p2 as Float); (second as Ref.FloatRef).element = p1 as Float; return Unit }
            4 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    val themeValues = first as Uploader<*, *, *>
                    (@Composable { AppTheme.Provide(themeValues.first as SettingsItemData, themeValues.second as SettingsItemIcon, themeValues.third as TextStyles, second as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            5 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    val holder = first as SettingsFragmentHolder<*, *, *>
                    (@Composable { MaterialTheme(holder.first as ColorScheme, holder.second as Shapes, holder.third as Typography, second as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            6 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(55)
                SlotLayouts.DualSlot(first as ComposableLambda, second as ComposableLambda, composer, changed)
                return Unit
            }
            7 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (@Composable { ComposeComponents.MotivationEntryItem(first as Modifier, second as MotivationEntry) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            8 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    val listState = (@Composable { rememberLazyListState() } as (Composer, Int) -> Any)(composer, 0) as LazyListState
                    val category = first as ConsentCategory
                    val elements = category.elements
                    val listStateChanged = composer.changed(listState)
                    var effect = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The effect is rebuilt only when listState changed or the slot still holds
                    // the Composer.Empty marker. Otherwise the one stored on an earlier pass is reused.
                    if (listStateChanged || effect === empty) {
                        effect = ListScrollEffect(listState, null)
                        composer.updateRememberedValue(effect)
                    }
                    (@Composable { LaunchedEffect(elements, effect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    val contentPadding = PaddingValues(top = 20.dp, bottom = 100.dp)
                    val arrangement = Arrangement.spacedBy(8.dp)
                    val categoryChanged = composer.changed(category)
                    val focusRequester = second as FocusRequester
                    // Both checks must run so the composer records each key.
                    val changed = categoryChanged or composer.changed(focusRequester)
                    var content = composer.rememberedValue()
                    // The content lambda is rebuilt when either the category or the focus
                    // requester changed, so it never captures a stale pair.
                    if (changed || content === empty) {
                        content = ActionHandler(11, category, focusRequester)
                        composer.updateRememberedValue(content)
                    }
                    (@Composable { LazyColumn(state = listState, contentPadding = contentPadding, verticalArrangement = arrangement, content = content as LazyListScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            9 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    ThemedSurfaceKt.ThemedSurface(null, SettingsFragmentHolder(lightColorScheme(primary = Color((first as ConsentColors).primary.toULong())), composer.consume(LocalShapes), composer.consume(LocalTypography)), Uploader(composer.consume(SettingsItemDataLocal.defaultCache) as SettingsItemData, composer.consume(SettingsItemIconLocal.shapeCache) as SettingsItemIcon, composer.consume(TextStylesLocal.iconCache) as TextStyles), (@Composable { rememberComposableLambda(1540847649, true, ThemedContentLambda(second as ComposableLambda, 1, 0.toByte())) } as (Composer, Int) -> Any)(composer, 0) as ComposableLambda, composer, 3072)
                }
                return Unit
            }
            // This measure body returns the result of the measure call rather than Unit.
            10 -> { val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The nested kind-11 builder invokes the second slot with a BoxWithConstraintsScopeImpl made from this
                // scope and these constraints.
                val placeables = scope.subcompose(Unit, ComposableLambdaImpl(-431986394, true, MetaBuilder(11, second as ComposableLambda, BoxWithConstraintsScopeImpl(scope, constraints))) as @Composable () -> Unit)
                return with(first as MeasurePolicy) { scope.measure(placeables, constraints) }
            }
            11 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    (first as ComposableLambda).invoke(second as BoxWithConstraintsScope, composer, 0)
                }
                return Unit
            }
            12 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (@Composable { BackButton(first as Modifier, second as () -> Unit) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            13 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                ScreenContent.Screen(first as ScreenModel, second as Navigator, composer, changed)
                return Unit
            }
            14 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (@Composable { ParagraphText(first as ParagraphElement, second as TextStyle) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            15 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (@Composable { LinkButton(first as LinkElement, second as TextStyle) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            16 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                ContentItemViews.ItemRow(first as ContentItem, second as Modifier, composer, changed)
                return Unit
            }
            17 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(7)
                (@Composable { ParagraphText(first as Modifier, second as ParagraphElement) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            18 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    val holder = first as LazyLayoutItemContentFactory
                    val lazyLayoutCheckIndices = holder.itemProvider.invoke()
                    val lazyListPinnableContainer = second!!
                    var index = cachedItemIndex(lazyListPinnableContainer)
                    val itemCount = lazyLayoutCheckIndices.itemCount
                    val key = cachedItemKey(lazyListPinnableContainer)
                    // The cached index is stale when out of range or pointing at another key.
                    if (index >= itemCount || lazyLayoutCheckIndices.getKey(index) != key) {
                        index = lazyLayoutCheckIndices.getIndex(key)
                        // When the key is not found, the cached index is left as it was, and -1
                        // selects the branch that emits no item.
                        if (index != -1) { setCachedItemIndex(lazyListPinnableContainer, index) }
                    }
                    if (index != -1) { composer.startReplaceGroup(-1664741271); skippableItem(lazyLayoutCheckIndices, saveableStateHolderOf(holder), index, cachedItemKey(lazyListPinnableContainer), composer, 0) } else { composer.startReplaceGroup(-1668376610) }
                    // Called on both paths, after whichever startReplaceGroup call ran.
                    composer.endReplaceGroup()
                    val containerChanged = composer.changedInstance(lazyListPinnableContainer)
                    var disposable = composer.rememberedValue()
                    // The disposable is rebuilt only when the container changed or the slot is
                    // still empty, and it is keyed on the item key below.
                    if (containerChanged || disposable === Composer.Empty) {
                        disposable = { scope: DisposableEffectScope -> scope.onDispose { clearCachedItemContent(lazyListPinnableContainer) } }
                        composer.updateRememberedValue(disposable)
                    }
                    (@Composable { DisposableEffect(key, disposable as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            // This measure body returns whatever the measure policy produces for these constraints.
            19 -> { val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val measureScope = LazyLayoutMeasureScopeImpl(first as LazyLayoutItemContentFactory, scope)
                return (second as LazyLayoutMeasureScope.(Constraints) -> MeasureResult).invoke(measureScope, constraints)
            }
            20 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    (first as ComposableLambda).invoke(second as SaveableStateHolder, composer, 0)
                }
                return Unit
            }
            // Unlike the composable kinds, p1 and p2 here are a topic and its new selection state.
            21 -> { val topic = p1 as BffNotificationTopic
                val isSelected = (p2 as Boolean)
                val fragment = first as NotificationSettingsFragment
                val current = (fragment.preferenceManager as PreferenceManager).getEnvTag()
                // Only the current env comes from the settings. The Firebase topic, name and id are
                // copied from the topic, and the selection comes from p2.
                val normalized = TopicSubscription(topic.firebaseTopic, topic.displayName, current, topic.id, isSelected)
                ((fragment.fcmManager as TopicRepositoryImpl)).updateTopic(normalized, SubscriptionCallback((second as ComposeView), 0))
                return Unit
            }
            22 -> { val floatValue = p1 as Float
                val consumed = first as Ref.FloatRef
                // Only the part not yet consumed is passed on. For example, if consumed is 10 and
                // floatValue is 25, the delta is 15. If the call reports 12 scrolled, consumed
                // becomes 22, and the next delta is measured from 22.
                val delta = floatValue - consumed.element
                val scrolled = (second as ScrollScope).scrollBy(delta)
                consumed.element += scrolled
                return Unit
            }
            23 -> { val topic = p1 as BffNotificationTopic
                val isSelected = (p2 as Boolean)
                val fragment = first as NotificationSettingsFragment2
                val current = (fragment.preferenceManager as PreferenceManager).getEnvTag()
                val normalized = TopicSubscription(topic.firebaseTopic, topic.displayName, current, topic.id, isSelected)
                ((fragment.fcmManager as TopicRepositoryImpl)).updateTopic(normalized, SubscriptionCallback((second as ComposeView), 1))
                return Unit
            }
            24 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                p0_2.a(first as () -> Unit, second as Navigator, composer, changed)
                return Unit
            }
            25 -> { val composer = p1 as Composer
                val p = (p2 as Int)
                if (!composer.shouldExecute((p and 3) != 2, (p and 1))) { composer.skipToGroupEnd() } else {
                    val source = first as TextContextMenuDataProvider
                    val sourceChanged = composer.changed(source)
                    var dataState = composer.rememberedValue()
                    // The data holder is made once per source. Its value is read again on every
                    // pass, so later changes in the source's data reach the dropdown without a rebuild.
                    if (sourceChanged || dataState === Composer.Empty) {
                        dataState = derivedStateOf(source::data)
                        composer.updateRememberedValue(dataState)
                    }
                    val data = (dataState as State<*>).value as TextContextMenuData
                    defaultTextContextMenuDropdown(second as TextContextMenuSession, data, composer, 0)
                }
                return Unit
            }
            26 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                defaultTextContextMenuDropdown(first as TextContextMenuSession, second as TextContextMenuData, composer, changed)
                return Unit
            }
            27 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(49)
                iconBox(first!!, second as Drawable, composer, changed)
                return Unit
            }
            28 -> { val composer = p1 as Composer
                val changed = updateChangedFlags(49)
                (@Composable { SimpleLayout(first as Modifier, second as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
            else -> { // 29
                val nativeCanvas = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val textFieldState = first as TextFieldSelectionManager
                val text = textFieldState.editable
                val background = textFieldState.transformedText?.text
                // Stays null when the field has no text range.
                var fieldRange: TextRange? = null
                val textRange = textFieldState.latestSelection
                if (textRange != null) {
                    val offsetMapping = textFieldState.offsetMapping
                    // Start and end are packed into the high and low 32 bits.
                    val packed = textRange.packedValue
                    // Start and end are each mapped through originalToTransformed before being packed
                    // again. For example, packed = (3 shl 32) or 7 gives start 3 and end 7, and
                    // the mapped pair goes to TextRange.
                    fieldRange = TextRange(offsetMapping.originalToTransformed((packed shr 32).toInt()), offsetMapping.originalToTransformed((packed and 0xffffffffL).toInt()))
                }
                nativeCanvas.addPlatformTextContextMenuItems(context, text, background, fieldRange, textFieldState.platformSelectionBehaviors, textFieldItems(textFieldState, second as CoroutineScope, context))
                return Unit
            }
        }
    }
}

// Kinds 25 to 27 and 29 are bodies from foundation 1.9's text context menu, whose callees there are
// private: they are called by their compiled names on the real classes.

/** Foundation's private `DefaultTextContextMenuDropdown(session, data)`: the open menu's items. */
private fun defaultTextContextMenuDropdown(session: TextContextMenuSession, data: TextContextMenuData, composer: Composer, changed: Int) {
    Class.forName("androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt")
        .getDeclaredMethod("DefaultTextContextMenuDropdown", TextContextMenuSession::class.java, TextContextMenuData::class.java, Composer::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(null, session, data, composer, changed)
}

/** Foundation's private `TextContextMenuHelperApi28.IconBox(drawable)`: a classified item's icon. */
private fun iconBox(helper: Any, drawable: Drawable, composer: Composer, changed: Int) {
    Class.forName("androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28").getDeclaredMethod("IconBox", Drawable::class.java, Composer::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(helper, drawable, composer, changed)
}

/** A text field's own items (cut, copy, paste, select all, autofill): foundation's private builder. */
private fun textFieldItems(manager: TextFieldSelectionManager, scope: CoroutineScope, context: Context): TextContextMenuBuilderScope.() -> Unit {
    val items = Class.forName("androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt")
        .getDeclaredMethod("addBasicTextFieldTextContextMenuComponents\$lambda\$8\$lambda\$7", TextFieldSelectionManager::class.java,
            CoroutineScope::class.java, Context::class.java, TextContextMenuBuilderScope::class.java)
        .apply { isAccessible = true }
    return { items.invoke(null, manager, scope, context, this) }
}

// Kind 18 is foundation's cached lazy item content. The cached item's class with its index, key and
// content, the factory's state holder and SkippableItem are private there, so they are reached by
// reflection on the real classes.
private val cachedItemClass = Class.forName("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory\$CachedItemContent")

private fun cachedItemField(name: String) = cachedItemClass.getDeclaredField(name).apply { isAccessible = true }

/** The index at which the cached item last found its key. */
private fun cachedItemIndex(item: Any): Int = cachedItemField("index").getInt(item)

private fun setCachedItemIndex(item: Any, index: Int) = cachedItemField("index").setInt(item, index)

private fun cachedItemKey(item: Any): Any = cachedItemField("key").get(item)!!

/** Drops the item's content lambda when it leaves the composition, as the library's effect does. */
private fun clearCachedItemContent(item: Any) = cachedItemField("_content").set(item, null)

private fun saveableStateHolderOf(factory: LazyLayoutItemContentFactory): SaveableStateHolder =
    LazyLayoutItemContentFactory::class.java.getDeclaredField("saveableStateHolder").apply { isAccessible = true }.get(factory) as SaveableStateHolder

/** Foundation's private `SkippableItem(itemProvider, saveableStateHolder, index, key)`: one item's content. */
private fun skippableItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: SaveableStateHolder, index: Int, key: Any, composer: Composer, changed: Int) {
    Class.forName("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt")
        .getDeclaredMethod("SkippableItem-JVlU9Rs", LazyLayoutItemProvider::class.java, Any::class.java, Int::class.javaPrimitiveType,
            Any::class.java, Composer::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(null, itemProvider, saveableStateHolder, index, key, composer, changed)
}
