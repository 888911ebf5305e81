package app.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.content2.ContentLocals
import app.ui3.ArrowRightIcon
import androidx.compose.runtime.currentComposer
import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity
import viewmodels.Item

/**
 * Stand-in of own code for [FullscreenContentLambda] (variants 1 and 0), which is not in the build:
 * it draws through `app/ui3/ArrowRightIcon.Container` and `ComposableBuilder`, which are left out.
 * In the app's theme, the blocks on a full-size background of [color] (Compose's 64-bit colour),
 * inside the system bars, each drawn as the content pages draw their items ([PlainItem]).
 */
@Composable
fun PlainFullscreenContent(activity: FullscreenContentActivity, color: Long, blocks: List<Item>) {
    ContentLocals(activity) {
        Box(Modifier.fillMaxSize().background(Color(color.toULong()))) {
            Column(Modifier.safeDrawingPadding().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
                for (block in blocks) with(ArrowRightIcon) { block.showThemeAware(Modifier, currentComposer, 0, 0) }
            }
        }
    }
}
