/*
 * Builds Compose content for a fullscreen activity. invoke runs contentBox inside the given box.
 * contentBox stacks an icon button, whose click is a ContextAction of kind 4 on the activity,
 * above a vertically scrolling column that renders each item with arrowIcon. composedModifier
 * instead reads owner as a Modifiable and items as a Clickable, while contentBox expects an
 * activity and a list. Each use therefore needs constructor arguments that match the casts it
 * performs.
 */
package app.ui.activity

import actions.ContextAction
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.appearance.LocalSchemeColors
import viewmodels.Clickable
import viewmodels.Modifiable
import app.modifier.clickable
import app.ui3.arrowIcon
import app.ui3.background
import app.ui3.readableContentWidth
import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity
import viewmodels.Modifiers

class ComposableBuilder(
    private val kind: Int,
    private val owner: Any,
    private val items: Any?
) : (BoxScope, Composer, Int) -> Unit {
    // As a composable lambda: kind 0, the only one made (FullscreenContentLambda), draws its
    // column in the box that it is handed.
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        (@Composable { scope.contentBox() } as (Composer, Int) -> Unit)(composer, 0)
    }

    // A button on top of a scrolling column with one entry per item.
    @Composable
    fun BoxScope.contentBox() {
        Column(modifier = Modifier.fillMaxSize().readableContentWidth()) {
            val activity = owner as FullscreenContentActivity
            IconButton(
                onClick = remember(activity) { ContextAction(4, activity) },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                content = { IntegrityComposables.placeholderLambda.invoke(currentComposer, 0) },
            )
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            ) {
                for (item in items as List<Modifiable>) arrowIcon(
                    item, Modifier.fillMaxWidth()
                )
            }
        }
    }

    @Composable
    fun Modifier.composedModifier(): Modifier {
        val item = owner as Modifiable
        var modifier = this
        val border = item.modifier?.border
        // With a border, the content is clipped to the same rounded shape that the border is drawn
        // with, so the corners line up; without one, only background, click and padding are
        // applied.
        if (border != null) {
            modifier = modifier
                .clip(RoundedCornerShape(border.cornerRadius.dp))
                .border(
                    border.thickness.dp,
                    border.color?.let {
                        // A border with no color uses Color.Unspecified; otherwise the value is
                        // resolved through the current scheme colors.
                        LocalSchemeColors.current.parseColor(it)
                    } ?: Color.Unspecified,
                    RoundedCornerShape(border.cornerRadius.dp),
                )
        }

        // Padding is applied last, after the background and the click handler.
        return modifier
            .background(item.modifier?.background)
            .clickable(items as Clickable)
            .padding(Modifiers.toPaddingValues(item.modifier?.padding))
    }
}
