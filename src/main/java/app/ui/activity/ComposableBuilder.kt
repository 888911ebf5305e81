package app.ui.activity

import A.i0_2
import G.w_2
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import bridge.ColorParser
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
) {
    // A button on top of a scrolling column with one entry per item.
    @Composable
    fun w_2.contentBox() {
        Column(modifier = Modifier.fillMaxSize().readableContentWidth()) {
            // Here owner must be a FullscreenContentActivity and items a List<Modifiable>, or the
            // casts throw.
            val activity = owner as FullscreenContentActivity
            IconButton(
                onClick = remember(activity) { i0_2(4, activity) },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                content = FullscreenContentIcons.buttonIcon,
            )
            // Only this inner column scrolls, so the button stays in place.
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
        // This needs owner to be Modifiable and items to be Clickable, the reverse of the roles in
        // contentBox.
        val item = owner as Modifiable
        var modifier = this
        val border = item.modifier?.border
        if (border != null) {
            // Clipping to the border's rounded shape keeps the later background inside the
            // corners. A missing color leaves the border Color.Unspecified.
            modifier = modifier
                .clip(RoundedCornerShape(border.cornerRadius))
                .border(
                    border.thickness,
                    border.color?.let {
                        ColorParser.parseColor(ColorParser.LocalPalette.current, it)
                    } ?: Color.Unspecified,
                    RoundedCornerShape(border.cornerRadius),
                )
        }

        // Padding comes last, so it sits inside both the background and the click area.
        return modifier
            .background(item.modifier?.background)
            .clickable(items as Clickable)
            .padding(Modifiers.toPaddingValues(item.modifier?.padding))
    }
}
