package app.imaging

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.icons.IconStyleLight
import app.state.ArticleSaveViewModel
import app.ui3.ResourceHelpers
import app.ui3.iconTextButton
import app.ui3.IoMimeUtils
import viewmodels.Clickable

/**
 * Stand-in of own code for the first commit's `ShareLinkContent.java` (its popup body, left out:
 * Compose internals under renamed packages), under the name that `ArticleComposables.savedArticleButton`
 * calls: on an elevated surface in the colour map's "surfaceOverlay", the four entries of an
 * item's menu as `ArticleComposables.iconTextButton`s (open, [label] with [iconRes], copy link,
 * share), each running the first commit's [ArticleActionHandler] of its kind.
 */
@Composable
fun ShareLinkContent(
    colorProvider: ColorProvider,
    context: Context,
    clickable: Clickable,
    viewModel: ArticleSaveViewModel,
    label: String,
    iconRes: Int,
) = Surface(shape = MaterialTheme.shapes.small, elevation = 8.dp) {
    Column(Modifier.padding(3.dp).background(Color(ResourceHelpers.lookupLongColor("surfaceOverlay", colorProvider).toULong()), RectangleShape)) {
        // The handlers are rebuilt only when the context, item or view model change.
        val handlers = remember(context, clickable, viewModel) {
            listOf(ArticleActionHandler(context, clickable, viewModel)) + (1..3).map { ArticleActionHandler(viewModel, clickable, context, it) }
        }
        iconTextButton("Öppna", ImageVector.vectorResource(2131230919), handlers[0])
        iconTextButton(label, ImageVector.vectorResource(iconRes), handlers[1])
        iconTextButton("Kopiera länk", ImageVector.vectorResource(2131231288), handlers[2])
        iconTextButton("Dela", with(IoMimeUtils) { IconStyleLight.INSTANCE.shareWebIcon }, handlers[3])
    }
}
