package app.adaptive

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A consent title's style for the window's width: larger where the width isn't compact. */
@Composable
@ReadOnlyComposable
fun titleTextStyle(widthSizeClass: WindowWidthSizeClass): TextStyle =
    if (widthSizeClass == WindowWidthSizeClass.Compact) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge

/** A consent text's body style for the window's width: larger where the width isn't compact. */
@Composable
@ReadOnlyComposable
fun bodyTextStyle(widthSizeClass: WindowWidthSizeClass): TextStyle =
    if (widthSizeClass == WindowWidthSizeClass.Compact) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge

/** The consent screen's side margins: Material's 16dp on a compact width, 24dp on wider ones. */
fun horizontalPadding(windowSizeClass: WindowSizeClass): Dp =
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) 16.dp else 24.dp
