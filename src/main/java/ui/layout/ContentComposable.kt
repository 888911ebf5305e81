/*
 * ContentComposable is not itself composable: it returns a composable lambda. When that lambda
 * composes, it draws a Box held at least at the ContentDefaults minimum size and at most at the
 * given maxWidth, then padded, and it passes contentColor and a text style down to content through
 * composition locals.
 */
package ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Sized, padded box that provides the content color and text style to [content]. */
public fun ContentComposable(
    maxWidth: Dp,
    contentColor: Color,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .sizeIn(
                minWidth = ContentDefaults.minWidth,
                minHeight = ContentDefaults.minHeight,
                maxWidth = maxWidth,
            )
            .padding(ContentDefaults.contentPadding)
    ) {
        // This runs inside the returned lambda, so the style is looked up again on every
        // composition rather than once when ContentComposable is called.
        val textStyle = textStyleFor(i0.D_2.d)
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalTextStyle provides textStyle,
            content = content,
        )
    }
}
