package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The consent screen's layout (`app/scaffold/WidgetsKt`'s `ConsentScaffold`): Material's scaffold
 * with [header] on top, the optional bars, snackbar host and action button (whose place is
 * [floatingActionButtonPosition]: 0 start, 1 centre, 2 end, 3 end over the bottom bar), in
 * [containerColor] and [contentColor], the content padded by [contentWindowInsets]. Under the
 * header lies a line in the content colour at [dividerAlpha] when [showDivider], and a shadow of
 * [headerElevation] dp.
 */
@Composable
fun ConsentLayout(
    modifier: Modifier,
    header: @Composable () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    snackbarHost: (@Composable () -> Unit)?,
    floatingActionButton: (@Composable () -> Unit)?,
    floatingActionButtonPosition: Int,
    containerColor: Color,
    contentColor: Color,
    contentWindowInsets: WindowInsets,
    dividerAlpha: Float,
    headerElevation: Float,
    showDivider: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(Modifier.shadow(headerElevation.dp)) {
                header()
                if (showDivider) HorizontalDivider(color = contentColor.copy(alpha = dividerAlpha))
            }
        },
        bottomBar = bottomBar ?: {},
        snackbarHost = snackbarHost ?: {},
        floatingActionButton = floatingActionButton ?: {},
        floatingActionButtonPosition = when (floatingActionButtonPosition) {
            0 -> FabPosition.Start
            1 -> FabPosition.Center
            3 -> FabPosition.EndOverlay
            else -> FabPosition.End
        },
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}
