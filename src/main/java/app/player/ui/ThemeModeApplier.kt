/*
 * Applies the app-wide night mode from a string: "dark" gives 2 (night), "light" gives 1 (day),
 * and any other value gives -1 (follow system).
 */
package app.player.ui

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope

class ThemeModeApplier(
    private val mode: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                "dark" -> 2
                "light" -> 1
                else -> -1
            },
        )
    }
}
