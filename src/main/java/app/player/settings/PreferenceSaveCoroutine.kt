package app.player.settings

import kotlinx.coroutines.CoroutineScope
import app.settings.AppSettings

class PreferenceSaveCoroutine(
    private val viewModel: PlaybackPreferencesViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Casts to AppSettings, so a ViewModel holding another PreferenceManager throws
     * ClassCastException here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferenceManager.autoplayNextVideo = enabled
    }
}
