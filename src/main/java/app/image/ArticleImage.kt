package app.image

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An article's image in a list row (the history's `app.ui3.drawArticleRow`): fetched from [url]
 * (coil), cropped to [modifier]'s size, over a grey ground that shows until it loads, or when the
 * article has none. Not in the first commit, written from that call, which passes no [placeholder].
 */
@Composable
fun ArticleImage(url: String?, contentDescription: String, modifier: Modifier, placeholder: Painter?) {
    AsyncImage(url, contentDescription, modifier.background(Color(0xFF7A8C99)), placeholder = placeholder, contentScale = ContentScale.Crop)
}
