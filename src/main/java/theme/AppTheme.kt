package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.colormap.ColorProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/** The colours of the app's theme that the search screen names, from the colour map. */
class AppColors(private val colors: ColorProvider) {
    val searchBackground: Color get() = Color(colors.getColor("surfacePrimary", null))
    val searchFieldBackground: Color get() = Color(colors.getColor("surfacePrimary", null))
}

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable
        get() = AppColors((LocalContext.current.applicationContext as DIAware).di.direct.instance())
}
