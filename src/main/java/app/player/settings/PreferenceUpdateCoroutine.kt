package app.player.settings

import app.settings.AppSettings
import app.settings.PlaybackSpeed
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored player preferences (what SaveVideoPlayerSpeed, SaveAudioPreference,
 * SaveSubtitlePreference and PreferenceSaveCoroutine wrote) into the view model's flows; what was
 * never stored keeps its default.
 */
class PreferenceUpdateCoroutine(private val viewModel: PlaybackPreferencesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = viewModel.preferenceManager.getPreferences()
        if (preferences.contains("VIDEO_PLAYER_SPEED")) {
            viewModel.mutablePlaybackSpeed.value = PlaybackSpeed.fromValue(preferences.getFloat("VIDEO_PLAYER_SPEED", 1f))
        }
        preferences.getString("AUDIO_TRACK", null)?.let { viewModel.mutableAudioPreference.value = it }
        preferences.getString("SUBTITLE_TRACK", null)?.let { viewModel.mutableTextPreference.value = it }
        viewModel.mutableEnabled.value = viewModel.preferenceManager.autoplayNextVideo
    }
}
