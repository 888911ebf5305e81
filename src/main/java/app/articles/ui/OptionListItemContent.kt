/*
 * Renders one row of a lazy list by driving the Compose runtime directly, and picks one of three
 * layouts by mode. Mode 0 builds a saved-article row plus a divider from an ArticleItem. Mode 1,
 * and any other mode, build a clickable row node holding a label, a check icon when the entry
 * equals the current selection, and a themed divider. The callback and selection slots hold
 * different types in each mode and are cast on use, so items, callback and selection must match
 * the mode or a ClassCastException follows. Click lambdas are cached in the composer's slots and
 * rebuilt only when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.articles.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.articles.model.ArticleItem
import app.colormap.ColorProvider as ColorService
import app.colormap.ColorProvider as IColorService
import app.settings.PlaybackSpeed
import app.settings.VideoQuality as TextSize
import app.ui.SavedArticleRow
import app.ui.components.OptionSelection
import app.player.settings.showDivider as ThemedDivider
import kotlin.enums.EnumEntries

/**
 * Content of one lazy-list row. [mode] 0 shows a saved article, 1 a text size option
 * and 2 a playback speed option.
 */
class OptionListItemContent(
    private val items: List<*>,
    private val callback: Any?,
    private val colorService: IColorService,
    private val selection: Any?,
    private val mode: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Saved-article form: it fixes mode 0 and stores the view model in the selection slot, where
     * the mode 0 branch reads it back to build the remove action.
     */
    constructor(
        items: List<*>,
        callback: (ArticleItem) -> Unit,
        viewModel: ArticleDetailStringTokenShadow,
        colorService: IColorService,
    ) : this(items, callback, colorService, viewModel, 0)

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Sentinel that rememberedValue returns for a new slot, used below to tell a first
        // composition from a cached lambda.
        val empty = Composer.Empty
        val composer1 = composer as ComposerImpl
        // The two bits under mask 6 describe the item argument. When they are 0 the composer is
        // asked, and the answer is recorded as 4 (different) or 2 (same); for example changed 0
        // with an equal item gives 2.
        var invd = if ((changed and 6) == 0) {
            changed or (if (composer1.changed(item)) 4 else 2)
        } else {
            changed
        }
        // Likewise the bits under mask 0x30 describe index: 32 means different and 16 means same.
        if ((changed and 0x30) == 0) {
            invd = invd or (if (composer1.changed(index)) 32 else 16)
        }
        // The masked value is 146 (0x92) only when item and index are both marked same, bit 0x80
        // is set and the lowest bit is clear; any other value counts as changed, and the lowest
        // bit is passed through as the flags. When the composer declines, the whole group is
        // skipped and the previous output stays.
        if (!composer1.shouldExecute((invd and 0x93) != 146, invd and 1)) {
            composer1.skipToGroupEnd()
            return
        }
        // Any mode other than 0 and 1 takes the playback-speed branch.
        when (mode) {
            0 -> {
                // index comes from the lazy list and must lie within items; an element of the
                // wrong type fails the cast.
                val article = items[index] as ArticleItem
                // Every startReplaceGroup in a branch is matched by an endReplaceGroup in the same
                // branch; an unbalanced pair would misalign the slot table for later composition.
                composer1.startReplaceGroup(-457331080)
                composer1.startReplaceGroup(-1633490746)
                @Suppress("UNCHECKED_CAST")
                val onArticleClick = callback as (ArticleItem) -> Unit
                val openChanged = composer1.changed(onArticleClick) or composer1.changedInstance(article)
                // The open lambda is cached in this slot and rebuilt only when the callback or the
                // article instance changes, so SavedArticleRow receives a stable reference across
                // recompositions.
                var openArticle = composer1.rememberedValue()
                if (openChanged || openArticle === empty) {
                    openArticle = { onArticleClick(article) }
                    composer1.updateRememberedValue(openArticle)
                }
                composer1.endReplaceGroup()
                composer1.startReplaceGroup(-1633490746)
                // In mode 0 the selection slot holds the view model, as set by the secondary
                // constructor.
                val viewModel = selection as ArticleDetailStringTokenShadow
                val removeChanged = composer1.changedInstance(viewModel) or composer1.changedInstance(article)
                var removeArticle = composer1.rememberedValue()
                if (removeChanged || removeArticle === empty) {
                    removeArticle = { viewModel.removeArticle(article) }
                    composer1.updateRememberedValue(removeArticle)
                }
                composer1.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                (@Composable { SavedArticleRow(
                    article,
                    openArticle as () -> Unit,
                    removeArticle as () -> Unit,
                    colorService,
                ) } as (Composer, Int) -> Unit)(composer1, 0)
                // The divider keeps its default modifier, thickness and colour.
                (@Composable { HorizontalDivider() } as (Composer, Int) -> Unit)(composer1, 0)
                // Closes the group opened before the two remembered lambdas.
                composer1.endReplaceGroup()
            }
            1 -> {
                val textSize = items[index] as TextSize
                composer1.startReplaceGroup(1526387975)
                val fillWidth = Modifier.fillMaxWidth()
                composer1.startReplaceGroup(-1633490746)
                // In mode 1 the callback slot holds an OptionSelection, which is given the row
                // index on click.
                val selector = callback as OptionSelection
                // The index part reuses the flags. With 0x20 (different) the last test is true.
                // With 0 (unknown) the xor gives 0x30 = 48 > 32, so the composer is asked. With
                // 0x10 (same) the xor gives 32, which is not above 32, and (invd & 0x30) is 16, so
                // only a new selector rebuilds the lambda.
                val clickChanged = composer1.changedInstance(selector) or
                    ((((invd and 0x70) xor 0x30) > 32 && composer1.changed(index)) || (invd and 0x30) == 32)
                var onClick = composer1.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = { selector.select(index) }
                    composer1.updateRememberedValue(onClick)
                }
                composer1.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val rowModifier = fillWidth.clickable(onClick = onClick as () -> Unit)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                // Row layout with children packed at the start and centred vertically, obtained
                // through the composer so it can be cached.
                val measurePolicy = (@Composable { rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically) } as (Composer, Int) -> MeasurePolicy)(composer1, 0)
                // The key hash, composition locals and materialized modifier are read before the
                // node starts; materialize resolves composed modifiers against the current
                // composition.
                val compositeKey = composer1.compoundKeyHash
                val compositionLocals = composer1.currentCompositionLocalMap
                val composedModifier = composer1.materialize(rowModifier)
                // A row node opens here and closes at endNode below. The text, the optional icon
                // and their groups emitted in between become its children, while the divider after
                // endNode is a sibling.
                composer1.startReusableNode()
                // On first composition a new layout node is created; on recomposition the existing
                // one is reused and only its properties are updated.
                if (composer1.inserting) {
                    composer1.createNode(ComposeUiNode.Constructor)
                } else {
                    composer1.useNode()
                }
                // Each Updater setter writes its value to the node only when it differs from what
                // the node already holds.
                Updater<ComposeUiNode>(composer1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer1).set(composedModifier, ComposeUiNode.SetModifier)
                val text = textSize.label
                val colors = colorService
                // The colour comes back as a packed Long and is reinterpreted as the ULong that
                // Color wraps, so the channels are not converted here.
                val textColor = Color(colors.getColorLong("textPrimary", "dark").toULong())
                val fontSize = 16.sp
                val fontFamily = FontFamily(Font(2131296262))
                // weight(1f, fill = true) takes the spare width and pushes the check icon to the
                // end.
                (@Composable { Text(
                    text, with(RowScopeInstance) { Modifier.weight(1f, true) }, textColor, fontSize,
                    fontFamily = fontFamily
                ) } as (Composer, Int) -> Unit)(composer1, 0)
                // The check icon sits in its own group, so showing or hiding it does not shift the
                // slots of what follows.
                composer1.startReplaceGroup(-1759891355)
                // Entries are matched by name against the State's current value. Reading value
                // during composition makes this row recompose when the selection state changes.
                @Suppress("UNCHECKED_CAST")
                if (textSize.name == (selection as State<TextSize>).value.name) {
                    // The icon keeps its default modifier.
                    (@Composable { Icon(
                        painterResource(2131231049), "Vald textstorlek",
                        tint = Color(colors.getColorLong("textPrimary", "dark").toULong())
                    ) } as (Composer, Int) -> Unit)(composer1, 0)
                }
                composer1.endReplaceGroup()
                // Closes the row node opened above.
                composer1.endNode()
                (@Composable { ThemedDivider(colorService) } as (Composer, Int) -> Unit)(composer1, 0)
                composer1.endReplaceGroup()
            }
            else -> {
                // In this mode items must be the PlaybackSpeed entries, and index picks one of
                // them.
                @Suppress("UNCHECKED_CAST")
                val speed = (items as EnumEntries<PlaybackSpeed>)[index]
                composer1.startReplaceGroup(1035290427)
                val fillWidth = Modifier.fillMaxWidth()
                composer1.startReplaceGroup(-1633490746)
                @Suppress("UNCHECKED_CAST")
                val onSelect = callback as (PlaybackSpeed) -> Unit
                // The click lambda is rebuilt when the callback changes or when the speed's
                // ordinal differs from the cached one.
                val clickChanged = composer1.changed(onSelect) or composer1.changed(speed.ordinal)
                var onClick = composer1.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = { onSelect(speed) }
                    composer1.updateRememberedValue(onClick)
                }
                composer1.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val rowModifier = fillWidth.clickable(onClick = onClick as () -> Unit)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                val measurePolicy = (@Composable { rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically) } as (Composer, Int) -> MeasurePolicy)(composer1, 0)
                val compositeKey = composer1.compoundKeyHash
                val compositionLocals = composer1.currentCompositionLocalMap
                val composedModifier = composer1.materialize(rowModifier)
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(ComposeUiNode.Constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer1).set(composedModifier, ComposeUiNode.SetModifier)
                val colors = colorService
                val textColor = Color(colors.getColorLong("textPrimary", "dark").toULong())
                val fontSize = 16.sp
                val fontFamily = FontFamily(Font(2131296262))
                val weight = with(RowScopeInstance) { Modifier.weight(1f, true) }
                (@Composable { Text(
                    speed.label, weight, textColor, fontSize,
                    fontFamily = fontFamily
                ) } as (Composer, Int) -> Unit)(composer1, 0)
                composer1.startReplaceGroup(354010509)
                // Here selection is a plain PlaybackSpeed held by this instance and compared by
                // equality, so the check mark follows the value passed at construction.
                if (speed == selection as PlaybackSpeed) {
                    (@Composable { Icon(
                        painterResource(2131231049), "Vald hastighet",
                        tint = Color(colors.getColorLong("textPrimary", "dark").toULong())
                    ) } as (Composer, Int) -> Unit)(composer1, 0)
                }
                composer1.endReplaceGroup()
                composer1.endNode()
                (@Composable { ThemedDivider(colorService) } as (Composer, Int) -> Unit)(composer1, 0)
                composer1.endReplaceGroup()
            }
        }
    }
}
