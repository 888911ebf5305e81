package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import modifiers.clickableItem
import viewmodels.Image

/**
 * The content pages' image item (the renderer that the content box's `showItemByType` calls for
 * an image, and the aspect ratio that `ContentUtils.resizePlaceholders` reads; not in the first
 * commit, written from those calls).
 */
object ImageCard {

    /** Width over height of an "16:9" ratio; a ratio that doesn't parse is taken as 16:9. */
    fun parseAspectRatio(aspectRatio: String): Float {
        val sides = aspectRatio.split(':').mapNotNull { it.trim().toFloatOrNull() }
        return if (sides.size == 2 && sides[0] > 0f && sides[1] > 0f) sides[0] / sides[1] else 16f / 9f
    }

    /** [image] as [Image.ImageView] draws it, with nothing over it. */
    @Composable
    fun ImageView(image: Image, modifier: Modifier) = image.ImageView(modifier) {}
}

/**
 * The image at its aspect ratio, its own width in dp when it gives one, else the width at hand:
 * fetched from the image service (coil) at that width in pixels, over a grey ground that shows
 * until it loads (or when it doesn't), with [content] drawn over it (a video item's player UI).
 */
@Composable
fun Image.ImageView(modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    val image = this
    val sized = image.width?.let { Modifier.width(it.dp) } ?: Modifier.fillMaxWidth()
    BoxWithConstraints(
        Modifier.clickableItem(image, modifier, null).then(sized)
            .aspectRatio(ImageCard.parseAspectRatio(image.aspectRatio)).background(Color(0xFF7A8C99))
    ) {
        val widthPx = with(LocalDensity.current) { maxWidth.roundToPx() }.coerceAtLeast(1)
        val url = remember(image, widthPx) { ContentUtils.resizePlaceholders(image.urlTemplate, widthPx, image.aspectRatio) }
        AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        content()
    }
}
