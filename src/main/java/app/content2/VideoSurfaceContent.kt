package app.content2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import viewmodels.GuideIndex
import viewmodels.GuideSection
import app.colormap.ColorProvider
import app.contact.ui.ContentLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import app.player.ui.ContentLambda2
import app.ui3.ResourceHelpers
import androidx.compose.ui.draw.clip
import androidx.compose.material3.ListItem
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ListItemColors
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class VideoSurfaceContent(
    val colorProvider: ColorProvider, val guideIndex: GuideIndex, val index: Int,
    val onSelect: (GuideSection) -> Unit, val section: GuideSection, val label: String,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed.toInt() and 17) != 16 || !composer.skipping) {
            val container = ResourceHelpers.lookupLongColor("surfacePrimary", colorProvider)
            val colors = (@Composable { ListItemDefaults.colors(containerColor = Color(container.toULong())) } as (Composer, Int) -> ListItemColors)(composer, 0)
            val padded = Modifier.Companion.padding(vertical = 0.8.toFloat().dp)
            val sections = guideIndex.guideSections
            // First and last sections round their outer corners; a single section is rounded all around.
            val shape = when {
                sections.size == 1 -> RoundedCornerShape(16)
                index == 0 -> RoundedCornerShape(topStart = 16.0.toFloat().dp, topEnd = 16.0.toFloat().dp)
                index == guideIndex.guideSections.lastIndex -> RoundedCornerShape(bottomEnd = 16.0.toFloat().dp, bottomStart = 16.0.toFloat().dp)
                else -> RoundedCornerShape(0)
            }

            val clipped = padded.clip(shape)
            composer.startReplaceableGroup(-1633490746)
            val selectChanged = composer.changed(onSelect)
            val item = composer.changedInstance(section) or selectChanged
            val rememberedValue = composer.rememberedValue()
            val defaultLambda = rememberedValue === Composer.Companion.Empty
            val onClick = if (item or defaultLambda) {
                val lambda: () -> Unit = { onSelect(section) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedValue
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val clickableClipped = clipped.clickable(onClick = onClick as () -> Unit)
            // The section's title and, for the active section, its badge as a list row.
            (@Composable {
            ListItem(
                rememberComposableLambda(
                    368099329, true, ContentLambda2(9, section)
                ) as @Composable () -> Unit,
                clickableClipped,
                null,
                null,
                null,
                rememberComposableLambda(
                    1562431494, true, ContentLambda(label, section, colorProvider)
                ) as @Composable () -> Unit,
                colors,
                0.0.toFloat().dp,
                0.0.toFloat().dp,
            )
            } as (Composer, Int) -> Unit)(composer, 0)
        } else composer.skipToGroupEnd()
    }
}
