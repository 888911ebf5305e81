package app.ui.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import app.imaging.FadeEdgesDrawer

/** Fades the top and bottom edges by the scroll position: the first commit's [FadeEdgesDrawer]. */
@Suppress("UNCHECKED_CAST")
fun Modifier.fadingEdges(scrollState: ScrollState, top: Dp, bottom: Dp): Modifier =
    drawWithContent(FadeEdgesDrawer(scrollState, top, bottom) as ContentDrawScope.() -> Unit)
