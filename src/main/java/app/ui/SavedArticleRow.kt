/*
 * Draws one saved article as a row that can be swiped away. The dismiss state and two Animatable
 * offsets are remembered across recompositions. DismissOffsetAnimation runs again whenever the
 * dismiss state's current value changes. The two offsets together shift the row sideways, and its
 * colours are looked up by name in the colour map.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.articles.model.ArticleItem
import app.articles.ui.DismissOffsetAnimation
import app.articles.ui.SwipeToDeleteContent
import app.colormap.ColorProvider
import kotlin.math.roundToInt

/**
 * A saved article's row: its title (and section), which [onClick] opens; swiped from the end it
 * shows the delete background (SwipeToDeleteContent), and once dismissed DismissOffsetAnimation
 * moves it and calls [onDelete].
 */
@Composable
fun SavedArticleRow(article: ArticleItem, onClick: () -> Unit, onDelete: () -> Unit, colorService: ColorProvider) {
    val dismissState = rememberSwipeToDismissBoxState()
    val offsetBefore = remember { Animatable(0f) }
    // Both offsets start at 0, and the row is drawn shifted by their sum rounded to whole pixels,
    // so either animation can move it. For example, -40.6 and 0 give an offset of -41 px.
    val offsetAfter = remember { Animatable(0f) }
    // Because the effect is keyed on currentValue, it is cancelled and started again each time the
    // box settles in a new state.
    LaunchedEffect(dismissState.currentValue) {
        DismissOffsetAnimation(dismissState, offsetBefore, offsetAfter, onDelete).invoke(this)
    }
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { SwipeToDeleteContent(this, currentComposer, 0) },
        enableDismissFromStartToEnd = false,
    ) {
        Column(
            Modifier.fillMaxWidth()
                .offset { IntOffset((offsetBefore.value + offsetAfter.value).roundToInt(), 0) }
                .background(Color(colorService.getColor("surfacePrimary", null)))
                .clickable(onClick = onClick)
                .padding(16.dp)
        ) {
            Text(article.title, color = Color(colorService.getColor("textPrimary", null)), fontSize = 18.sp)
            // The section line is drawn only when the article has one; a null section leaves just
            // the title.
            article.section?.let { Text(it, color = Color(colorService.getColor("textSecondary", null)), fontSize = 16.sp) }
        }
    }
}
