package app.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.content2.ContentLocals
import app.ui3.ArrowRightIcon
import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity
import viewmodels.Item

/**
 * Stand-in of own code for [FullscreenContentLambda] (variants 1 and 0), which is not in the build
 * (its Button case names `ComposeContentLambda`, left out): in the app's theme, a full-size
 * background of [color] (Compose's 64-bit colour) holding the first commit's split column
 * (`ArrowRightIcon.showSplitColumn`) with its fullscreen column ([ComposableBuilder] kind 0).
 */
@Composable
fun PlainFullscreenContent(activity: FullscreenContentActivity, color: Long, blocks: List<Item>) {
    ContentLocals(activity) {
        Box(Modifier.fillMaxSize().background(Color(color.toULong()))) {
            val content = rememberComposableLambda(1579821848, true, ComposableBuilder(0, activity, blocks))
            ArrowRightIcon.showSplitColumn(Modifier.windowInsetsPadding(WindowInsets.displayCutout), null, color, color, content, currentComposer, 24576, 2)
        }
    }
}
