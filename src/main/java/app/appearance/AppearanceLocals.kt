package app.appearance

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.colormap.ColorRepository
import app.data.Repository
import app.settings.PreferenceManager
import kotlinx.coroutines.CoroutineScope

/** The screen's [repository] with the [scope] that its work runs in, as ProvideAppContent gives it. */
class RepositoryBinding(val repository: Repository, val scope: CoroutineScope)

/** The colour map's [palette] read in one [scheme] ("light" or "dark"). */
class SchemeColors(val palette: ColorRepository, val scheme: String) {
    /** The colour that the map gives [name] in this scheme, as the content's text spans use it. */
    fun parseColor(name: String): Color = Color(palette.getColor(name, scheme))
}

// ProvideAppContent and ProvideThemePalette always provide these; read outside them they fail.
val LocalRepositoryBinding = staticCompositionLocalOf<RepositoryBinding> { error("CompositionLocal LocalRepositoryBinding not present") }
val LocalPreferenceManager = staticCompositionLocalOf<PreferenceManager> { error("CompositionLocal LocalPreferenceManager not present") }
val LocalSchemeColors = staticCompositionLocalOf<SchemeColors> { error("CompositionLocal LocalSchemeColors not present") }
