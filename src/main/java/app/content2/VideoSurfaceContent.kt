/*
 * Composable body for one guide section's card. It picks surface colors, adds padding, clips to a
 * shape chosen from the section's position among guideIndex.guideSections, and makes the card
 * clickable so that a click passes the section to onSelect. The card is then drawn through
 * Cards.card with two remembered content lambdas. The click lambda is kept in the composer, so
 * recompositions reuse it while onSelect and the section stay unchanged.
 */
package app.content2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import viewmodels.GuideIndex
import viewmodels.GuideSection
import app.colormap.ColorProvider
import app.contact.ui.ContentLambda
import app.content.LayoutModifiers
import app.deferred.DeferredAction
import app.layout.LayoutApplier
import app.player.ui.ContentLambda2
import app.ui3.ResourceHelpers
import ui.draw.ClipModifiers
import ui.layout.Cards
import ui.layout.ComposableLambdas
import ui.layout.Content

class VideoSurfaceContent(
    val colorProvider: ColorProvider, val guideIndex: GuideIndex, val index: Int,
    val onSelect: (GuideSection) -> Unit, val section: GuideSection, val label: String,
) : (I.c_2, Composer, Int) -> Unit {
    override fun invoke(scope: I.c_2, composer: Composer, changed: Int) {
        // When the changed bits masked with 17 equal 16 and the composer is skipping, nothing is
        // built and the group is skipped to its end.
        if ((changed.toInt() and 17) != 16 || !composer.skipping) {
            val container = ResourceHelpers.spokenTextIcon("surfacePrimary", colorProvider)
            val colors = Content.colors(container, composer)
            val padded = LayoutApplier.padding(Modifier.Companion, 0.0.toFloat(), 0.8.toFloat(), 1)
            val sections = guideIndex.guideSections
            // First and last sections round their outer corners; a single section is rounded all around.
            val shape = when {
                // Example with three sections: index 0 uses roundedTop(16, 16, 0, 0, 12), index 2
                // uses roundedTop(0, 0, 16, 16, 3) and index 1 gets roundedAll(0); the size check
                // comes first, so a single section never reaches the index branches.
                sections.size == 1 -> DeferredAction.roundedAll(16)
                index == 0 -> DeferredAction.roundedTop(16.0.toFloat(), 16.0.toFloat(), 0.0.toFloat(), 0.0.toFloat(), 12)
                index == guideIndex.guideSections.lastIndex -> DeferredAction.roundedTop(0.0.toFloat(), 0.0.toFloat(), 16.0.toFloat(), 16.0.toFloat(), 3)
                else -> DeferredAction.roundedAll(0)
            }

            val clipped = ClipModifiers.clip(padded, shape)
            composer.startReplaceableGroup(-1633490746)
            val selectChanged = composer.changed(onSelect)
            // The Booleans are joined with or, not ||, so both changed checks run on every pass
            // and the composer sees the same call sequence.
            val item = composer.changedInstance(section) or selectChanged
            val rememberedValue = composer.rememberedValue()
            val defaultLambda = rememberedValue === Composer.Companion.Empty
            // A new lambda is stored when either input changed or nothing was remembered yet;
            // otherwise the stored lambda is reused.
            val onClick = if (item or defaultLambda) {
                val lambda: () -> Unit = { onSelect(section) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedValue
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val clickableClipped = LayoutModifiers.clickable(clipped, false, null, onClick as () -> Unit, 15)
            Cards.card(
                ComposableLambdas.rememberComposable(
                    368099329, ContentLambda2(9, section), composer
                ),
                clickableClipped,
                null,
                null,
                ComposableLambdas.rememberComposable(
                    1562431494, ContentLambda(label, section, colorProvider), composer
                ),
                colors,
                0.0.toFloat(),
                0.0.toFloat(),
                composer,
                196614,
                412
            )
        } else composer.skipToGroupEnd()
    }
}
