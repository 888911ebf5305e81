package app.window

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The window size class of the current configuration's screen size (material3's breakpoints), for
 * the consent screen's layout (`app/scaffold/WidgetsKt`'s `ConsentScaffold`). material3's own
 * `calculateWindowSizeClass` needs the Activity; the configuration is there in every composition.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun currentWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp
    val height = configuration.screenHeightDp
    return remember(width, height) { WindowSizeClass.calculateFromSize(DpSize(width.dp, height.dp)) }
}
