package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The consent widgets' icons (`app/scaffold/WidgetsKt`). */
object ConsentIcons {
    /** A purpose's expand chevron, pointing down (the widgets turn it for a collapsed purpose). */
    val chevron: ImageVector get() = Icons.Filled.KeyboardArrowDown

    /**
     * The built-in logo: a placeholder of one solid shape, as `res/drawable/consent_logo.xml`
     * (the widgets tint it).
     */
    val logo: ImageVector by lazy {
        ImageVector.Builder("ConsentLogo", 48.dp, 24.dp, 48f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(0f, 0f)
            horizontalLineTo(48f)
            verticalLineTo(24f)
            horizontalLineTo(0f)
            close()
        }.build()
    }
}
