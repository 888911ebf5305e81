package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.reflect.KProperty0

/**
 * Stands in for the icon registries that HomeFragment looks an extra tab's icon names up in
 * (RegularIconRegistry's regular icons, and SvtIcons, whose icons map is StrongIcons.icons) while
 * they are out of the build: no name resolves, so the tab gets its fallback drawable.
 */
object IconRegistryStandIn {
    /** Icon name (e.g. "PlusRegular") to the getter of its vector. */
    val icons: Map<String, KProperty0<ImageVector>> = emptyMap()
}
