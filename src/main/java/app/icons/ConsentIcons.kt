package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import se.norsazo.svti.android.nyhetsapp.R

/** The consent widgets' icons (`app/scaffold/WidgetsKt`). */
object ConsentIcons {
    /** A purpose's expand chevron, pointing down (the widgets turn it for a collapsed purpose). */
    val chevron: ImageVector get() = Icons.Filled.KeyboardArrowDown

    /** The built-in logo: the consent screen's logo, `res/drawable/consent_logo.xml` (the widgets tint it). */
    val logo: ImageVector
        @Composable get() = ImageVector.vectorResource(R.drawable.consent_logo)
}
